package unnamed;

import com.garvimex.lovehouse.ui.rental.RentalTabMainFragment_;

/**
 * Defers callSuperClearTabBadge. The text passes through unchanged, whether null or empty.
 */
public class RentalTabTextRunnable implements Runnable
  {
    final RentalTabMainFragment_ fragment;
    final String text;

    public RentalTabTextRunnable(RentalTabMainFragment_ fragment, String text)
    {
      this.fragment = fragment;
      this.text = text;
    }

    public void run()
    {
      RentalTabMainFragment_.callSuperClearTabBadge(this.fragment, this.text);
    }
  }
