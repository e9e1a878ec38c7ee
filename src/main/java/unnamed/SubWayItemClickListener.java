package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garvimex.lovehouse.bean.map.SubwayLineResponse;
import com.garvimex.lovehouse.ui.map.SubWayFragment;

import de.greenrobot.event.EventBus;

/**
 * Picking a line sends it to the map page as a SubwayLineEvent, then ends the subway page with the
 * line as its result.
 */
public class SubWayItemClickListener implements AdapterView.OnItemClickListener {

    final SubWayFragment fragment;

    public SubWayItemClickListener(SubWayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SubwayLineResponse line = (SubwayLineResponse) SubWayFragment.getSubwayLines(fragment).get(position);
        EventBus.getDefault().post(new SubwayLineEvent(line));
        fragment.finishWithResult(line);
    }
}
