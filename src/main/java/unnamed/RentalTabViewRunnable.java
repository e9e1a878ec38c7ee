package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.rental.RentalTabMainFragment_;

/**
 * Defers callSuperSetViewVisibility for a view and position. The constructor argument i becomes position.
 */
public class RentalTabViewRunnable implements Runnable
  {
    final RentalTabMainFragment_ fragment;
    final View view;
    final int position;

    public RentalTabViewRunnable(RentalTabMainFragment_ fragment, View view, int i)
    {
      this.fragment = fragment;
      this.view = view;
      this.position = i;
    }

    public void run()
    {
      RentalTabMainFragment_.callSuperSetViewVisibility(this.fragment, this.view, this.position);
    }
  }
