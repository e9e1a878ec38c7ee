/*
 * Adapter for seek-house records. setSeekHouses supplies the list by reference, and each getView
 * fills a recycled row with the assignee's name, date, formatted phone and avatar. Subviews are
 * looked up once per inflated view and cached in a holder kept as the view's tag. The avatar is
 * loaded through the shared ImageLoader.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.entrust.SeekHouseInfo;
import com.garvimex.lovehouse.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SeekHouseRecordAdapter extends BaseAdapter
{

    /**
     * Held exactly as passed to setSeekHouses; getCount reads it directly, so the list must be set
     * before rows are requested.
     */
    private List<SeekHouseInfo> seekHouses;
    private Context context;

    public SeekHouseRecordAdapter(Context context1)
    {
        context = context1;
    }

    public int getCount()
    {
        return seekHouses.size();
    }

    public Object getItem(int i)
    {
        return (SeekHouseInfo)seekHouses.get(i);
    }

    public long getItemId(int i)
    {
        return (long)i;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        SeekHouseViewHolder seekhouseviewholder;
        if (view == null)
        {
            seekhouseviewholder = new SeekHouseViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.seek_house_record_item, null);
            seekhouseviewholder.agentLogo = (CircleImageView)view.findViewById(R.id.agent_logo);
            seekhouseviewholder.agentName = (TextView)view.findViewById(R.id.agent_name);
            seekhouseviewholder.agentMobile = (TextView)view.findViewById(R.id.agent_mobile);
            seekhouseviewholder.seekTime = (TextView)view.findViewById(R.id.seek_house_time);
            view.setTag(seekhouseviewholder);
        } else
        {
            seekhouseviewholder = (SeekHouseViewHolder)view.getTag();
        }
        SeekHouseInfo seekhouseinfo = (SeekHouseInfo)getItem(i);
        seekhouseviewholder.agentName.setText(seekhouseinfo.getAssigneeName());
        seekhouseviewholder.seekTime.setText(seekhouseinfo.getDate());
        // The raw phone number goes through PhoneNumberFormatter before display.
        seekhouseviewholder.agentMobile.setText(PhoneNumberFormatter.format(seekhouseinfo.getAssigneeTel()));
        // The avatar address is kept on the holder, then handed to the image loader for this row's
        // logo view with the avatar options.
        seekhouseviewholder.agentPic = seekhouseinfo.getAssigneePic();
        ImageLoader.getInstance().displayImage(seekhouseviewholder.agentPic, seekhouseviewholder.agentLogo, ImageOptions.AGENT_AVATAR);
        return view;
    }

    public void setSeekHouses(List<SeekHouseInfo> list)
    {
        seekHouses = list;
    }

    /**
     * Per-row cache of the logo, text views and the last avatar address bound to the row.
     */
    class SeekHouseViewHolder
    {

        CircleImageView agentLogo;
        TextView agentMobile;
        TextView agentName;
        String agentPic;
        TextView seekTime;
    }
}
