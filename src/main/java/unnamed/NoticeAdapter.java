/*
 * Binds a list of Notice objects to rows of one layout, drawing each row either as a plain
 * notification (picture, formatted content, optional detail link) or as a reminder whose icon,
 * text and click target depend on the remind type. The variant is fixed for the whole adapter by
 * the type passed to the constructor, not chosen per row. Rows reuse views through a
 * NoticeViewHolder kept in the view tag. Clicks go to small listener objects in this package that
 * read the adapter's activity and listener fields. Deleting runs from the row's delete button
 * through a confirm dialog to OnNoticeDeleteListener.onItemDelete; the adapter itself never
 * removes a notice.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.MyApplication;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.message.Notice;
import com.garvimex.lovehouse.widget.tfwidget.TextViewTF;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class NoticeAdapter extends BaseAdapter {

    /**
     * Receives the row position captured when the row was last bound; since the adapter never
     * edits its list, removing the notice and refreshing are left to the implementer.
     */
    public interface OnNoticeDeleteListener {
        void onItemDelete(int position);
    }

    /**
     * Starts empty so getCount returns 0 before setNotices; setNotices replaces this reference
     * with the caller's list rather than copying it, so later changes to that list show up here.
     */
    List<Notice> notices = new ArrayList<Notice>();
    /**
     * Read directly by the click listeners in this package to start activities and to show the
     * confirm dialog.
     */
    Activity activity;
    /**
     * Stays null until setListener is called, and NoticeDeleteConfirmListener calls through it, so
     * it must be set before a delete is confirmed.
     */
    OnNoticeDeleteListener listener;
    DisplayImageOptions imageOptions;

    public void setListener(OnNoticeDeleteListener listener) {
        this.listener = listener;
    }

    /**
     * type becomes the view type of every row: 1 selects the reminder layout in getView, and any
     * other value selects the notification layout.
     */
    public NoticeAdapter(Activity activity, int type) {
        this.activity = activity;
        this.itemViewType = type;

        // One drawable serves as the loading, empty-URI and failure image, so a missing picture
        // looks the same as one still loading.
        Drawable imgFailed = (Drawable) activity.getResources().getDrawable(R.drawable.img_message_no);
        // Caches on disk only, not in memory, and decodes in RGB_565 at the exact target size;
        // used only for the notification picture in getView.
        this.imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(imgFailed)
                .showImageForEmptyUri(imgFailed).showImageOnFail(imgFailed).cacheInMemory(false)
                .cacheOnDisk(true).considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).displayer(new SimpleBitmapDisplayer()).build();
    }

    /**
     * A null list is ignored and the previous one kept; observers are not notified here, so the
     * ListView refreshes only after notifyDataSetChanged is called.
     */
    public void setNotices(List<Notice> notices) {
        if (notices != null) {
            this.notices = notices;
        }
    }

    @Override
    public int getCount() {
        return notices.size();
    }

    @Override
    public Object getItem(int position) {
        return getNotice(position);
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1, as does
     * getItem, which delegates here.
     */
    public Notice getNotice(int position) {
        return notices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when notices are inserted or removed.
        return position;
    }

    private int itemViewType = 0;

    @Override
    public int getItemViewType(int position) {
        // Returns the constructor's type for every position, whatever the row's content.
        return itemViewType;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        final Notice notice = notices.get(i);
        NoticeViewHolder holder;
        // Inflates only when no recycled view is supplied; otherwise the holder saved in the tag
        // is reused, so each field below must be set or reset on every bind, or a previous
        // notice's data would stay visible.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.message_item_layout, null);
            holder = new NoticeViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (NoticeViewHolder) view.getTag();
        }

        // A new listener is attached on every bind because a recycled view may now show a
        // different position; it captures i at bind time.
        holder.deleteButton.setOnClickListener(new NoticeDeleteClickListener(this, i));

        if (!TextUtils.isEmpty(notice.getTitle())) {
            holder.title.setText(notice.getTitle());
        } else {
            holder.title.setText("");
        }
        if (!TextUtils.isEmpty(notice.getCreateDate())) {
            // A read status of 0 shows the date in timeNew and hides time; any other status does
            // the reverse, so only one of the two is visible.
            if (notice.getReadStatus() == 0) {
                holder.timeNew.setVisibility(View.VISIBLE);
                holder.time.setVisibility(View.GONE);
                holder.timeNew.setText(notice.getCreateDate());
            } else {
                holder.timeNew.setVisibility(View.GONE);
                holder.time.setVisibility(View.VISIBLE);
                holder.time.setText(notice.getCreateDate());
            }

        } else {
            holder.timeNew.setText("");
            holder.time.setText("");
        }
        int rType = notice.getRemindType();
        // Reminder layout: every optional part is hidden and the row click dropped first, so a
        // remind type matching none of the branches below, for example 6, leaves only the title
        // and time with empty icon text.
        if (getItemViewType(i) == 1) {
            holder.notifierLayout.setVisibility(View.GONE);
            holder.remindLayout.setVisibility(View.VISIBLE);
            view.setOnClickListener(null);
            holder.icon.setText("");
            holder.detailView.setVisibility(View.GONE);
            holder.remindContent.setVisibility(View.GONE);
            holder.date.setVisibility(View.GONE);
            holder.position.setVisibility(View.GONE);
            if (rType > 0) {
                // 约看提醒
                if (rType == 1) {
                    holder.icon.setText(R.string.schedule);
                    holder.remindContent.setVisibility(View.GONE);
                    // Date and place appear only when present; otherwise each stays hidden from
                    // the reset above.
                    if (!TextUtils.isEmpty(notice.getAppointmentTime())) {
                        holder.date.setVisibility(View.VISIBLE);
                        holder.date.setText(notice.getAppointmentTime());
                    }
                    if (!TextUtils.isEmpty(notice.getAppointmentPlace())) {
                        holder.position.setVisibility(View.VISIBLE);
                        holder.position.setText(notice.getAppointmentPlace());
                    }
                    holder.detailView.setVisibility(View.VISIBLE);
                    view.setOnClickListener(new NoticeScheduleClickListener(this, notice));
                }
                // 委托提醒
                else if (rType == 2 || rType == 9) {
                    holder.icon.setText(R.string.commisson_key);
                    // Without content, the reminder shows only icon and title; the hides of
                    // position and date inside this block repeat the reset above.
                    if (!TextUtils.isEmpty(notice.getContent())) {
                        holder.remindContent.setVisibility(View.VISIBLE);
                        holder.remindContent.setText(notice.getContent());
                        holder.position.setVisibility(View.GONE);
                        holder.date.setVisibility(View.GONE);
                    }
                    holder.detailView.setVisibility(View.VISIBLE);
                    // The whole notice is passed so the listener can read its business type and
                    // house ids at click time.
                    view.setOnClickListener(new NoticeEntrustClickListener(this, notice));
                }
                // 交易提醒
                else if (rType == 3 || rType == 4 || rType == 5) {
                    holder.icon.setText(R.string.bill);
                    if (!TextUtils.isEmpty(notice.getContent())) {
                        holder.remindContent.setVisibility(View.VISIBLE);
                        holder.remindContent.setText(notice.getContent());
                        holder.position.setVisibility(View.GONE);
                        holder.date.setVisibility(View.GONE);
                    }
                    holder.detailView.setVisibility(View.VISIBLE);
                    // rType is passed along so NoticeBillClickListener can tell type 3 apart from
                    // types 4 and 5.
                    view.setOnClickListener(new NoticeBillClickListener(this, rType, notice));
                }
                // 投诉提醒
                else if (rType == 10) {
                    holder.icon.setText(R.string.message_complaints);
                    if (!TextUtils.isEmpty(notice.getContent())) {
                        holder.remindContent.setVisibility(View.VISIBLE);
                        holder.remindContent.setText(notice.getContent());
                        holder.position.setVisibility(View.GONE);
                        holder.date.setVisibility(View.GONE);
                    }
                    holder.detailView.setVisibility(View.VISIBLE);
                    // This listener needs no notice: every complaint reminder opens the same list
                    // screen.
                    view.setOnClickListener(new NoticeComplainClickListener(this));

                }
            }

        } else {
            holder.notifierLayout.setVisibility(View.VISIBLE);
            holder.remindLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(notice.getContent())) {
                holder.content.setText(PhoneNumberFormatter.format(notice.getContent()));
            } else {
                holder.content.setText("");
            }
            // The picture view is hidden when there is no URL; with a URL, ImageLoader fills it
            // using imageOptions, which shows the placeholder while loading or on failure.
            if (TextUtils.isEmpty(notice.getPicUrl())) {
                holder.contentImage.setVisibility(View.GONE);
            } else {
                holder.contentImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(notice.getPicUrl(),
                        holder.contentImage, imageOptions);
            }
            // A row is clickable only when its notice carries a URL; otherwise the click listener
            // is cleared, so a recycled view does not keep a previous notice's target.
            if (!TextUtils.isEmpty(notice.getUrl())) {
                holder.detailView.setVisibility(View.VISIBLE);
                view.setOnClickListener(new NoticeDetailClickListener(this, notice));
            } else {
                holder.detailView.setVisibility(View.GONE);
                view.setOnClickListener(null);
            }
            if (rType == 0) {
                holder.icon.setText(R.string.notification);
            }
        }

        return view;
    }

    /**
     * Caches a row's subviews so recycled rows skip findViewById; one holder is built for each
     * inflated view.
     */
    class NoticeViewHolder {

        RelativeLayout detailView;
        ImageView contentImage;
        TextViewTF icon;
        TextViewTF deleteButton;
        TextView title;
        TextView content;
        TextView date;
        TextView position;
        TextView remindContent;
        TextView time;
        TextView timeNew;
        RelativeLayout notifierLayout, remindLayout;

        public NoticeViewHolder(View view) {
            int windowWidth = ScreenUtils.getScreenSize()[0];
            contentImage = (ImageView) view.findViewById(R.id.message_content_image);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentImage
                    .getLayoutParams();
            int m30 = MyApplication.getInstance().getResources()
                    .getDimensionPixelOffset(R.dimen._16);
            // Sets the picture height once per inflated row to 0.4 of the width left after two
            // R.dimen._16 offsets; with windowWidth 1080 and an offset of 48 px this gives 0.4 ×
            // 984 = 393.6, truncated to 393 px.
            layoutParams.height = (int) (0.4 * ((windowWidth - 2 * m30)));
            contentImage.setLayoutParams(layoutParams);

            icon = (TextViewTF) view.findViewById(R.id.message_icon);
            title = (TextView) view.findViewById(R.id.message_title);
            deleteButton = (TextViewTF) view.findViewById(R.id.message_delete);
            content = (TextView) view.findViewById(R.id.message_content);
            date = (TextView) view.findViewById(R.id.message_date);
            position = (TextView) view.findViewById(R.id.message_position);
            remindContent = (TextView) view.findViewById(R.id.message_remind_content);
            time = (TextView) view.findViewById(R.id.message_time);
            timeNew = (TextView) view.findViewById(R.id.message_time_new);

            detailView = (RelativeLayout) view.findViewById(R.id.message_view_detail);
            notifierLayout = (RelativeLayout) view.findViewById(R.id.message_type_notifier);
            remindLayout = (RelativeLayout) view.findViewById(R.id.message_type_remind);
        }

    }

}
