package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
 * Suggestions for the typed word, in the order the server gives them (the item click listener
 * reads the same list by position). Each occurrence of the word in a suggestion is coloured; a
 * suggestion already in the search history is drawn grey, as a visited one.
 */
public class KeywordResultAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final Resources resources;
    private final List<KeywordModel> results;
    private final List<KeywordModel> history;
    private final String word;

    static class ResultViewHolder {
        TextView keyName;
        TextView estateName;
        ImageView image;
    }

    public KeywordResultAdapter(Context context, List<KeywordModel> results, List<KeywordModel> history,
                                String word) {
        this.inflater = LayoutInflater.from(context);
        this.resources = context.getResources();
        this.results = results;
        this.history = history;
        this.word = word;
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ResultViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.search_key_item_layout, parent, false);
            holder = new ResultViewHolder();
            holder.keyName = (TextView) convertView.findViewById(R.id.keyName);
            holder.estateName = (TextView) convertView.findViewById(R.id.postion);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        } else {
            holder = (ResultViewHolder) convertView.getTag();
        }
        KeywordModel model = results.get(position);
        String keywords = model.getKeywords();
        holder.keyName.setTextColor(resources.getColor(inHistory(keywords) ? R.color.color_999999
                : R.color.color_333333));
        holder.keyName.setText(highlight(keywords));
        HistoryKeywordAdapter.bindEstateName(holder.estateName, model);
        holder.image.setImageResource(R.drawable.search_tips_pin);
        return convertView;
    }

    private boolean inHistory(String keywords) {
        for (KeywordModel searched : history) {
            if (keywords.equals(searched.getKeywords())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every literal occurrence of the typed word gets the cursor colour, e.g. "园" twice in "花园园".
     */
    private SpannableString highlight(String text) {
        SpannableString span = new SpannableString(text);
        if (!TextUtils.isEmpty(word)) {
            int color = resources.getColor(R.color.color_cursor);
            for (int start = text.indexOf(word); start >= 0; start = text.indexOf(word, start + word.length())) {
                span.setSpan(new ForegroundColorSpan(color), start, start + word.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }
}
