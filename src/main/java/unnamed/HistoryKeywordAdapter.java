package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.search.KeywordModel;

import java.util.List;

/**
 * Keywords searched before, newest as the history gives them: the keyword, and under it the
 * estate name when there is one.
 */
public class HistoryKeywordAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<KeywordModel> keywords;

    static class HistoryViewHolder {
        TextView keyName;
        TextView estateName;
        ImageView image;
    }

    public HistoryKeywordAdapter(Context context, List<KeywordModel> keywords) {
        this.inflater = LayoutInflater.from(context);
        // The fragment refills this same list and calls notifyDataSetChanged.
        this.keywords = keywords;
    }

    @Override
    public int getCount() {
        return keywords.size();
    }

    @Override
    public Object getItem(int position) {
        return keywords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.search_key_item_layout, parent, false);
            holder = new HistoryViewHolder();
            holder.keyName = (TextView) convertView.findViewById(R.id.keyName);
            holder.estateName = (TextView) convertView.findViewById(R.id.postion);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        } else {
            holder = (HistoryViewHolder) convertView.getTag();
        }
        KeywordModel model = keywords.get(position);
        holder.keyName.setText(model.getKeywords());
        bindEstateName(holder.estateName, model);
        holder.image.setImageResource(R.drawable.search_tips_pin);
        return convertView;
    }

    /**
     * The second line shows the estate name, or is hidden when there is none, so a recycled row
     * keeps no old text.
     */
    static void bindEstateName(TextView view, KeywordModel model) {
        if (!TextUtils.isEmpty(model.getEstateName())) {
            view.setText(model.getEstateName());
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
