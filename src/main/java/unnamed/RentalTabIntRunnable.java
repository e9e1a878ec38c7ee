package unnamed;

import com.garvimex.lovehouse.ui.rental.RentalTabMainFragment_;

/**
 * Defers runPositionUpdate with the position captured at construction, not read at run time.
 */
public class RentalTabIntRunnable implements Runnable
  {
    final RentalTabMainFragment_ fragment;
    final int position;

    public RentalTabIntRunnable(RentalTabMainFragment_ fragment, int position)
    {
      this.fragment = fragment;
      this.position = position;
    }

    public void run()
    {
      RentalTabMainFragment_.runPositionUpdate(this.fragment, this.position);
    }
  }
