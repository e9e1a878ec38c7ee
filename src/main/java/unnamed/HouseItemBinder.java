package unnamed;

import android.text.TextUtils;

import com.garvimex.lovehouse.bean.agenda.ScheduleHouseModel;
import com.garvimex.lovehouse.bean.checking.HouseBaseModel;
import com.garvimex.lovehouse.bean.houseinfo.HouseInfoDBItem;
import com.garvimex.lovehouse.bean.map.AppHouseModel;
import com.garvimex.lovehouse.ui.attention.adapter.AttentionHouseListItemView;
import com.garvimex.lovehouse.ui.common.adapter.CommonHouseItemView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

/**
 * 把一套房源填进房源列表项（CommonHouseItemView / AttentionHouseListItemView）。
 * 规则与看房单各行相同：二手房显示万元总价、单价和四个属性标签，租房显示元/月、装修和地铁线；
 * 有视频时优先用视频贴片作图片。
 */
public class HouseItemBinder {

    /**
     * Shared by every house picture load of the lists; the display options carry the loading and
     * failure pictures, so nothing more is done per load.
     */
    public static final ImageLoadingListener imageLoadingListener = new SimpleImageLoadingListener();

    /**
     * 看房单详情、约看房源里的房源行。
     */
    public static void bindAgendaHouseItem(CommonHouseItemView view, ScheduleHouseModel house) {
        bindHouse(view, house, true);
        String picUrl;
        if (house.getVideoNum() > 0 && !TextUtils.isEmpty(house.getVideoPic())) {
            picUrl = house.getVideoPic();
        } else if (!TextUtils.isEmpty(house.getPicUrl())) {
            picUrl = house.getPicUrl();
        } else {
            picUrl = firstPicture(house.getPicUrls());
        }
        displayImage(view, picUrl);
    }

    /**
     * 普通房源列表。showTitle false（地图小区房源列表）时不显示小区名，价格移到左侧。
     */
    public static void bindCommonHouseItem(CommonHouseItemView view, HouseBaseModel house, boolean showTitle) {
        bindHouse(view, house, showTitle);
        String picUrl;
        if (house.getVideoNum() > 0 && !TextUtils.isEmpty(house.getVideoPic())) {
            picUrl = house.getVideoPic();
        } else {
            picUrl = firstPicture(house.getPicUrls());
        }
        displayImage(view, picUrl);
    }

    /**
     * 本地保存（我的收藏）的房源，字段取自 HouseInfoDBItem。
     */
    public static void bindCommonHouseItemPlaceholder(CommonHouseItemView view, HouseInfoDBItem item) {
        boolean sale = item.getRentOrSale() > 0;
        view.setAddressInfo(item.getCellInfo(), item.getHouseAddress(), true);
        view.setPriceText(sale ? item.getSellPrice() : item.getHousePrice(), sale ? "万" : item.getHousePriceUnit());
        view.setRoomInfo(item.getRentOrSale(), item.getRoomNum(), item.getLiveNum(), item.getToiletmNum(),
                item.getHouseSpace(), item.getSubwayLines(), item.getHouseDecoration(), null);
        view.setPropertyInfo(sale ? propertyFlags(item.getAboveFiveYear(), item.getOnlyOne(), item.getSchool(), item.getSubway()) : 0);
        view.setImageState(item.getSign() == 1, false);
        view.setHaveVideo(item.getVideoNum() > 0);
        String picUrl;
        if (item.getVideoNum() > 0 && !TextUtils.isEmpty(item.getVideoThumbUrl())) {
            picUrl = item.getVideoThumbUrl();
        } else {
            List<String> pictures = item.getHousePictureUrlList();
            picUrl = pictures != null && pictures.size() > 0 ? pictures.get(0) : "";
        }
        displayImage(view, picUrl);
    }

    /**
     * 关注的房源。已下架的房源价格用灰色样式（bindPrice 按 enable 选样式）。
     */
    public static void bindAttentionHouseItem(AttentionHouseListItemView view, AppHouseModel house) {
        boolean sale = house.getRentOrSale() > 0;
        view.setAddressWithTitle(house.getEstateName(), house.getBuilding());
        view.bindPrice(sale ? house.getSellPrice() : house.getRentPrice(), sale ? "万" : "元/月", house);
        view.bindHouseInfo(house.getRentOrSale(), house.getBedroomSum(), house.getLivingRoomSum(), house.getWcSum(),
                house.getHouseSpace(), house.getDecorateType(), house.getUnitPrice(), house.getSubwayLine());
        view.setPropertyInfo(sale ? propertyFlags(house.getAboveFiveYear(), house.getOnlyOne(), house.getSchool(), house.getSubway()) : 0);
        view.setHaveVideo(house.getVideoNum() > 0);
        String picUrl;
        if (house.getVideoNum() > 0 && !TextUtils.isEmpty(house.getVideoPic())) {
            picUrl = house.getVideoPic();
        } else if (house.getPicUrls() != null && house.getPicUrls().length > 0) {
            picUrl = house.getPicUrls()[0];
        } else {
            picUrl = house.getImgUrl();
        }
        ImageLoader.getInstance().displayImage(picUrl, view.getImageView(), ImageOptions.options,
                imageLoadingListener, ImageOptions.progressListener);
    }

    private static void bindHouse(CommonHouseItemView view, HouseBaseModel house, boolean showTitle) {
        boolean sale = house.getRentOrSale() > 0;
        view.setAddressInfo(house.getEstateName(), house.getPlateName(), showTitle);
        view.setPriceText(sale ? house.getSellPrice() : house.getRentPrice(), sale ? "万" : "元/月");
        // Sales show the unit price; rentals show decoration and the subway line.
        view.setRoomInfo(house.getRentOrSale(), house.getBedroomSum(), house.getLivingRoomSum(), house.getWcSum(),
                house.getHouseSpace(), house.getSubwayLine(), house.getDecorateType(), house.getUnitPrice());
        view.setPropertyInfo(sale ? propertyFlags(house.getAboveFiveYear(), house.getOnlyOne(), house.getSchool(), house.getSubway()) : 0);
        view.setImageState(house.getSign() == 1, house.getPublishByUser() == 1);
        view.setHaveVideo(house.getVideoNum() > 0);
    }

    /**
     * 满五年、唯一、学区、地铁依次占 8、4、2、1 位，例如满五年加地铁为 9。
     */
    private static int propertyFlags(int aboveFiveYear, int onlyOne, int school, int subway) {
        return (aboveFiveYear > 0 ? 8 : 0) + (onlyOne > 0 ? 4 : 0) + (school > 0 ? 2 : 0) + (subway > 0 ? 1 : 0);
    }

    private static String firstPicture(String[] picUrls) {
        return picUrls != null && picUrls.length > 0 ? picUrls[0] : "";
    }

    private static void displayImage(CommonHouseItemView view, String picUrl) {
        ImageLoader.getInstance().displayImage(picUrl, view.getImageView(), ImageOptions.options,
                imageLoadingListener, ImageOptions.progressListener);
    }
}
