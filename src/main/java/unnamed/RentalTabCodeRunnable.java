/*
 * Lets the call be posted to a handler or executor and run later on that thread.
 */
package unnamed;

import com.garvimex.lovehouse.ui.rental.RentalTabMainFragment_;

/**
 * Defers callSuperReduceCartCount with an int code fixed at construction time.
 */
public class RentalTabCodeRunnable implements Runnable
  {
    final RentalTabMainFragment_ fragment;
    final int code;

    public RentalTabCodeRunnable(RentalTabMainFragment_ fragment, int code)
    {
      this.fragment = fragment;
      this.code = code;
    }

    public void run()
    {
      // The fragment is held by this object until run, so it stays reachable while queued.
      RentalTabMainFragment_.callSuperReduceCartCount(this.fragment, this.code);
    }
  }
