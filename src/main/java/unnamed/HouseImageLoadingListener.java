package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.garvimex.lovehouse.bean.agenda.ScheduleHouseModel;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 已约房源图片加载完成后打上已加载标记，不滚动时 AgendaOrderHouseAdapter 不再重复加载。
 */
public class HouseImageLoadingListener extends SimpleImageLoadingListener {

    final AgendaOrderHouseAdapter adapter;
    final ScheduleHouseModel house;

    public HouseImageLoadingListener(AgendaOrderHouseAdapter adapter, ScheduleHouseModel house) {
        this.adapter = adapter;
        this.house = house;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        house.setImageLoaded(true);
    }
}
