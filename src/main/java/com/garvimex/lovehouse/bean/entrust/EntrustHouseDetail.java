/*
 * Plain data bean for one entrusted house in a list, holding estate, room, price, media and count
 * fields, with getters and setters and no logic. Most text fields start as "" and stay non-null
 * unless a setter passes null, while building starts as null. Numeric fields start at 0. It is the
 * element type of the list in EntrustManagementInfoResponse, and its houseId, rentOrSale and
 * hasHouseId match the three values EntrustManagementDetailRequest sends.
 */
package com.garvimex.lovehouse.bean.entrust;

/*
* 委托房源信息
* */
public class EntrustHouseDetail {
    /*
    * 小区ID
    * */
    private long estateId;
    /*
    * 小区名字
    * */
    private String estateName = "";
    /*
    * 业务线类型
    * */
    private int rentOrSale;
    /*
    * 房间信息
    * */
    private String room = "";
    /*
    * 房源ID
    * */
    private long houseId;
    /**
     * An int kept beside houseId; the detail request has a field of the same name and type, so the
     * value read here can be passed on as it is.
     */
    private int hasHouseId;
    /*
    * 房源图片
    * */
    private String houseImage = "";
    /*
    * 视频图片
    * */
    private String videoPic = "";
    /*
    * 房源视频数量
    * */
    private int videoNum;
    /**
     * block starts as "" but building does not, so code that reads building must allow for null.
     */
    private String block = "";
    private String building;
    /*
    * 价格
    * */
    private String price = "";
    /**
     * Starts at 0; no method here derives or checks it.
     */
    private int estateTurnoverCnt;
    /**
     * 房源状态
     */
    private int houseState;

    /*
    * 带看次数
    * */
    private int seekHouseCnt;

    public int getHouseState() {
        return houseState;
    }

    public void setHouseState(int houseState) {
        this.houseState = houseState;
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

    public int getEstateTurnoverCnt() {
        return estateTurnoverCnt;
    }

    public void setEstateTurnoverCnt(int estateTurnoverCnt) {
        this.estateTurnoverCnt = estateTurnoverCnt;
    }

    public int getHasHouseId() {
        return hasHouseId;
    }

    public void setHasHouseId(int hasHouseId) {
        this.hasHouseId = hasHouseId;
    }

    public long getHouseId() {
        return houseId;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    public String getHouseImage() {
        return houseImage;
    }

    public void setHouseImage(String houseImage) {
        this.houseImage = houseImage;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public int getSeekHouseCnt() {
        return seekHouseCnt;
    }

    public void setSeekHouseCnt(int seekHouseCnt) {
        this.seekHouseCnt = seekHouseCnt;
    }

    public int getVideoNum() {
        return videoNum;
    }

    public void setVideoNum(int videoNum) {
        this.videoNum = videoNum;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public void setVideoPic(String videoPic) {
        this.videoPic = videoPic;
    }


}
