package unnamed;

import com.garvimex.lovehouse.ui.rental.RentalTabMainFragment_;

/**
 * Defers callSuperSetAgendaCount with the position captured at construction, not read at run time.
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
      RentalTabMainFragment_.callSuperSetAgendaCount(this.fragment, this.position);
    }
  }
