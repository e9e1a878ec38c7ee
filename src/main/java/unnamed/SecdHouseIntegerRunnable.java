package unnamed;

import com.garvimex.lovehouse.ui.secdhandhousing.SecdHouseTabMainFragment_;

/**
 * Defers callSuperSetRichengCount with the index captured at construction, not read at run time.
 */
public class SecdHouseIntegerRunnable implements Runnable
  {
    final SecdHouseTabMainFragment_ fragment;
    final int index;

    public SecdHouseIntegerRunnable(SecdHouseTabMainFragment_ fragment, int index)
    {
      this.fragment = fragment;
      this.index = index;
    }

    public void run()
    {
      SecdHouseTabMainFragment_.callSuperSetRichengCount(this.fragment, this.index);
    }
  }
