package unnamed;

import com.garvimex.lovehouse.ui.secdhandhousing.SecdHouseTabMainFragment_;

/**
 * Defers callSuperShowMessage2. The text passes through unchanged, whether null or empty.
 */
public class SecdHouseTextRunnable implements Runnable
  {
    final SecdHouseTabMainFragment_ fragment;
    final String text;

    public SecdHouseTextRunnable(SecdHouseTabMainFragment_ fragment, String text)
    {
      this.fragment = fragment;
      this.text = text;
    }

    public void run()
    {
      SecdHouseTabMainFragment_.callSuperShowMessage2(this.fragment, this.text);
    }
  }
