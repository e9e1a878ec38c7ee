package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.map.AreaSelectFragment_;

/**
 * Any click on the attached view retries the fragment's area request.
 */
public class AreaSelectConfirmClickListener implements View.OnClickListener {
   final AreaSelectFragment_ fragment;

   public AreaSelectConfirmClickListener(AreaSelectFragment_ fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      this.fragment.onErrorButtonClick();
   }
}
