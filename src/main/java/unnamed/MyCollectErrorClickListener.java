package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.personal.MyCollectFragment_;

/**
 * The retry button of the error layout: hands the tap to the fragment's reload.
 */
public class MyCollectErrorClickListener implements View.OnClickListener {
	final MyCollectFragment_ fragment;

	public MyCollectErrorClickListener(MyCollectFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.onErrorButtonClick();
	}
}
