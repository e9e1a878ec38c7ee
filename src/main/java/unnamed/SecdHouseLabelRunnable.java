package unnamed;

import com.garvimex.lovehouse.ui.secdhandhousing.SecdHouseTabMainFragment_;

/**
 * Defers callSuperClearTabBadge. The label string is captured when the Runnable is created.
 */
public class SecdHouseLabelRunnable implements Runnable
  {
    final SecdHouseTabMainFragment_ fragment;
    final String label;

    public SecdHouseLabelRunnable(SecdHouseTabMainFragment_ fragment, String label)
    {
      this.fragment = fragment;
      this.label = label;
    }

    public void run()
    {
      SecdHouseTabMainFragment_.callSuperClearTabBadge(this.fragment, this.label);
    }
  }
