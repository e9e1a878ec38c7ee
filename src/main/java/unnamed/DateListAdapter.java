package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * 选择看房日期列表：每行一天，显示为 "MM月dd日 周X"。行视图直接用 TextView，不需要布局文件。
 */
public class DateListAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<Calendar> dates;
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日 E", Locale.CHINA);

    public DateListAdapter(Context context, ArrayList<Calendar> dates) {
        this.context = context;
        this.dates = dates;
    }

    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public Object getItem(int position) {
        return dates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                    context.getResources().getDisplayMetrics());
            textView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        }
        Calendar calendar = dates.get(position);
        dateFormat.setTimeZone(calendar.getTimeZone());
        textView.setText(dateFormat.format(calendar.getTime()).replace("星期", "周"));
        return textView;
    }
}
