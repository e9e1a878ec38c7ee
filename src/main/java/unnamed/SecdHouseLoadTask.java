package unnamed;

import com.garvimex.lovehouse.ui.secdhandhousing.SecdHouseTabMainFragment_;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that runs callSuperLoadSearchArea for one fragment. The id, delay and serial go to the base
 * Task.
 */
public class SecdHouseLoadTask extends BackgroundExecutor.Task
  {
    final SecdHouseTabMainFragment_ fragment;

    public SecdHouseLoadTask(SecdHouseTabMainFragment_ fragment, String id, int delay, String serial)
    {
      super(id, delay, serial);
      this.fragment = fragment;
    }

    public void execute()
    {
      try
      {
        SecdHouseTabMainFragment_.callSuperLoadSearchArea(this.fragment);
        return;
      }
      catch (Throwable e)
      {
        // Any Throwable, errors included, goes to the default uncaught handler and is not thrown.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
      }
    }
  }
