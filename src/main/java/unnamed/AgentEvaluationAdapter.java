package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.user.AgentEvaluationModel;

import java.util.List;

/**
 * Rows of an adviser's evaluations: who wrote it, the stars given, when, and the text. The list is
 * held by reference; its owner changes it and calls notifyDataSetChanged.
 */
public class AgentEvaluationAdapter extends BaseAdapter {

    private final Context context;

    private final List<AgentEvaluationModel> evaluations;

    public AgentEvaluationAdapter(Context context, List<AgentEvaluationModel> evaluations) {
        this.context = context;
        this.evaluations = evaluations;
    }

    @Override
    public int getCount() {
        return evaluations.size();
    }

    @Override
    public AgentEvaluationModel getItem(int position) {
        return evaluations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adviser_evaluation_item_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AgentEvaluationModel model = getItem(position);
        holder.userName.setText(model.getUserName());
        // Whole stars, as in the adviser's own score: 4.6 shows 5.
        holder.star.setRating(Math.round(model.getScore()));
        holder.time.setText(model.getCreateTime());
        holder.content.setText(model.getContent());
        return convertView;
    }

    static class ViewHolder {
        final TextView userName;
        final RatingBar star;
        final TextView time;
        final TextView content;

        ViewHolder(View row) {
            userName = (TextView) row.findViewById(R.id.evaluation_user_name);
            star = (RatingBar) row.findViewById(R.id.evaluation_star);
            time = (TextView) row.findViewById(R.id.evaluation_time);
            content = (TextView) row.findViewById(R.id.evaluation_content);
        }
    }
}
