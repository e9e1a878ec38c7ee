package unnamed;

import android.view.View;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.personal.AdviserDetailFragment;

public class AdviserDetailClickListener implements View.OnClickListener {
    final AdviserDetailFragment fragment;

    public AdviserDetailClickListener(AdviserDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The change button logs an analytics event before delegating. The complaint button only
        // opens the complaint screen. Other ids are ignored.
        switch (v.getId()) {
            case R.id.change_adviser_btn:
                AnalyticsHelper.getInstance().onEvent("agent_detail_change_click");
                fragment.onChangeAdviserClick();
                break;

            case R.id.complaint_adviser_btn:
                fragment.openComplaint();
                break;
        }
    }
}
