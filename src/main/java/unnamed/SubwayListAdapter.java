package unnamed;

import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.map.SubwayLineResponse;

import java.util.List;

/**
 * Rows of the subway page: one line name per row. The line whose id equals selectedLineId is drawn
 * in the highlight colour, the others in the normal one.
 */
public class SubwayListAdapter extends BaseAdapter {

    private FragmentActivity activity;
    private List<SubwayLineResponse> lines;
    private int selectedLineId;

    public SubwayListAdapter(FragmentActivity activity, List<SubwayLineResponse> lines, int selectedLineId) {
        this.activity = activity;
        this.lines = lines;
        this.selectedLineId = selectedLineId;
    }

    @Override
    public int getCount() {
        return lines.size();
    }

    @Override
    public Object getItem(int position) {
        return lines.get(position);
    }

    @Override
    public long getItemId(int position) {
        return lines.get(position).getSubwayLineId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView lineText;
        if (convertView == null) {
            // The row is a plain text view built in code: 16sp text with 16dp padding.
            lineText = new TextView(activity);
            int padding = activity.getResources().getDimensionPixelSize(R.dimen._16);
            lineText.setPadding(padding, padding, padding, padding);
            lineText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else {
            lineText = (TextView) convertView;
        }
        SubwayLineResponse line = lines.get(position);
        lineText.setText(line.getLineName());
        int color = line.getSubwayLineId() == selectedLineId ? R.color.color_cursor : R.color.color_333333;
        lineText.setTextColor(activity.getResources().getColor(color));
        return lineText;
    }
}
