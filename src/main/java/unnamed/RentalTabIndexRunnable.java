package unnamed;

import com.garvimex.lovehouse.ui.rental.RentalTabMainFragment_;

/**
 * Defers callSuperReduceAgendaCount with the index fixed when the Runnable is built.
 */
public class RentalTabIndexRunnable implements Runnable
  {
    final RentalTabMainFragment_ fragment;
    final int index;

    public RentalTabIndexRunnable(RentalTabMainFragment_ fragment, int index)
    {
      this.fragment = fragment;
      this.index = index;
    }

    public void run()
    {
      RentalTabMainFragment_.callSuperReduceAgendaCount(this.fragment, this.index);
    }
  }
