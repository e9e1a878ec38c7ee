package unnamed;

import com.garvimex.lovehouse.ui.rental.RentalTabMainFragment_;

/**
 * Defers callSuperRefreshBadges on the given fragment and carries no other state.
 */
public class RentalTabRefreshRunnable implements Runnable
  {
    final RentalTabMainFragment_ fragment;

    public RentalTabRefreshRunnable(RentalTabMainFragment_ fragment)
    {
      this.fragment = fragment;
    }

    public void run()
    {
      RentalTabMainFragment_.callSuperRefreshBadges(this.fragment);
    }
  }
