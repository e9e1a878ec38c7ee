package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garvimex.lovehouse.ui.map.SelectTimeFragment;

/**
 * A tapped day is handed back as the fragment's result (a Calendar) and the picker closes.
 */
public class SelectTimeItemClickListener implements AdapterView.OnItemClickListener {
    final SelectTimeFragment fragment;

    public SelectTimeItemClickListener(SelectTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.finishWithResult(fragment.dates.get(position));
    }
}
