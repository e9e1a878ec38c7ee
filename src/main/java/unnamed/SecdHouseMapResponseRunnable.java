package unnamed;

import com.garvimex.lovehouse.bean.map.MapResponse;
import com.garvimex.lovehouse.ui.secdhandhousing.SecdHouseTabMainFragment_;

/**
 * Defers callSuperSaveSearchAreas for one fragment. The response is stored by reference, exactly as
 * passed in.
 */
public class SecdHouseMapResponseRunnable implements Runnable
  {
    final SecdHouseTabMainFragment_ fragment;
    final MapResponse response;

    public SecdHouseMapResponseRunnable(SecdHouseTabMainFragment_ fragment, MapResponse response)
    {
      this.fragment = fragment;
      this.response = response;
    }

    public void run()
    {
      SecdHouseTabMainFragment_.callSuperSaveSearchAreas(this.fragment, this.response);
    }
  }
