/*
 * Background task that calls callSuperSaveServerNumber on the fragment with the stored tag. The
 * id, delay and serial are passed to the base Task, which schedules the run.
 */
package unnamed;

import com.garvimex.lovehouse.ui.rental.RentalTabMainFragment_;

import org.androidannotations.api.BackgroundExecutor;

public class RentalTabBackgroundStringTask extends BackgroundExecutor.Task
  {
    final RentalTabMainFragment_ fragment;
    final String tag;

    public RentalTabBackgroundStringTask(RentalTabMainFragment_ fragment, String id, int delay, String serial, String tag)
    {
      super(id, delay, serial);
      this.fragment = fragment;
      this.tag = tag;
    }

    public void execute()
    {
      try
      {
        RentalTabMainFragment_.callSuperSaveServerNumber(this.fragment, this.tag);
        return;
      }
      catch (Throwable e)
      {
        // Any Throwable goes to the default uncaught handler instead of being lost on the worker
        // thread.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
      }
    }
  }
