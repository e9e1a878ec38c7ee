package unnamed;

import com.garvimex.lovehouse.ui.rental.RentalTabMainFragment_;

/**
 * Binds a fragment and a flag so callSuperSetMineBadgeVisible can be deferred as a Runnable.
 */
public class RentalTabFlagRunnable implements Runnable
  {
    final RentalTabMainFragment_ fragment;
    final boolean flag;

    public RentalTabFlagRunnable(RentalTabMainFragment_ fragment, boolean flag)
    {
      this.fragment = fragment;
      this.flag = flag;
    }

    public void run()
    {
      RentalTabMainFragment_.callSuperSetMineBadgeVisible(this.fragment, this.flag);
    }
  }
