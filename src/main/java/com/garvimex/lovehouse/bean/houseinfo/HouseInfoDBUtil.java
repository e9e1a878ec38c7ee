/*
 * Stores and removes cached house records (HouseInfoDBItem) through an ORMLite runtime DAO taken
 * once in the constructor, and converts two network models into that record type. A caller builds
 * an instance with a Context, then inserts, deletes by infoId, lists or clears rows, all through
 * the same DAO field. The two static converters fill a HouseInfoDBItem from a HouseBaseModel or
 * from a HouseDetailResponse; the second parses the layout text through getRoomNumFromStr. The
 * delete methods catch SQLException and report 0 rows.
 */
package com.garvimex.lovehouse.bean.houseinfo;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.garvimex.lovehouse.bean.checking.HouseBaseModel;
import com.garvimex.lovehouse.bean.map.HouseDetailResponse;
import com.garvimex.lovehouse.db.DBOpenHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 最新房源对应的数据库操作
 */
public class HouseInfoDBUtil {
    private Context mContext;

    /**
     * A RuntimeExceptionDao wraps database errors in unchecked exceptions, so insert, deleteAll
     * and queryAll declare no checked exceptions.
     */
    RuntimeExceptionDao<HouseInfoDBItem, Integer> mHouseInfoDAO;
    DBOpenHelper mHouseInfoDBHelper;

    public HouseInfoDBUtil(Context myContext) {
        this.mContext = myContext;
        // Gets the ORMLite helper for DBOpenHelper from OpenHelperManager; the DAO taken from it
        // on the next line serves every instance method.
        mHouseInfoDBHelper = OpenHelperManager.getHelper(mContext, DBOpenHelper.class);
        mHouseInfoDAO = mHouseInfoDBHelper.getHouseInfRuntimeDao();
    }

    public void insert(HouseInfoDBItem item) {
        // createOrUpdate updates the row with the same id if one exists and inserts otherwise, so
        // calling insert twice with one item leaves a single row.
        mHouseInfoDAO.createOrUpdate(item);
    }

    /**
     * Deletes every row whose infoId column equals the item's infoId and returns how many rows
     * went. It returns 0 when nothing matches or when the delete throws SQLException.
     */
    public int delete(HouseInfoDBItem item) {
        int ret = 0;
        try {
            DeleteBuilder<HouseInfoDBItem, Integer> deleteBuild = mHouseInfoDAO.deleteBuilder();
            deleteBuild.where().eq("infoId", item.getInfoId());
            ret = deleteBuild.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Same as the item overload but matches infoId against a raw house id, so callers need no item
     * instance.
     */
    public int delete(long houseId) {
        int ret = 0;
        try {
            DeleteBuilder<HouseInfoDBItem, Integer> deleteBuild = mHouseInfoDAO.deleteBuilder();
            deleteBuild.where().eq("infoId", houseId);
            ret = deleteBuild.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return ret;
    }


    /**
     * 清除所有最新房源数据
     */
    public void deleteAll() {
        // Loads every row through queryAll and then deletes that whole collection, so the work
        // grows with the size of the table.
        mHouseInfoDAO.delete(queryAll());
    }


    public List<HouseInfoDBItem> queryAll() {
        List<HouseInfoDBItem> houses = mHouseInfoDAO.queryForAll();
        return houses;
    }

    /**
     * 从HouseBaseModel 转变HouseInfoDBItem
     */
    public static HouseInfoDBItem transHouseInfoItem(HouseBaseModel houseBase) {
        HouseInfoDBItem houseInfoItem = null;
        if (houseBase == null) {
            return houseInfoItem;
        }
        houseInfoItem = new HouseInfoDBItem();

        // 房屋Model字段对应最热房源结构体
        houseInfoItem.setInfoId(houseBase.getHouseId());
        houseInfoItem.setHousePrice(houseBase.getRentPrice());//房屋价格
        houseInfoItem.setHousePriceUnit("元/月");//价格单位
        // Builds the layout text from the three counts; for example 2 bedrooms, 1 living room and
        // 1 bathroom give "2室1厅1卫".
        houseInfoItem.setBuildingStructureInfo(houseBase.getBedroomSum() + "室" + houseBase.getLivingRoomSum() + "厅" + houseBase.getWcSum() + "卫");
        houseInfoItem.setHouseAddress(houseBase.getPlateName());
        houseInfoItem.setCellInfo(houseBase.getEstateName());
        houseInfoItem.setHouseDistance(String.valueOf(houseBase.getDistance()));
        houseInfoItem.setHouseDecoration(houseBase.getDecorateType());
        houseInfoItem.setHouseFloorInfo(houseBase.getFloorType());
        houseInfoItem.setHouseReleaseTime(houseBase.getPubDate());//发布日期
        houseInfoItem.setPicturePosition(houseBase.getPicNum());
        houseInfoItem.setVideoNum(houseBase.getVideoNum());
        houseInfoItem.setVideoThumbUrl(houseBase.getVideoPic());
        houseInfoItem.setVideoUrl(houseBase.getVideoUrl());
        houseInfoItem.setEstateId(houseBase.getEstateId());
        houseInfoItem.setLat(houseBase.getLat());
        houseInfoItem.setLon(houseBase.getLon());
        houseInfoItem.setFloor(houseBase.getFloor());
        houseInfoItem.setLayers(houseBase.getLayers());
        // Floor type goes into both houseFloorInfo and floorType.
        houseInfoItem.setFloorType(houseBase.getFloorType());
        //房屋图片url
        ArrayList<String> picArray = new ArrayList<String>();
        // A null URL array leaves an empty list rather than a null one.
        if (houseBase.getPicUrls() != null) {
            for (int i = 0; i < houseBase.getPicUrls().length; i++) {
                picArray.add(houseBase.getPicUrls()[i]);
            }
        }
        houseInfoItem.setHousePictureUrlList(picArray);

        return houseInfoItem;
    }

    /**
     * 从HouseDetailResponse转变HouseInfoDBItem
     */
    public static HouseInfoDBItem transHouseInfoItemFromDetail(HouseDetailResponse detailRespons) {

        HouseInfoDBItem houseInfoItem = null;
        if (detailRespons == null) {
            return houseInfoItem;
        }

        //房屋图片url
        ArrayList<String> picArray = new ArrayList<String>();
        String[] picurls = detailRespons.getPicUrls();
        for (String picurl : picurls) {
            // Null entries in the URL array are dropped, so the stored list holds only non-null
            // URLs.
            if (picurl != null) {
                picArray.add(picurl);
            }
        }
        // 房屋Model字段对应最热房源结构体
        houseInfoItem = new HouseInfoDBItem();

        houseInfoItem.setInfoId(detailRespons.getHouseId());
        houseInfoItem.setHousePrice(detailRespons.getRentPrice());//房屋价格
        houseInfoItem.setHousePriceUnit("元/月");//价格单位
        houseInfoItem.setCellInfo(detailRespons.getZoneName());//getZoneName model房区
        houseInfoItem.setHouseAddress(detailRespons.getZoneAddress());//getZoneAddress model房地址
        houseInfoItem.setEstateId(detailRespons.getAreaId());//getAreaId小区ID
        houseInfoItem.setLon(detailRespons.getLon());
        houseInfoItem.setLat(detailRespons.getLat());
        houseInfoItem.setHouseSpace(detailRespons.getHouseSpace());
        houseInfoItem.setBuildNum(detailRespons.getBuilding());
        // The parser always returns three slots (bedrooms, living rooms, bathrooms), so the
        // indexes 0 to 2 below are always valid.
        int[] roomnumarray = getRoomNumFromStr(detailRespons.getHouseRoom());

        houseInfoItem.setRoomNum(roomnumarray[0]);
        houseInfoItem.setLiveNum(roomnumarray[1]);
        houseInfoItem.setToiletmNum(roomnumarray[2]);
        houseInfoItem.setSellPrice(detailRespons.getSellPrice());
        houseInfoItem.setRentOrSale(detailRespons.getRentOrSale());
        houseInfoItem.setVideoNum(detailRespons.getVideoNum());

        houseInfoItem.setVideoThumbUrl(detailRespons.getVideoPic());
        houseInfoItem.setVideoUrl(detailRespons.getVideoUrl());
        houseInfoItem.setSign(detailRespons.getSign());

        houseInfoItem.setAboveFiveYear(detailRespons.getAboveFiveYear());
        houseInfoItem.setOnlyOne(detailRespons.getOnlyOne());
        houseInfoItem.setSchool(detailRespons.getSchool());
        houseInfoItem.setSubway(detailRespons.getSubway());
        houseInfoItem.setHousePictureUrlList(picArray);
        houseInfoItem.setSubwayLines(detailRespons.getSubwayLines());
        houseInfoItem.setFloorType(detailRespons.getFloorType());

        // Here the raw layout text is stored as it came from the response, whereas
        // transHouseInfoItem builds it from the counts.
        houseInfoItem.setBuildingStructureInfo(detailRespons.getHouseRoom());
        houseInfoItem.setHouseDecoration(detailRespons.getDecorateType());
        houseInfoItem.setHouseFloorInfo(detailRespons.getFloorType());
        houseInfoItem.setHouseReleaseTime(detailRespons.getPublishDate());
        // The picture position starts at the first picture.
        houseInfoItem.setPicturePosition(0);

        return houseInfoItem;
    }

    /**
     * 解析户型字段
     */
    private static int[] getRoomNumFromStr(String roomStr) {
        int[] roomnums = {0, 0, 0};
        if (!TextUtils.isEmpty(roomStr)) {
            String bedromstr = "0";
            String livestr = "0";
            String torlettstr = "0";
            // 截取字符串
            int bereomnumindx = roomStr.indexOf("室");
            int livenumindx = roomStr.indexOf("厅");
            int torlettindx = roomStr.indexOf("卫");

            System.out.println("定位等于" + bereomnumindx + livenumindx + torlettindx);
            // A marker must sit past index 0; at index 0 there would be no digits before it.
            if (bereomnumindx > 0) {
                bedromstr = roomStr.substring(0, bereomnumindx);
                if (livenumindx > 0) {
                    // Reads the text between the bedroom and living-room markers; if 厅 came before
                    // 室, substring would throw StringIndexOutOfBoundsException.
                    livestr = roomStr.substring(bereomnumindx + 1, livenumindx);

                    if (torlettindx > 0) {
                        torlettstr = roomStr.substring(livenumindx + 1, torlettindx);
                    }
                }
            }
            roomnums[0] = Integer.parseInt(bedromstr);
            roomnums[1] = Integer.parseInt(livestr);
            roomnums[2] = Integer.parseInt(torlettstr);
        }
        return roomnums;
    }

}
