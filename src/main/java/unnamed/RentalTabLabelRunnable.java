package unnamed;

import com.garvimex.lovehouse.ui.rental.RentalTabMainFragment_;

/**
 * Defers callSuperCallPhone2. The label string is captured when the Runnable is created.
 */
public class RentalTabLabelRunnable implements Runnable
  {
    final RentalTabMainFragment_ fragment;
    final String label;

    public RentalTabLabelRunnable(RentalTabMainFragment_ fragment, String label)
    {
      this.fragment = fragment;
      this.label = label;
    }

    public void run()
    {
      RentalTabMainFragment_.callSuperCallPhone2(this.fragment, this.label);
    }
  }
