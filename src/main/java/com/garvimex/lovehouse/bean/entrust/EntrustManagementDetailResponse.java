/*
 * Response for the detail of one entrusted house: estate and room data, prices, agent contact,
 * media, viewing records and trade history, added to the fields of the base Response. Most members
 * are plain getters and setters, and the logic sits in three helpers. hasVideo reports whether a
 * video URL is present, isVideoPic matches a URL against the video thumbnail, and getImageUrlList
 * builds the gallery list with that thumbnail first and the house images after it. List fields
 * start as empty ArrayLists and most strings start as "".
 */
package com.garvimex.lovehouse.bean.entrust;

import android.text.TextUtils;

import com.quanoza.framework.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class EntrustManagementDetailResponse extends Response {
    /**
     * 是否是独家委托
     */
    private int onlyOne;
    /**
     * 带看次数
     */
    private int seekHouseCnt;
    /**
     * 房源视频数量
     */
    private int videoNum;
    /**
     * Kept as the int it is set to; no method in this class reads it.
     */
    private int sign;
    /**
     * 是否满五年
     */
    private int aboveFiveYear;
    /**
     * school and subway are plain ints kept as they are set; no helper here reads them.
     */
    private int school;
    private int subway;
    /**
     * 门店名称
     */
    private String mendianName;
    /**
     * 板块
     */
    private String zone = "";
    /**
     * 地铁线
     */
    private String subwayLine = "";
    /**
     * 中介id
     */
    private long agentId;
    /**
     * 中介电话
     */
    private String agentTel;
    /**
     * 中介名称
     */

    private String agentName;
    /**
     * 中介头像
     */
    private String agentPic;
    /**
     * 最低价格
     */
    private long minPrice;
    /**
     * 最高价格
     */
    private long maxPrice;
    /**
     * 业务线类型
     */
    private int rentOrSale;
    /**
     * 小区ID
     */
    private long estateId;
    /**
     * 楼梯户数
     */
    private String floorHouseNum;
    /**
     * 小区名称
     */
    private String estateName = "";
    /**
     * 楼宇名称
     */
    private String building = "";
    /**
     * 房间
     */
    private String room = "";
    /**
     * 单元号
     */
    private String unitNum = "";
    /**
     * block starts as "", like building, room and unitNum. mendianName, agentTel, agentName,
     * agentPic, floorHouseNum, elevatorNum and thumbImg start as null, so readers of those must
     * allow for null.
     */
    private String block = "";
    /**
     * 发布时间
     */
    private String pubDate = "";
    /**
     * 分享链接
     */
    private String shareUrl = "";
    /**
     * 价格
     */
    private String price = "";
    /**
     * 单价
     */
    private String unitPrice = "";
    /**
     * 房间类型
     */
    private String houseRoom = "";
    /**
     * 面积
     */
    private String houseSpace = "";
    /**
     * 房源图片
     */
    private List<HouseImageModel> houseImageList = new ArrayList<HouseImageModel>();
    /**
     * 房源视频连接
     */
    private String houseVideoUrl = "";
    /**
     * 房源视频缩略图
     */
    private String houseVideoPic = "";
    /**
     * 电梯数
     */
    private String elevatorNum;
    /**
     * 装修类型
     */
    private String decorateType = "";
    /**
     * 缩略图
     */
    private String thumbImg;
    /**
     * 房源id
     */
    private long houseId;

    /**
     * Starts as ""; nothing in this class reads it.
     */
    private String floorType = "";
    /**
     * 盖房时间
     */
    private String finishDate = "";

    /**
     * 是否是优质房源
     */
    private int goodExposure;
    /**
     * 带看次数信息
     */
    private List<SeekHouseInfo> seekHouseInfoList = new ArrayList<>();
    /**
     * tradeCnt is stored apart from estateTradeInfoList, and nothing here keeps the two in step,
     * so the count need not equal the list's size.
     */
    private int tradeCnt = 0;
    /**
     * Starts empty, not null, so it can be iterated before any setter runs.
     */
    private List<EstateTradeInfo> estateTradeInfoList = new ArrayList<>();
    /**
     * Same name and default as in SubmitComplaintResponse; it stays 0 when the reply does not set
     * it.
     */
    private int complaintOverLimit = 0;
    /**
     * 是否优质房源
     */
    private String isGoodExposure = "";

    /**
     * Starts as ""; no method in this class reads it.
     */
    private String forward = "";

    /**
     * 房源状态
     */
    private int houseState;

    public int getAboveFiveYear() {
        return aboveFiveYear;
    }

    public void setAboveFiveYear(int aboveFiveYear) {
        this.aboveFiveYear = aboveFiveYear;
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getDecorateType() {
        return decorateType;
    }

    public void setDecorateType(String decorateType) {
        this.decorateType = decorateType;
    }

    public long getEstateId() {
        return estateId;
    }

    public void setEstateId(long estateId) {
        this.estateId = estateId;
    }

    public String getEstateName() {
        return estateName;
    }

    public void setEstateName(String estateName) {
        this.estateName = estateName;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's edits change this response.
     */
    public List<EstateTradeInfo> getEstateTradeInfoList() {
        return estateTradeInfoList;
    }

    public void setEstateTradeInfoList(List<EstateTradeInfo> estateTradeInfoList) {
        this.estateTradeInfoList = estateTradeInfoList;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    public String getFloorType() {
        return floorType;
    }

    public void setFloorType(String floorType) {
        this.floorType = floorType;
    }

    /**
     * The int goodExposure and the String isGoodExposure are stored separately, and nothing here
     * keeps them in agreement.
     */
    public int getGoodExposure() {
        return goodExposure;
    }

    public void setGoodExposure(int goodExposure) {
        this.goodExposure = goodExposure;
    }

    public long getHouseId() {
        return houseId;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    /**
     * Returns the stored list itself; getImageUrlList instead builds a new list holding these same
     * items.
     */
    public List<HouseImageModel> getHouseImageList() {
        return houseImageList;
    }

    /**
     * A null passed here stays null for getHouseImageList until the next getImageUrlList call
     * replaces it with an empty list.
     */
    public void setHouseImageList(List<HouseImageModel> houseImageList) {
        this.houseImageList = houseImageList;
    }

    public String getHouseRoom() {
        return houseRoom;
    }

    public void setHouseRoom(String houseRoom) {
        this.houseRoom = houseRoom;
    }

    public String getHouseSpace() {
        return houseSpace;
    }

    public void setHouseSpace(String houseSpace) {
        this.houseSpace = houseSpace;
    }

    public String getHouseVideoPic() {
        return houseVideoPic;
    }

    public void setHouseVideoPic(String houseVideoPic) {
        this.houseVideoPic = houseVideoPic;
    }

    public String getHouseVideoUrl() {
        return houseVideoUrl;
    }

    public void setHouseVideoUrl(String houseVideoUrl) {
        this.houseVideoUrl = houseVideoUrl;
    }

    public int getOnlyOne() {
        return onlyOne;
    }

    public void setOnlyOne(int onlyOne) {
        this.onlyOne = onlyOne;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public int getRentOrSale() {
        return rentOrSale;
    }

    public void setRentOrSale(int rentOrSale) {
        this.rentOrSale = rentOrSale;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public int getSchool() {
        return school;
    }

    public void setSchool(int school) {
        this.school = school;
    }

    public int getSeekHouseCnt() {
        return seekHouseCnt;
    }

    public void setSeekHouseCnt(int seekHouseCnt) {
        this.seekHouseCnt = seekHouseCnt;
    }

    public List<SeekHouseInfo> getSeekHouseInfoList() {
        return seekHouseInfoList;
    }

    public void setSeekHouseInfoList(List<SeekHouseInfo> seekHouseInfoList) {
        this.seekHouseInfoList = seekHouseInfoList;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public int getSubway() {
        return subway;
    }

    public void setSubway(int subway) {
        this.subway = subway;
    }

    public String getThumbImg() {
        return thumbImg;
    }

    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }

    public int getTradeCnt() {
        return tradeCnt;
    }

    public void setTradeCnt(int tradeCnt) {
        this.tradeCnt = tradeCnt;
    }

    public String getUnitNum() {
        return unitNum;
    }

    public void setUnitNum(String unitNum) {
        this.unitNum = unitNum;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public int getVideoNum() {
        return videoNum;
    }

    public void setVideoNum(int videoNum) {
        this.videoNum = videoNum;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    /**
     * minPrice and maxPrice are longs while price and unitPrice are Strings; nothing here derives
     * one from another.
     */
    public long getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(long maxPrice) {
        this.maxPrice = maxPrice;
    }

    public long getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(long minPrice) {
        this.minPrice = minPrice;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public long getAgentId() {
        return agentId;
    }

    public void setAgentId(long agentId) {
        this.agentId = agentId;
    }

    public String getAgentPic() {
        return agentPic;
    }

    public void setAgentPic(String agentPic) {
        this.agentPic = agentPic;
    }

    public String getAgentTel() {
        return agentTel;
    }

    public void setAgentTel(String agentTel) {
        this.agentTel = agentTel;
    }

    public String getElevatorNum() {
        return elevatorNum;
    }

    public void setElevatorNum(String elevatorNum) {
        this.elevatorNum = elevatorNum;
    }

    public String getFloorHouseNum() {
        return floorHouseNum;
    }

    public void setFloorHouseNum(String floorHouseNum) {
        this.floorHouseNum = floorHouseNum;
    }

    public String getIsGoodExposure() {
        return isGoodExposure;
    }

    public void setIsGoodExposure(String isGoodExposure) {
        this.isGoodExposure = isGoodExposure;
    }

    public String getForward() {
        return forward;
    }

    public void setForward(String forward) {
        this.forward = forward;
    }

    public String getSubwayLine() {
        return subwayLine;
    }

    public void setSubwayLine(String subwayLine) {
        this.subwayLine = subwayLine;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as no video, and a thumbnail alone does not count.
     * For example, houseVideoUrl "" with houseVideoPic set returns false.
     */
    public boolean hasVideo() {
        if (TextUtils.isEmpty(houseVideoUrl)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Compares with url.equals, so a null url throws NullPointerException, while a null
     * houseVideoPic just gives false. Passing the URL of the first item from getImageUrlList
     * returns true when that item is the thumbnail.
     */
    public boolean isVideoPic(String url) {
        if (url.equals(houseVideoPic)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds a new list on each call. If houseVideoPic is non-empty, it goes first as an item with
     * an empty description, followed by every house image in order. With a thumbnail and 3 images
     * the result has 4 items, with the thumbnail at index 0; without a thumbnail it has 3.
     */
    public List<HouseImageModel> getImageUrlList() {
        List<HouseImageModel> imageUrlList = new ArrayList<>();
        // Replaces a null houseImageList in place, so addAll below never receives null and later
        // getHouseImageList calls return an empty list.
        if (houseImageList == null) {
            houseImageList = new ArrayList<>();
        }
        if (!TextUtils.isEmpty(houseVideoPic)) {
            // This item is created here and not added to houseImageList, so it appears only in the
            // returned list.
            HouseImageModel videoPic = new HouseImageModel();
            videoPic.setImgUrl(houseVideoPic);
            // An empty description, not null.
            videoPic.setDescription("");
            imageUrlList.add(videoPic);
        }
        // Added after the thumbnail, so house images start at index 1 when a thumbnail exists; the
        // items are the same objects held in houseImageList.
        imageUrlList.addAll(houseImageList);
        return imageUrlList;
    }

    public String getMendianName() {
        return mendianName;
    }

    public void setMendianName(String mendianName) {
        this.mendianName = mendianName;
    }

    public int getComplaintOverLimit() {
        return complaintOverLimit;
    }

    public void setComplaintOverLimit(int complaintOverLimit) {
        this.complaintOverLimit = complaintOverLimit;
    }

    public int getHouseState() {
        return houseState;
    }

    public void setHouseState(int houseState) {
        this.houseState = houseState;
    }
}
