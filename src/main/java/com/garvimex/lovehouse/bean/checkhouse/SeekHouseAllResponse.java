/*
 * Response bean for a house list screen, extending the framework Response with three counts and
 * two HouseBaseModel lists: houses the user wants to see and houses picked by a recommender. The
 * lists are stored and returned as given, so they stay null if the response lacked them.
 */
package com.garvimex.lovehouse.bean.checkhouse;

import com.quanoza.framework.rest.Response;
import com.garvimex.lovehouse.bean.checking.HouseBaseModel;

import java.util.List;

/**
 * @Description 房源列表 房源数目Model
 */
public class SeekHouseAllResponse extends Response {


    /**
     * 相应的房源数据
     */
    private int total;

    /**
     * Count of recommended houses; nothing here ties it to the size of recommendRows.
     */
    private int assigneeRecommend;

    /**
     * Count of wanted houses; nothing here ties it to the size of wantSeeRows.
     */
    private int wantSee;

    /**
     * 想要看的房源列表
     */
    private List<HouseBaseModel> wantSeeRows;

    /**
     * 被房源推荐师推荐的房源列表
     */
    private List<HouseBaseModel> recommendRows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getAssigneeRecommend() {
        return assigneeRecommend;
    }

    public void setAssigneeRecommend(int assigneeRecommend) {
        this.assigneeRecommend = assigneeRecommend;
    }

    public int getWantSee() {
        return wantSee;
    }

    public void setWantSee(int wantSee) {
        this.wantSee = wantSee;
    }

    public List<HouseBaseModel> getWantSeeRows() {
        return wantSeeRows;
    }

    public void setWantSeeRows(List<HouseBaseModel> wantSeeRows) {
        this.wantSeeRows = wantSeeRows;
    }

    /**
     * Returns the stored list itself, so changes by a caller show through this bean.
     */
    public List<HouseBaseModel> getRecommendRows() {
        return recommendRows;
    }

    public void setRecommendRows(List<HouseBaseModel> recommendRows) {
        this.recommendRows = recommendRows;
    }
}
