package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.map.SelectTimeFragment_;

/**
 * A tap on the dimmed area around the date list closes the picker without a result.
 */
public class SelectTimeClickListener implements View.OnClickListener {
    final SelectTimeFragment_ fragment;

    public SelectTimeClickListener(SelectTimeFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onMainLayoutClick();
    }
}
