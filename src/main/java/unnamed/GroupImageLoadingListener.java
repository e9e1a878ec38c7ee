package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.garvimex.lovehouse.bean.agenda.ScheduleHouseGroup;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 已约房源分组的顾问头像加载完成后打上已加载标记，不滚动时 AgendaOrderHouseAdapter 不再重复加载。
 */
public class GroupImageLoadingListener extends SimpleImageLoadingListener {

    final AgendaOrderHouseAdapter adapter;
    final ScheduleHouseGroup group;

    public GroupImageLoadingListener(AgendaOrderHouseAdapter adapter, ScheduleHouseGroup group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        group.setImageLoaded(true);
    }
}
