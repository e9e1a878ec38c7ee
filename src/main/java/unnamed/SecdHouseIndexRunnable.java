package unnamed;

import com.garvimex.lovehouse.ui.secdhandhousing.SecdHouseTabMainFragment_;

/**
 * Defers callSuperDecreaseRichengCount with the index fixed when the Runnable is built.
 */
public class SecdHouseIndexRunnable implements Runnable
  {
    final SecdHouseTabMainFragment_ fragment;
    final int index;

    public SecdHouseIndexRunnable(SecdHouseTabMainFragment_ fragment, int index)
    {
      this.fragment = fragment;
      this.index = index;
    }

    public void run()
    {
      SecdHouseTabMainFragment_.callSuperDecreaseRichengCount(this.fragment, this.index);
    }
  }
