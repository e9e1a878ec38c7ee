package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.secdhandhousing.SecdHouseTabMainFragment_;

/**
 * Defers callSuperSetViewVisibility for a view and position. The constructor argument i becomes position,
 * unchanged.
 */
public class SecdHouseViewRunnable implements Runnable
  {
    final SecdHouseTabMainFragment_ fragment;
    final View view;
    final int position;

    public SecdHouseViewRunnable(SecdHouseTabMainFragment_ fragment, View view, int i)
    {
      this.fragment = fragment;
      this.view = view;
      this.position = i;
    }

    public void run()
    {
      SecdHouseTabMainFragment_.callSuperSetViewVisibility(this.fragment, this.view, this.position);
    }
  }
