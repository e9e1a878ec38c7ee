package unnamed;

import com.garvimex.lovehouse.ui.secdhandhousing.SecdHouseTabMainFragment_;

/**
 * Binds a fragment and a flag so callSuperSetWodePointVisible can be deferred as a Runnable.
 */
public class SecdHouseBooleanRunnable implements Runnable
  {
    final SecdHouseTabMainFragment_ fragment;
    final boolean flag;

    public SecdHouseBooleanRunnable(SecdHouseTabMainFragment_ fragment, boolean flag)
    {
      this.fragment = fragment;
      this.flag = flag;
    }

    public void run()
    {
      SecdHouseTabMainFragment_.callSuperSetWodePointVisible(this.fragment, this.flag);
    }
  }
