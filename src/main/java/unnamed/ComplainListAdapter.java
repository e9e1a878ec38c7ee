/*
 * Renders complaints as list rows. getView reuses a recycled row through a ViewHolder kept in the
 * view's tag, fills the text fields from the Complaint at that position, and rebuilds a strip of
 * thumbnails loaded through Universal Image Loader with the shared displayOptions. Tapping a
 * thumbnail opens the picture-view activity with the full-size URL at the same index.
 * setComplaints swaps in a new list but does not call notifyDataSetChanged itself, so callers must
 * refresh the view.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.complain.Complaint;
import com.garvimex.lovehouse.ui.complain.ComplainViewPicActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class ComplainListAdapter extends BaseAdapter {

    /**
     * Starts empty so getCount returns 0 before setComplaints. setComplaints keeps the caller's
     * own list reference, so later changes to that list show on the next refresh.
     */
    List<Complaint> complaints = new ArrayList<Complaint>();

    Activity activity;

    public ComplainListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Child views are looked up once per inflated row and kept in its tag, so recycled rows skip
     * findViewById.
     */
    class ViewHolder {
        TextView info;
        TextView status;
        TextView reason;
        TextView content;
        TextView date;
        TextView number;
        LinearLayout imageContainer;

        public ViewHolder(View view) {
            info = (TextView) view.findViewById(R.id.complain_info);
            status = (TextView) view.findViewById(R.id.complain_status);
            reason = (TextView) view.findViewById(R.id.complain_reason);
            content = (TextView) view.findViewById(R.id.complain_content);
            date = (TextView) view.findViewById(R.id.complain_date);
            number = (TextView) view.findViewById(R.id.complain_no);
            imageContainer = (LinearLayout) view.findViewById(R.id.complain_imgs);
        }
    }

    @Override
    public int getCount() {
        return complaints.size();
    }

    @Override
    public Object getItem(int position) {
        return complaints.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with a complaint when the list
        // changes.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent drops the root layout's own layout params; the
            // SuppressLint above silences that lint warning.
            convertView = LayoutInflater.from(activity).inflate(R.layout.complainlist_item_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Complaint complaint = complaints.get(position);

        String agentName = "";

        // Agent types other than 1 and 2 leave agentName empty, so the header then holds only the
        // store and agent names.
        switch (complaint.getAgentType()) {
            case 1:
                agentName = "看房顾问";
                break;
            case 2:
                agentName = "业主顾问";
                break;
        }

        // The fixed prefix, store name, type label and agent name are joined with no separators.
        holder.info.setText(String.format("投诉%s%s%s", complaint.getMendianName(), agentName, complaint.getAgentName()));

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        PriceSpanFormatter formatter = new PriceSpanFormatter(activity);

        // A status outside 0 to 2 leaves ssb as the empty builder made above, which clears the
        // status text. Status 2 uses a different text style from 0 and 1.
        switch (complaint.getStatus()){
            case 0:
                ssb = formatter.formatText("待处理", R.style.text_14_54);
                break;
            case 1:
                ssb = formatter.formatText("处理完成", R.style.text_14_54);
                break;
            case 2:
                ssb = formatter.formatText("处理中", R.style.text_14_e84a01);
                break;
        }

        holder.status.setText(ssb);

        holder.reason.setText(complaint.getReason());
        // TextUtils.isEmpty is true for both null and empty content, and either case hides the
        // description line.
        if (!TextUtils.isEmpty(complaint.getContent())) {
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText("描述：" + complaint.getContent());
        } else {
            holder.content.setVisibility(View.GONE);
        }
        holder.date.setText(String.format("投诉时间：%s", complaint.getCreateTime()));
        holder.number.setText(String.format("编号：%s", complaint.getComplaintNo()));

        // Recycled rows still hold the previous complaint's thumbnails, so they must be cleared
        // before adding new ones.
        holder.imageContainer.removeAllViews();

        // A null thumbnail list shows no images. The loop reads getPicUrl at the same index, so it
        // needs a full-size entry for every thumbnail index.
        if (complaint.getSmallPicUrl() != null) {
            for (int i = 0; i < complaint.getSmallPicUrl().size(); i++) {

                String url = (String) complaint.getSmallPicUrl().get(i);
                // Declared final so the click listener below can capture it; each thumbnail's
                // listener holds its own URL.
                final String picUrl = (String) complaint.getPicUrl().get(i);

                ImageView imageView = new ImageView(activity);
                // View state is only saved for views with an id, so each thumbnail takes one from
                // IdGenerator.nextId before saving is enabled.
                imageView.setId(IdGenerator.nextId());
                imageView.setSaveEnabled(true);

                // Thumbnails are square, with the _64 dimension as their side and the _12
                // dimension as the right margin between them.
                int width = activity.getResources().getDimensionPixelSize(R.dimen._64);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
                layoutParams.setMargins(0, 0, activity.getResources().getDimensionPixelSize(R.dimen._12), 0);
                imageView.setLayoutParams(layoutParams);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, ComplainViewPicActivity.class);
                        // Unlike ComplainImageOpenListener, this starts the activity without
                        // waiting for a result and sets from to true.
                        intent.putExtra("from", true);
                        intent.putExtra("path", picUrl);
                        activity.startActivity(intent);
                    }
                });
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Loads asynchronously into the view; the options supply a loading placeholder and
                // a failure image for empty or broken URLs.
                ImageLoader.getInstance().displayImage(url, imageView, displayOptions);

                holder.imageContainer.addView(imageView);
            }
        }
        return convertView;
    }


    /**
     * Shared by every thumbnail. Images are cached in memory and on disk, scaled to the exact
     * target size with EXIF orientation applied, and decoded as RGB_565 at 2 bytes per pixel
     * instead of 4 for ARGB_8888.
     */
    public DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.img_loading)
            .showImageForEmptyUri(R.drawable.img_failed)
            .showImageOnFail(R.drawable.img_failed) // 设置图片Uri为空或是错误的时候显示的图片
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
            .displayer(new SimpleBitmapDisplayer())
            .build();


    public void setComplaints(List<Complaint> complaints) {
        this.complaints = complaints;
    }
}
