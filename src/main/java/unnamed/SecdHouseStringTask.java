/*
 * Background task that calls callSuperSaveUserNumber on the fragment with the stored tag. The id,
 * delay and serial go to the base Task, which schedules the run.
 */
package unnamed;

import com.garvimex.lovehouse.ui.secdhandhousing.SecdHouseTabMainFragment_;

import org.androidannotations.api.BackgroundExecutor;

public class SecdHouseStringTask extends BackgroundExecutor.Task
  {
    final SecdHouseTabMainFragment_ fragment;
    final String	tag;

    public SecdHouseStringTask(SecdHouseTabMainFragment_ fragment, String id, int delay, String serial, String tag)
    {
      super(id, delay, serial);
      this.fragment = fragment;
      this.tag = tag;
    }

    public void execute()
    {
      try
      {
        SecdHouseTabMainFragment_.callSuperSaveUserNumber(this.fragment, this.tag);
        return;
      }
      catch (Throwable e)
      {
        // Hands any Throwable to the default uncaught handler rather than letting it vanish on the
        // worker thread.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
      }
    }
  }
