package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.garvimex.lovehouse.bean.checking.HouseBaseModel;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 看房单房源图片加载完成后给房源打上已加载标记，SeekHouseExpandableAdapter 再绑定同一行时就不再重复加载。
 */
public class ChildImageLoadListener extends SimpleImageLoadingListener {

    final SeekHouseExpandableAdapter adapter;
    final HouseBaseModel house;

    public ChildImageLoadListener(SeekHouseExpandableAdapter adapter, HouseBaseModel house) {
        this.adapter = adapter;
        this.house = house;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        house.setImageLoaded(true);
    }
}
