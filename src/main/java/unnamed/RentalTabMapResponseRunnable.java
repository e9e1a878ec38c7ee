package unnamed;

import com.garvimex.lovehouse.bean.map.MapResponse;
import com.garvimex.lovehouse.ui.rental.RentalTabMainFragment_;

/**
 * Defers callSuperSaveSearchAreas for one fragment. The response is stored by reference, exactly as
 * passed.
 */
public class RentalTabMapResponseRunnable implements Runnable
  {
    final RentalTabMainFragment_ fragment;
    final MapResponse response;

    public RentalTabMapResponseRunnable(RentalTabMainFragment_ fragment, MapResponse response)
    {
      this.fragment = fragment;
      this.response = response;
    }

    public void run()
    {
      RentalTabMainFragment_.callSuperSaveSearchAreas(this.fragment, this.response);
    }
  }
