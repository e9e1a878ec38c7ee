package unnamed;

import android.view.View;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.map.SalesOverListFragment;

/**
 * Header clicks of the estate list: the attention layout follows or unfollows the estate, the
 * close text removes the list. Any other view id does nothing.
 */
public class SalesOverAttentionClickListener implements View.OnClickListener {

    final SalesOverListFragment fragment;

    public SalesOverAttentionClickListener(SalesOverListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_attention:
                SalesOverListFragment.accessAttentionClick(fragment);
                break;
            case R.id.text_close:
                fragment.remove();
                break;
        }
    }
}
