/*
 * Adapter that turns each EntrustHouseDetail into a list row and sends taps back out through
 * HouseActionListener. For each row, getView looks up a HouseStatus from the house's rent-or-sale
 * value and state. bindHouse then draws the text, colors, icon and thumbnail, bindInfoBars sets
 * the deal-history and see-records bars, and bindTags attaches a HouseTag snapshot. The adapter is
 * also the click listener for the three tappable views, so onClick reads that tag to pick a
 * callback. It is the image-loading listener too, so onLoadingComplete fades each thumbnail in. An
 * empty list shows one placeholder row of its own view type.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvimex.lovehouse.MyApplication;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.entrust.EntrustHouseDetail;
import com.garvimex.lovehouse.widget.IWInfoBar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class EntrustHouseAdapter extends BaseAdapter
    implements View.OnClickListener, ImageLoadingListener
{
    /**
     * Callbacks fired from onClick, each given values copied from the tapped row's HouseTag rather
     * than the EntrustHouseDetail itself.
     */
    public static interface HouseActionListener
    {

        public abstract void onDealHistoryClick(int bizType, long estateId, int historyCount);

        public abstract void onHouseClick(int bizType, int status, int expect, long houseId);

        public abstract void onSeeRecordsClick(int bizType, long houseId, int recordCount);
    }

    /**
     * Per-row snapshot built in bindTags and shared by the content view and both info bars, so
     * onClick can answer a tap without looking the house up by position; expect holds
     * getHasHouseId as later passed to onHouseClick.
     */
    static class HouseTag
    {

        int bizType;
        long estateId;
        int estateTurnoverCnt;
        int expect;
        long houseId;
        int seekHouseCnt;
        int status;

        HouseTag()
        {
        }
    }

    /**
     * Caches a row's subview lookups; built once per inflated item view in createHolder and stored
     * as that view's tag.
     */
    static class ViewHolder
    {

        IWInfoBar dealHistoryBar;
        View divider;
        View contentView;
        TextView addressText;
        TextView areaText;
        ImageView typeIcon;
        ImageView thumbImage;
        TextView priceText;
        IWInfoBar seeRecordsBar;
        TextView statusText;

        ViewHolder()
        {
        }
    }


    private Context context;
    /**
     * Never null: it starts empty and updateHouses only clears or appends, so getCount and
     * getItemViewType can test its size directly.
     */
    private List<EntrustHouseDetail> houses;
    private LayoutInflater inflater;
    /**
     * May stay null, in which case onClick drops every tap.
     */
    private HouseActionListener listener;

    public EntrustHouseAdapter(Context context1)
    {
        houses = new ArrayList<EntrustHouseDetail>();
        context = context1;
        inflater = LayoutInflater.from(context1);
    }

    // Background with rounded bottom corners only
    private Drawable createBackground(int i)
    {
        GradientDrawable gradientdrawable = new GradientDrawable();
        gradientdrawable.setColor(i);
        // GradientDrawable reads these eight values as x/y pairs for top-left, top-right,
        // bottom-right and bottom-left, so the four leading zeros square the top corners.
        gradientdrawable.setCornerRadii(new float[] {
            0.0F, 0.0F, 0.0F, 0.0F, ViewHelper.dpToPx(context, 2.0F), ViewHelper.dpToPx(context, 2.0F), ViewHelper.dpToPx(context, 2.0F), ViewHelper.dpToPx(context, 2.0F)
        });
        return gradientdrawable;
    }

    private ViewHolder createHolder(View view)
    {
        ViewHolder viewholder = new ViewHolder();
        viewholder.statusText = (TextView)view.findViewById(R.id.entrust_status);
        viewholder.addressText = (TextView)view.findViewById(R.id.entrust_house_address);
        viewholder.areaText = (TextView)view.findViewById(R.id.entrust_house_area);
        viewholder.priceText = (TextView)view.findViewById(R.id.entrust_house_price);
        viewholder.typeIcon = (ImageView)view.findViewById(R.id.entrust_type);
        viewholder.thumbImage = (ImageView)view.findViewById(R.id.entrust_thumb);
        viewholder.divider = view.findViewById(R.id.entrust_divider);
        viewholder.contentView = view.findViewById(R.id.entrust_content);
        viewholder.dealHistoryBar = (IWInfoBar)view.findViewById(R.id.entrust_deal_history);
        viewholder.seeRecordsBar = (IWInfoBar)view.findViewById(R.id.entrust_see_records);
        return viewholder;
    }

    // An empty list still shows one row: the empty placeholder
    public int getCount()
    {
        if (houses.size() == 0)
            return 1;
        else
            return houses.size();
    }

    public Object getItem(int i)
    {
        // Valid only while houses is non-empty; getView returns the placeholder before calling
        // this, so the extra placeholder position never reaches it.
        return (EntrustHouseDetail)houses.get(i);
    }

    public long getItemId(int i)
    {
        // The position doubles as the id, so ids move when houses is cleared or refilled.
        return (long)i;
    }

    public int getItemViewType(int i)
    {
        // Type 0 is the empty placeholder and 1 a house row; keeping them apart stops the list
        // from handing a placeholder view to the house branch, whose getTag cast expects a
        // ViewHolder.
        if (houses.size() == 0)
            return 0;
        else
            return 1;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        // Starts true and turns false only when the status keeps no history record, in which case
        // neither bar shows whatever the counts are.
        boolean showInfoBars = true;
        if (houses.size() == 0)
        {
            // The placeholder has no holder or data, so a recycled placeholder view is returned
            // unchanged.
            if (view == null)
                view = inflater.inflate(R.layout.entrust_manager_empty, viewgroup, false);
            return view;
        }
        ViewHolder viewholder;
        // A new item view gets its holder and click listeners once here; recycled views keep both
        // and only their content and tags are rebound below.
        if (view == null)
        {
            view = inflater.inflate(R.layout.entrust_manager_item, viewgroup, false);
            viewholder = createHolder(view);
            bindClickListeners(viewholder);
            view.setTag(viewholder);
        } else
        {
            viewholder = (ViewHolder)view.getTag();
        }
        EntrustHouseDetail entrusthousedetail = (EntrustHouseDetail)getItem(i);
        // When no status matches the biz type and state, the row's house fields and tags are
        // cleared, so the row shows nothing of a recycled house and ignores taps.
        HouseStatus housestatus = HouseStatusResolver.findStatus(entrusthousedetail.getRentOrSale(), entrusthousedetail.getHouseState());
        if (housestatus != null)
        {
            bindHouse(viewholder, entrusthousedetail, housestatus);
            if (!housestatus.hasHisRec())
                showInfoBars = false;
            // Example: a status with history, turnover count 3 and seek count 0 shows only the
            // deal-history bar and hides the divider.
            bindInfoBars(viewholder, showInfoBars, entrusthousedetail.getEstateTurnoverCnt() > 0, entrusthousedetail.getSeekHouseCnt() > 0);
            bindTags(viewholder, entrusthousedetail);
        } else
        {
            viewholder.statusText.setText(null);
            viewholder.addressText.setText(null);
            viewholder.areaText.setText(null);
            viewholder.priceText.setText(null);
            viewholder.typeIcon.setImageDrawable(null);
            // Cancelling first keeps an image still loading for this row's previous house from
            // landing after the picture is cleared.
            ImageLoader.getInstance().cancelDisplayTask(viewholder.thumbImage);
            viewholder.thumbImage.setImageDrawable(null);
            bindInfoBars(viewholder, false, false, false);
            viewholder.contentView.setTag(null);
            viewholder.dealHistoryBar.setTag(null);
            viewholder.seeRecordsBar.setTag(null);
        }
        return view;
    }

    public int getViewTypeCount()
    {
        // Must cover both values getItemViewType returns.
        return 2;
    }

    public void onClick(View view)
    {
        // Rapid repeat taps are dropped, and so are clicks made before a listener is set or on a
        // row whose status is unknown (no tag).
        if (ClickGuard.isFastClick() || listener == null || view.getTag() == null)
            return;
        // All three tappable views carry the same HouseTag from bindTags, so the view id alone
        // decides which callback runs.
        HouseTag housetag = (HouseTag)view.getTag();
        switch (view.getId())
        {
        case R.id.entrust_deal_history:
            listener.onDealHistoryClick(housetag.bizType, housetag.estateId, housetag.estateTurnoverCnt);
            break;
        case R.id.entrust_content:
            listener.onHouseClick(housetag.bizType, housetag.status, housetag.expect, housetag.houseId);
            break;
        case R.id.entrust_see_records:
            listener.onSeeRecordsClick(housetag.bizType, housetag.houseId, housetag.seekHouseCnt);
            break;
        default:
            break;
        }
    }

    /**
     * Only completion is handled; on cancel, failure or start the ImageView stays as the loader or
     * bindHouse left it.
     */
    public void onLoadingCancelled(String s, View view)
    {
    }

    // Cross-fades the loaded bitmap in from transparent
    public void onLoadingComplete(String s, View view, Bitmap bitmap)
    {
        // With cross-fade enabled, the transparent first layer fades out while the bitmap fades in
        // over the 300 ms given to startTransition.
        Drawable layers[] = new Drawable[2];
        layers[0] = new ColorDrawable(MyApplication.getAppResources().getColor(android.R.color.transparent));
        layers[1] = new BitmapDrawable(bitmap);
        TransitionDrawable transitiondrawable = new TransitionDrawable(layers);
        transitiondrawable.setCrossFadeEnabled(true);
        ((ImageView)view).setImageDrawable(transitiondrawable);
        transitiondrawable.startTransition(300);
    }

    public void onLoadingFailed(String s, View view, FailReason failreason)
    {
    }

    public void onLoadingStarted(String s, View view)
    {
    }

    /**
     * Replaces any earlier listener; passing null makes onClick ignore every tap.
     */
    public void setItemListener(HouseActionListener houseactionlistener)
    {
        listener = houseactionlistener;
    }

    /**
     * clear true replaces the list and false appends to it; a null list with clear true empties it
     * and brings back the placeholder. The list view is not told here, so the caller must notify
     * the adapter afterwards.
     */
    public void updateHouses(List<EntrustHouseDetail> list, boolean clear)
    {
        if (clear)
            houses.clear();
        if (list != null)
            houses.addAll(list);
    }

    /**
     * Runs only for newly inflated rows, so each view gets this adapter as its click listener
     * once.
     */
    private void bindClickListeners(ViewHolder viewholder)
    {
        viewholder.contentView.setOnClickListener(this);
        viewholder.dealHistoryBar.setOnClickListener(this);
        viewholder.seeRecordsBar.setOnClickListener(this);
    }

    private void bindHouse(ViewHolder viewholder, EntrustHouseDetail entrusthousedetail, HouseStatus housestatus)
    {
        viewholder.statusText.setText(housestatus.getStatus());
        viewholder.statusText.setTextColor(housestatus.getArgb());
        // Uses rounded bottom corners when no bar will show under the content and a flat color
        // when at least one does, matching the rule in bindInfoBars; for example, a status with
        // history but both counts 0 gets the rounded background.
        if (!housestatus.hasHisRec() || entrusthousedetail.getEstateTurnoverCnt() <= 0 && entrusthousedetail.getSeekHouseCnt() <= 0)
            viewholder.contentView.setBackgroundDrawable(createBackground(housestatus.getArgb()));
        else
            viewholder.contentView.setBackgroundColor(housestatus.getArgb());
        // One buffer serves the address, the price and the record count, emptied with setLength(0)
        // between them.
        StringBuffer stringbuffer = new StringBuffer();
        // Example: estate "A", building "5", room "301" gives "A 5 301"; an empty building gives
        // "A 301". The estate name is always followed by a space.
        stringbuffer.append(entrusthousedetail.getEstateName());
        stringbuffer.append(" ");
        if (!TextUtils.isEmpty(entrusthousedetail.getBuilding()))
        {
            stringbuffer.append(entrusthousedetail.getBuilding());
            stringbuffer.append(" ");
        }
        if (!TextUtils.isEmpty(entrusthousedetail.getRoom()))
            stringbuffer.append(entrusthousedetail.getRoom());
        viewholder.addressText.setText(stringbuffer.toString());
        viewholder.areaText.setText(entrusthousedetail.getBlock());
        stringbuffer.setLength(0);
        // The price line is a fixed prefix, then the price, then the status's unit.
        stringbuffer.append("\uFFE5 ");
        stringbuffer.append(entrusthousedetail.getPrice());
        stringbuffer.append(housestatus.getUnit());
        viewholder.priceText.setText(stringbuffer.toString());
        stringbuffer.setLength(0);
        // The see-records value is the seek count plus a fixed suffix, set even when the bar ends
        // up hidden.
        viewholder.seeRecordsBar.setValueText(stringbuffer.append(entrusthousedetail.getSeekHouseCnt()).append("\u6761").toString());
        viewholder.typeIcon.setImageResource(housestatus.getBizIconId());
        // The house image is preferred over the video picture, and both go through
        // onLoadingComplete for the fade. With neither, the thumbnail is cleared so a reused row
        // doesn't keep another house's picture.
        if (!TextUtils.isEmpty(entrusthousedetail.getHouseImage()))
            ImageLoader.getInstance().displayImage(entrusthousedetail.getHouseImage(), viewholder.thumbImage, ImageOptions.HOUSE_IMAGE, this, null);
        else
        if (!TextUtils.isEmpty(entrusthousedetail.getVideoPic()))
            ImageLoader.getInstance().displayImage(entrusthousedetail.getVideoPic(), viewholder.thumbImage, ImageOptions.HOUSE_IMAGE, this, null);
        else
            viewholder.thumbImage.setImageDrawable(null);
    }

    /**
     * Visibility 8 is View.GONE and 0 is View.VISIBLE. Each bar shows only when showInfoBars is
     * true and its own flag is set, and the divider only when both bars show.
     */
    private void bindInfoBars(ViewHolder viewholder, boolean showInfoBars, boolean hasDeals, boolean hasRecords)
    {
        if (!showInfoBars)
        {
            viewholder.dealHistoryBar.setVisibility(8);
            viewholder.seeRecordsBar.setVisibility(8);
            viewholder.divider.setVisibility(8);
        } else
        {
            if (hasDeals)
                viewholder.dealHistoryBar.setVisibility(0);
            else
                viewholder.dealHistoryBar.setVisibility(8);
            if (hasRecords)
                viewholder.seeRecordsBar.setVisibility(0);
            else
                viewholder.seeRecordsBar.setVisibility(8);
            if (hasDeals && hasRecords)
                viewholder.divider.setVisibility(0);
            else
                viewholder.divider.setVisibility(8);
        }
    }

    private void bindTags(ViewHolder viewholder, EntrustHouseDetail entrusthousedetail)
    {
        // A fresh tag on every bind, so a recycled row never keeps the previous house's values.
        HouseTag housetag = new HouseTag();
        housetag.bizType = entrusthousedetail.getRentOrSale();
        housetag.status = entrusthousedetail.getHouseState();
        housetag.expect = entrusthousedetail.getHasHouseId();
        housetag.houseId = entrusthousedetail.getHouseId();
        housetag.estateId = entrusthousedetail.getEstateId();
        housetag.estateTurnoverCnt = entrusthousedetail.getEstateTurnoverCnt();
        housetag.seekHouseCnt = entrusthousedetail.getSeekHouseCnt();
        viewholder.contentView.setTag(housetag);
        viewholder.dealHistoryBar.setTag(housetag);
        viewholder.seeRecordsBar.setTag(housetag);
    }
}
