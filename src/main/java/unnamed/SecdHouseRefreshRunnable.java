package unnamed;

import com.garvimex.lovehouse.ui.secdhandhousing.SecdHouseTabMainFragment_;

/**
 * Defers callSuperRefreshBadges on the given fragment and carries no other state.
 */
public class SecdHouseRefreshRunnable implements Runnable
  {
    final SecdHouseTabMainFragment_ fragment;

    public SecdHouseRefreshRunnable(SecdHouseTabMainFragment_ fragment)
    {
      this.fragment = fragment;
    }

    public void run()
    {
      SecdHouseTabMainFragment_.callSuperRefreshBadges(this.fragment);
    }
  }
