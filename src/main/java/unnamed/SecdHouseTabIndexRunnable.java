package unnamed;

import com.garvimex.lovehouse.ui.secdhandhousing.SecdHouseTabMainFragment_;

/**
 * Defers callSuperDecreaseKanfangCount with the index fixed when the Runnable is built.
 */
public class SecdHouseTabIndexRunnable implements Runnable
  {
    final SecdHouseTabMainFragment_ fragment;
    final int index;

    public SecdHouseTabIndexRunnable(SecdHouseTabMainFragment_ fragment, int index)
    {
      this.fragment = fragment;
      this.index = index;
    }

    public void run()
    {
      SecdHouseTabMainFragment_.callSuperDecreaseKanfangCount(this.fragment, this.index);
    }
  }
