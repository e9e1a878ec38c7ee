/*
 * List adapter for estate search results. Each row gets the estate name with every literal
 * occurrence of the keyword coloured grey, the same name again in a second line that is hidden
 * when empty, and a fixed pin icon. updateData swaps the list and keyword together and redraws the
 * list. Rows are reused through a view holder kept as each view's tag.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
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
import com.garvimex.lovehouse.bean.entrust.QueryEstateModel;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchKeyAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * May be null; getCount then reports zero rows.
     */
    private List<QueryEstateModel> estates;
    private String keyword;

    /**
     * Caches a row's child views, so a recycled row skips findViewById.
     */
    static class SearchKeyViewHolder {
        public TextView keyName;
        //附加信息: 楼盘名称
        public TextView position;
        //图片
        public ImageView image;

    }

    public SearchKeyAdapter(Context context, List<QueryEstateModel> estates, String keyword) {
        this.inflater = LayoutInflater.from(context);
        this.estates = estates;
        this.keyword = keyword;

    }

    public void updateData(List<QueryEstateModel> estates, String keyword) {
        this.estates = estates;
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    public int getCount() {
        // A null list yields 0, so an adapter built without data shows an empty list.
        return estates == null ? 0 : estates.size();
    }

    public Object getItem(int arg0) {
        return estates.get(arg0);
    }

    public long getItemId(int arg0) {
        // The position is used as the id, so ids follow row order and can change after updateData.
        return arg0;
    }

    public View getView(final int position, View arg1, ViewGroup arg2) {

        SearchKeyViewHolder holder;

        // A null convertView means there is no recycled row: inflate one, look up its children
        // once and store the holder as the tag. Otherwise reuse the stored holder.
        if (arg1 == null) {
            holder = new SearchKeyViewHolder();
            arg1 = inflater.inflate(R.layout.search_key_item_layout, null);
            holder.keyName = (TextView) arg1.findViewById(R.id.keyName);
            holder.image = (ImageView) arg1.findViewById(R.id.image);
            holder.position = (TextView) arg1.findViewById(R.id.postion);
            arg1.setTag(holder);
        } else {
            holder = (SearchKeyViewHolder) arg1.getTag();
        }

        holder.keyName.setText(
                highlightKeyword(estates.get(position).getEstateName(), keyword));
        // The second line repeats the estate name and is hidden for a null or empty name.
        if (!TextUtils.isEmpty(estates.get(position).getEstateName())) {
            holder.position.setText(estates.get(position).getEstateName());
            holder.position.setVisibility(View.VISIBLE);

        } else {
            holder.position.setVisibility(View.GONE);
        }

        holder.image.setImageResource(R.drawable.search_tips_pin);
        return arg1;
    }

    private SpannableString highlightKeyword(String text, String keyword) {
        // Full-width brackets become ASCII first, so a keyword typed with "(" also matches a name
        // written with "（".
        text = text.replaceAll("（", "(");
        text = text.replaceAll("）", ")");
        SpannableString spanStr = new SpannableString(text);

        // 关键字按字面匹配
        Pattern pattern = Pattern.compile(Pattern.quote(keyword));
        // Pattern.quote makes the keyword match literally. An empty keyword matches only at
        // zero-length positions, so no text gets coloured.
        Matcher matcher = pattern.matcher(spanStr);

        // 可见文字着色
        while (matcher.find()) {
            // Each match gets its own span over [start, end): keyword "Park" in "Park View (Park
            // East)" colours 0–4 and 11–15.
            int start = matcher.start();
            int end = matcher.end();
            ForegroundColorSpan span = new ForegroundColorSpan(
                    Color.parseColor("#999999"));
            spanStr.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanStr;
    }
}
