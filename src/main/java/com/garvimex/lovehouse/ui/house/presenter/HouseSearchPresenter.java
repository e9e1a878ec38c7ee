/*
 * Drives a house search screen: it fetches keyword suggestions for the current city, runs a
 * location search for a chosen suggestion, and reads, saves and clears search history kept in a
 * local database. Network calls go through RequestSender with the owning fragment. Answers reach a
 * ResultListener held in a static field, so setting it on one presenter replaces it for every
 * presenter. The city and the database helper are loaded once in the constructor. In the history
 * and location methods, rentOrSale 0 means rent and any other value means sale.
 */
package com.garvimex.lovehouse.ui.house.presenter;

import android.text.TextUtils;

import com.garvimex.lovehouse.MyApplication;
import com.garvimex.lovehouse.bean.city.CityDBItem;
import com.garvimex.lovehouse.bean.city.CityManager;
import com.garvimex.lovehouse.bean.map.MapResponse;
import com.garvimex.lovehouse.bean.search.GetLocationSearchRequest;
import com.garvimex.lovehouse.bean.search.HistoryBean;
import com.garvimex.lovehouse.bean.search.KeywordModel;
import com.garvimex.lovehouse.bean.search.KeywordResponse;
import com.garvimex.lovehouse.bean.search.KeywordSearchRequest;
import com.garvimex.lovehouse.bean.search.SearchInfoDBUtil;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.ui.map.enums.BusinessEnum;
import com.garvimex.lovehouse.ui.map.search.BusinessModel;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;

import unnamed.BusinessModelCache;
import unnamed.HistoryInsertTask;
import unnamed.MapStatusCache;
import unnamed.NoOpSearchCallback;
import unnamed.RequestSender;

public class HouseSearchPresenter {

    /**
     * Static and shared by all instances. It starts as a NoOpSearchCallback so that callbacks
     * arriving before setResultListener still have a target.
     */
    static ResultListener resultListener = new NoOpSearchCallback();
    /**
     * Captured once in initData and never refreshed, so a later change of the current city is not
     * seen by this presenter.
     */
    private CityDBItem city;
    private SearchInfoDBUtil searchInfoDB;
    public BaseFragment fragment;

    /**
     * 搜索页面状态
     */
    public enum SearchPageStatus {
        NoSearchWithHistory, NoSearchWithoutHistory, SearchWithResult, SearchWithoutResult, SearchWithError
    }

    /**
     * Static accessor that gives code outside the class the history database helper of a given
     * presenter.
     */
    public static SearchInfoDBUtil getSearchInfoDB(HouseSearchPresenter presenter) {
        return presenter.searchInfoDB;
    }

    public HouseSearchPresenter(BaseFragment fragment) {
        this.fragment = fragment;
        initData();
    }

    public void setResultListener(ResultListener resultListener) {
        // Writes the static field through an instance reference, so the last presenter to call
        // this decides where every presenter's results go.
        this.resultListener = resultListener;
    }

    private void initData() {
        city = CityManager.getInstance(MyApplication.getInstance())
                .getCurrentCity();
        searchInfoDB = new SearchInfoDBUtil(MyApplication.getInstance());
    }

    /**
     * Sends the keyword with the current city's province id. A success with a non-null keyword
     * list is passed on together with the original keyword, so the caller can match results to the
     * query. A null response or null list reports SearchWithoutResult, and a failure reports
     * SearchWithError.
     */
    public void searchKeyword(final String keyword, final int rentOrSale) {
        // Created per call and captured by the callback; it is cleared before filling so it holds
        // only this response's keywords.
        final List<KeywordModel> list = new ArrayList<KeywordModel>();
        KeywordSearchRequest request = new KeywordSearchRequest();
        request.setCity(city.getProvinceId() + "");
        request.setKey(keyword);
        request.setRentOrSale(rentOrSale);
        RequestSender.send(fragment, request,
                new IwjwRespListener<KeywordResponse>() {
                    @Override
                    public void onJsonSuccess(KeywordResponse resultJson) {
                        if (resultJson != null
                                && resultJson.getKeywordList() != null) {
                            list.clear();
                            list.addAll(resultJson.getKeywordList());
                            resultListener.onKeywordResult(list, keyword);
                        } else {
                            // 请求成功，关键词为空
                            resultListener.onSearchStatus(SearchPageStatus.SearchWithoutResult);
                        }
                    }

                    @Override
                    public void onFailInfo(String error) {
                        resultListener.onSearchStatus(SearchPageStatus.SearchWithError);
                        // The listener learns of the error before the base class runs its own
                        // failure handling.
                        super.onFailInfo(error);
                    }
                });

    }

    /**
     * 0 deletes rent history (type 0); any other value deletes sale history (type 1).
     */
    public void clearHistory(int rentOrSale) {
        if (rentOrSale == 0) {
            // 删除租房历史记录
            searchInfoDB.deleteType(0);
        } else {
            // 删除售房历史记录
            searchInfoDB.deleteType(1);
        }
    }

    /**
     * 检索某个模糊关键词
     *
     * @throws Exception
     */
    public void searchLocation(
            final KeywordModel keywordModel,
            final int rentOrSale) throws Exception {
        // estateType is parsed as an int more than once, so a non-numeric type throws
        // NumberFormatException out of this method before any request is sent.
        final GetLocationSearchRequest request = new GetLocationSearchRequest();

        BusinessModel bm = new BusinessModel();
        bm.setType(BusinessModel.BusinessType.KEYWORD);
        // The type decides where estateId goes: for type 0 it is parsed into the sort order, for
        // type 1 it is stored as the name, and otherwise it is stored as the pinyin. The keywords
        // always go into the city field.
        if (Integer.parseInt(keywordModel.getEstateType()) == 0) {
            bm.setSortOrder(Integer.parseInt(keywordModel.getEstateId()));
        } else if (Integer.parseInt(keywordModel.getEstateType()) == 1) {
            bm.setName(keywordModel.getEstateId());
        } else {
            bm.setPinyin(keywordModel.getEstateId());
        }
        bm.setCity(keywordModel.getKeywords());

        request.setTipsType(Integer.parseInt(keywordModel.getEstateType()));
        // areaId is set only for a non-empty estateId. When it is set, the id must parse as an
        // int, or this throws as well.
        if (!TextUtils.isEmpty(keywordModel.getEstateId())) {
            request.setCityId(keywordModel.getCityId());
            request.setAreaId(Integer.parseInt(keywordModel.getEstateId()));
        }
        request.setKey(keywordModel.getKeywords());
        // The map position and zoom come from the cache entry for the chosen business, RENT or
        // SALE_SECONDHAND. Casting the zoom to int drops its fractional part, so 15.7 becomes
        // level 15.
        if (rentOrSale == 0) {
            request.setRentOrSale(0);
            request.setCity(city.getProvinceId() + "");
            request.setLat(MapStatusCache.getLatitude(BusinessEnum.RENT));
            request.setLon(MapStatusCache.getLongitude(BusinessEnum.RENT));
            request.setLevel((int) MapStatusCache.getZoom(BusinessEnum.RENT));
            RequestSender.send(fragment, request, new IwjwRespListener<MapResponse>() {
                @Override
                public void onJsonSuccess(MapResponse resultJson) {
                    // Only success is forwarded; failures go to the base IwjwRespListener handling
                    // and never reach the listener.
                    resultListener.onMapResult(resultJson);
                }
            });

            // Stores the selection model under the rent business once the request has been handed
            // to RequestSender.
            BusinessModelCache.put(BusinessEnum.RENT, bm);
        } else {
            request.setRentOrSale(1);
            request.setCity(city.getProvinceId() + "");
            request.setLat(MapStatusCache.getLatitude(BusinessEnum.SALE_SECONDHAND));
            request.setLon(MapStatusCache.getLongitude(BusinessEnum.SALE_SECONDHAND));
            request.setLevel((int) MapStatusCache.getZoom(BusinessEnum.SALE_SECONDHAND));
            RequestSender.send(fragment, request, new IwjwRespListener<MapResponse>() {
                @Override
                public void onJsonSuccess(MapResponse resultJson) {
                    resultListener.onMapResult(resultJson);
                }
            });


            // The same as the rent branch, but the model is stored under SALE_SECONDHAND.
            BusinessModelCache.put(BusinessEnum.SALE_SECONDHAND, bm);
        }

    }

    /**
     * 后台保存历史记录
     */
    public void saveHistory(final int rentOrSale, final KeywordModel keywordModel) {
        // The insert runs as a HistoryInsertTask on BackgroundExecutor and this method returns
        // without waiting for it. A queryHistory call made straight afterwards may not yet include
        // the new entry.
        BackgroundExecutor.execute(new HistoryInsertTask(this, rentOrSale, keywordModel));
    }

    /**
     * Converts each stored HistoryBean of the chosen type into a KeywordModel, keeping the order
     * returned by queryAll. The bean's key becomes the keywords field. An empty table yields an
     * empty list.
     */
    public List<KeywordModel> queryHistory(int rentOrSale) {
        List<KeywordModel> list = new ArrayList<KeywordModel>();
        List<HistoryBean> historyBeans;
        if (rentOrSale == 0) {
            historyBeans = searchInfoDB.queryAll(0);// 租房
        } else {
            historyBeans = searchInfoDB.queryAll(1); // 售房
        }
        for (int i = 0; i < historyBeans.size(); i++) {
            KeywordModel model = new KeywordModel();
            HistoryBean historyBean = historyBeans.get(i);
            model.setEstateId(historyBean.getEstateId());
            model.setEstateName(historyBean.getEstateName());
            model.setEstateType(historyBean.getEstateType());
            model.setKeywords(historyBean.getKey());
            model.setCityId(historyBean.getCityId());
            list.add(model);
        }
        return list;
    }

    public interface ResultListener {
        public void onSearchStatus(SearchPageStatus status);

        public void onKeywordResult(List<KeywordModel> list, String keyword);

        public void onMapResult(MapResponse response);
    }

}
