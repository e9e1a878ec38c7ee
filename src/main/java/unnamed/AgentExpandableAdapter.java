package unnamed;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.user.AgentGroupModel;
import com.garvimex.lovehouse.bean.user.AgentInfoModel;
import com.garvimex.lovehouse.ui.personal.ConsultantListFragment;
import com.garvimex.lovehouse.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The user's agents grouped by city: a group row per city, a child row per agent with photo, name,
 * role, viewings and score. The call button sends MODE_FIRST with the agent to the handler.
 */
public class AgentExpandableAdapter extends BaseExpandableListAdapter implements View.OnClickListener {

    private final Handler handler;

    private final FragmentActivity activity;

    private final List<AgentGroupModel> groups;

    public AgentExpandableAdapter(Handler handler, FragmentActivity activity, List<AgentGroupModel> groups) {
        this.handler = handler;
        this.activity = activity;
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<AgentInfoModel> agents = groups.get(groupPosition).getAgentInfoList();
        return agents == null ? 0 : agents.size();
    }

    @Override
    public AgentGroupModel getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public AgentInfoModel getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getAgentInfoList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.consultant_group_item_layout, parent, false);
        }
        AgentGroupModel group = getGroup(groupPosition);
        TextView name = (TextView) convertView.findViewById(R.id.consultant_group_name);
        // For example "上海 (2)": the city and how many agents serve the user there.
        name.setText(group.getCityName() + " (" + getChildrenCount(groupPosition) + ")");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.consultant_child_item_layout, parent, false);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        AgentInfoModel agent = getChild(groupPosition, childPosition);
        ImageLoader.getInstance().displayImage(agent.getAgentPic(), holder.photo, ImageOptions.AGENT_AVATAR);
        holder.name.setText(agent.getAgentName());
        holder.bizType.setText(getBizTypeName(agent.getBizType()));
        holder.seekCount.setText("带看" + agent.getSeekCnt() + "次");
        holder.score.setText(String.valueOf(agent.getScore()) + "分");
        // Rows are reused, so the button's agent is set again on every bind.
        holder.callButton.setTag(agent);
        holder.callButton.setOnClickListener(this);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 1 is a rental adviser and 2 a second-hand adviser; any other value gives "".
     */
    private String getBizTypeName(int bizType) {
        if (bizType == 1) {
            return "租房顾问";
        } else if (bizType == 2) {
            return "二手房顾问";
        }
        return "";
    }

    /**
     * A call button was tapped: its agent goes to the list's handler.
     */
    @Override
    public void onClick(View v) {
        handler.obtainMessage(ConsultantListFragment.MODE_FIRST, v.getTag()).sendToTarget();
    }

    static class ChildHolder {
        final CircleImageView photo;
        final TextView name;
        final TextView bizType;
        final TextView seekCount;
        final TextView score;
        final View callButton;

        ChildHolder(View row) {
            photo = (CircleImageView) row.findViewById(R.id.consultant_agent_photo);
            name = (TextView) row.findViewById(R.id.consultant_agent_name);
            bizType = (TextView) row.findViewById(R.id.consultant_agent_biz);
            seekCount = (TextView) row.findViewById(R.id.consultant_agent_seek);
            score = (TextView) row.findViewById(R.id.consultant_agent_score);
            callButton = row.findViewById(R.id.consultant_agent_call);
        }
    }
}
