package com.garvimex.lovehouse.bean.map;

/**
 * 列表类地图请求（按级别、地铁站、地铁线、小区）的公共参数：分页、排序、用户和所选区域/站点/线路。
 * Never sent as itself; each subclass carries its own path.
 */
public class MapRequest extends BaseMapRequest {

    private long userId;
    private int pageSize;
    private int offset; // 已取到的条数
    private int sequence; // 排序方式，0 默认
    private int areaId; // 小区/区域id
    private long excludeHouseId; // 周边房源里不列出的房源
    private int rooms;
    private int stationId;
    private String stationName;
    private int subwayNo; // 地铁线id
    private int subwayFlag;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public long getExcludeHouseId() {
        return excludeHouseId;
    }

    public void setExcludeHouseId(long excludeHouseId) {
        this.excludeHouseId = excludeHouseId;
    }

    public int getRooms() {
        return rooms;
    }

    public void setRooms(int rooms) {
        this.rooms = rooms;
    }

    public int getStationId() {
        return stationId;
    }

    public void setStationId(int stationId) {
        this.stationId = stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public int getSubwayNo() {
        return subwayNo;
    }

    public void setSubwayNo(int subwayNo) {
        this.subwayNo = subwayNo;
    }

    public int getSubwayFlag() {
        return subwayFlag;
    }

    public void setSubwayFlag(int subwayFlag) {
        this.subwayFlag = subwayFlag;
    }
}
