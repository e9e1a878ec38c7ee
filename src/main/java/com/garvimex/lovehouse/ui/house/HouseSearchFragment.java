/*
 * Drives a house search screen where typed text becomes keyword suggestions and a chosen keyword
 * becomes a map location handed back to the caller. Text changes, list taps and the keyboard
 * search action go to listener objects bound to this fragment, which reach its lists, handler and
 * search methods through the static accessors. Queries go to HouseSearchPresenter, which calls
 * back onKeywordResult and onMapResult. onSearchStatus switches which of the history list,
 * suggestion list or no-data text is visible. The int type, read from the "rent_or_sell" argument,
 * selects history, cache entry and analytics value throughout.
 */
package com.garvimex.lovehouse.ui.house;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.map.MapResponse;
import com.garvimex.lovehouse.bean.search.KeywordModel;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.ui.house.presenter.HouseSearchPresenter;
import com.garvimex.lovehouse.ui.house.presenter.HouseSearchPresenter.SearchPageStatus;
import com.garvimex.lovehouse.ui.map.enums.BusinessEnum;
import com.garvimex.lovehouse.ui.map.search.BusinessModel;
import com.garvimex.lovehouse.widget.GarvimexEditText;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import unnamed.SearchHandler;
import unnamed.SearchKeywordWatcher;
import unnamed.SearchKeywordItemClickListener;
import unnamed.SearchBusinessItemClickListener;
import unnamed.SearchEditorActionListener;
import unnamed.SearchWatcherReset;
import unnamed.KeywordResultAdapter;
import unnamed.HistoryKeywordAdapter;
import unnamed.BusinessModelCache;
import unnamed.ClickGuard;
import unnamed.KeyboardUtil;
import unnamed.AnalyticsTracker;
import unnamed.FeedbackHelper;
import unnamed.ToastUtils;

@EFragment(R.layout.search_edit_layout)
public class HouseSearchFragment extends BaseFragment implements HouseSearchPresenter.ResultListener {

    @ViewById(R.id.searchEdit)
    public GarvimexEditText searchEdit;

    @ViewById(R.id.search_history_listview)
    ListView historyListView;

    @ViewById(R.id.search_auto_key_listview)
    ListView autoKeyListView;

    @ViewById(R.id.search_btn)
    TextView searchButton;

    @ViewById(R.id.noData)
    TextView noDataView;

    @ViewById(R.id.history_root_layout)
    RelativeLayout historyRootLayout;
    @ViewById(R.id.search_edit_layout)
    RelativeLayout searchEditLayout;

    private HouseSearchPresenter searchPresenter;

    private HistoryKeywordAdapter historyAdapter;

    /**
     * Read from the "rent_or_sell" argument in onCreate; 0 maps to BusinessEnum.RENT and any other
     * value to SALE_SECONDHAND.
     */
    private int type = 0;

    /**
     * Suggestions for the current text; KeywordResultAdapter receives this list and
     * historyKeywords together, so both are shared with the adapters and listeners.
     */
    private List<KeywordModel> keywordResults;
    private List<KeywordModel> historyKeywords;

    /**
     * A SearchHandler bound to this fragment, handed to the listener classes through getHandler.
     */
    private final Handler handler;
    private TextWatcher editWatcher;


    private AdapterView.OnItemClickListener autoKeyItemClickListener;
    private AdapterView.OnItemClickListener historyItemClickListener;
    private TextView.OnEditorActionListener editorActionListener;

    /**
     * Listeners are built here, before any view exists, and are attached to views in setupViews.
     */
    public HouseSearchFragment() {
        keywordResults = new ArrayList<KeywordModel>();
        historyKeywords = new ArrayList<KeywordModel>();
        handler = new SearchHandler(this);
        editWatcher = new SearchKeywordWatcher(this);
        autoKeyItemClickListener = new SearchKeywordItemClickListener(this);
        historyItemClickListener = new SearchBusinessItemClickListener(this);
        editorActionListener = new SearchEditorActionListener(this);
    }

    // Accessors used by the listener classes
    public static Handler getHandler(HouseSearchFragment fragment) {
        return fragment.handler;
    }

    public static void searchKeyword(HouseSearchFragment fragment, String keyword) {
        fragment.search(keyword);
    }

    public static List<KeywordModel> getKeywordResults(HouseSearchFragment fragment) {
        return fragment.keywordResults;
    }

    public static List<KeywordModel> getHistoryKeywords(HouseSearchFragment fragment) {
        return fragment.historyKeywords;
    }

    public static void performSearch(HouseSearchFragment fragment) {
        fragment.doSearch();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registering this fragment as result listener routes presenter results into
        // onKeywordResult and onMapResult.
        searchPresenter = new HouseSearchPresenter(this);
        searchPresenter.setResultListener(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Defaults to 0, rent, when the argument is missing or the fragment has no arguments
            // at all.
            type = arguments.getInt("rent_or_sell", 0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FeedbackHelper.attach(getActivity(), view);
    }

    @AfterViews
    void setupViews() {
        // Starts with every result panel hidden; search("") then loads the stored history for this
        // type.
        onSearchStatus(SearchPageStatus.NoSearchWithoutHistory);
        search("");
        searchEdit.getmEditText().setSingleLine();
        searchEdit.getmEditText().setHint("请输入小区名或地址");
        searchEdit.getmEditText().setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.getmEditText().setOnEditorActionListener(editorActionListener);

        searchEdit.setEditTextStyle(R.style.text_16_333333);

        searchEdit.setEditorWatchListener(editWatcher);
        searchEdit.getmEditText().setFocusable(true);
        searchEdit.getmEditText().setFocusableInTouchMode(true);
        searchEdit.getmEditText().requestFocus();
        focusAndShowKeyboard(searchEdit.getmEditText());
        autoKeyListView.setOnItemClickListener(autoKeyItemClickListener);
        historyListView.setOnItemClickListener(historyItemClickListener);

        // On API 19 and below both lists get an explicit selector drawable.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            historyListView.setSelector(getResources().getDrawable(R.drawable.bg_black_a10_selector));
            autoKeyListView.setSelector(getResources().getDrawable(R.drawable.bg_black_a10_selector));
        }

        // loadHistory notifies this adapter; in HouseSearchFragment_ that call is posted to the
        // main looper, so it runs after this method has assigned the adapter.
        historyAdapter = new HistoryKeywordAdapter(getActivity(), historyKeywords);
        historyListView.setAdapter(historyAdapter);

        // Fades the search bar in from transparent to opaque over 1200 ms.
        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        alpha.setDuration(1200);
        searchEditLayout.setAnimation(alpha);

        // Must run last so the restored text replaces anything set while configuring the editor.
        restoreLastSearch();
    }

    @Click(R.id.search_btn)
    public void onSearchClicked() {
        // Taps that ClickGuard reports as too fast are dropped, so one burst of taps starts one
        // search.
        if (!ClickGuard.isFastClick()) {
            doSearch();
        }
    }

    @Click(R.id.clearHistroy)
    public void onClearHistoryClicked() {
        // Clears the in-memory list and the stored history for this type, then hides every panel.
        historyKeywords.clear();
        searchPresenter.clearHistory(type);
        onSearchStatus(SearchPageStatus.NoSearchWithoutHistory);
    }

    private void doSearch() {
        String keyword = searchEdit.getmEditText().getText().toString();
        // Whitespace-only input such as "   " fails the trim check and shows the empty-keyword
        // toast instead.
        if (!TextUtils.isEmpty(keyword) && keyword.trim().length() != 0) {
            // This model only carries the keyword as its city for reportSearchStats; estate type
            // "-1" goes on the KeywordModel passed to applyKeyword.
            BusinessModel businessModel = new BusinessModel();
            businessModel.setType(BusinessModel.BusinessType.KEYWORD);
            businessModel.setCity(keyword);
            KeywordModel keywordModel = new KeywordModel();
            keywordModel.setKeywords(keyword);
            keywordModel.setEstateType("-1");
            applyKeyword(keywordModel);
            reportSearchStats(businessModel.getCity(), null, 0, null, null, null);
            // Replaces the watcher installed in setupViews with a SearchWatcherReset bound to this
            // fragment.
            searchEdit.setEditorWatchListener(new SearchWatcherReset(this));
        } else {
            showToast("未输入关键字");
        }
    }

    private void search(String keyword) {
        // Non-empty text asks the presenter for suggestions; empty text shows history instead.
        if (!TextUtils.isEmpty(keyword)) {
            searchPresenter.searchKeyword(keyword, type);
        } else {
            loadHistory();
        }
    }

    @Click(R.id.top_title_back_view)
    public void onBackClicked() {
        remove();
    }

    @UiThread
    @Override
    public void onSearchStatus(final SearchPageStatus status) {
        // All three panels are hidden first, so each status shows at most one;
        // NoSearchWithoutHistory leaves all hidden.
        historyRootLayout.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        autoKeyListView.setVisibility(View.GONE);
        if (status.equals(SearchPageStatus.NoSearchWithHistory))
            historyRootLayout.setVisibility(View.VISIBLE);
        else if (status.equals(SearchPageStatus.SearchWithResult))
            autoKeyListView.setVisibility(View.VISIBLE);
        else if (status.equals(SearchPageStatus.SearchWithoutResult)) {
            noDataView.setText("没有搜索到相关信息");
            noDataView.setVisibility(View.VISIBLE);
        } else if (status.equals(SearchPageStatus.SearchWithError)) {
            noDataView.setText("当前网络故障，请检查您的网络");
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    @UiThread
    public void loadHistory() {
        // Reloads from the presenter each time, so the list mirrors stored history for the current
        // type.
        historyKeywords.clear();
        historyKeywords.addAll(searchPresenter.queryHistory(type));
        if (historyKeywords.size() == 0) {
            onSearchStatus(SearchPageStatus.NoSearchWithoutHistory);
        } else {
            historyAdapter.notifyDataSetChanged();
            onSearchStatus(SearchPageStatus.NoSearchWithHistory);
        }
    }

    @UiThread
    void showAutoKeyResults(String word) {
        if (getActivity() != null) {
            // Skipped when detached; a new adapter is built for each result set with the searched
            // word.
            if (keywordResults.size() > 0) {
                KeywordResultAdapter adapter = new KeywordResultAdapter(getActivity(), keywordResults, historyKeywords, word);
                autoKeyListView.setAdapter(adapter);
                onSearchStatus(SearchPageStatus.SearchWithResult);
            } else {
                onSearchStatus(SearchPageStatus.SearchWithoutResult);
            }
        }
    }

    @Override
    public void onKeywordResult(List<KeywordModel> keywords, String word) {
        // Drops stale responses: if the user typed "ab" then "abc", results for "ab" no longer
        // match the editor text and are ignored.
        if (word.equals(searchEdit.getEditorText())) {
            keywordResults.clear();
            keywordResults.addAll(keywords);
            showAutoKeyResults(word);
        }
    }

    public void applyKeyword(KeywordModel item) {
        String word = "";
        // A null item leaves the editor text untouched but is still passed to saveHistory and
        // searchLocation.
        if (item != null) {
            word = item.getKeywords();
        }
        if (!TextUtils.isEmpty(word)) {
            searchEdit.getmEditText().setText(word);
            searchEdit.getmEditText().setSelection(word.length());
        }
        searchPresenter.saveHistory(type, item);
        // Any exception from the location lookup is caught here and shown as a network toast.
        try {
            searchPresenter.searchLocation(item, type);
        } catch (Exception e) {
            e.printStackTrace();
            showToast("网络状况不好");
        }
    }

    public void reportSearchStats(String btnText, String tagName, int labels, String cityCode, String cityName, String eventLabel) {
        AnalyticsTracker.getInstance().reset();
        AnalyticsTracker.getInstance().setCityCode(cityCode);
        AnalyticsTracker.getInstance().setCityName(cityName);
        AnalyticsTracker.getInstance().setBtnText(btnText);
        AnalyticsTracker.getInstance().setTagName(tagName);
        AnalyticsTracker.getInstance().setEventLabel(eventLabel);
        AnalyticsTracker.getInstance().setLabels(String.valueOf(labels));
        // Type 0 is reported as "0"; every other type, such as 2, is reported as "1".
        if (type == 0) {
            AnalyticsTracker.getInstance().setRentOrSell(String.valueOf(0));
        } else {
            AnalyticsTracker.getInstance().setRentOrSell(String.valueOf(1));
        }
        AnalyticsTracker.getInstance().commit();
    }

    @Override
    public void onMapResult(MapResponse mapResponse) {
        handleLocation(mapResponse);
    }


    @UiThread
    void showToast(String word) {
        if (getActivity() != null)
            ToastUtils.createCenteredToast(getActivity(), word);
    }


    @UiThread
    public void handleLocation(MapResponse mapResponse) {
        if (mapResponse != null) {
            // A zero latitude or longitude counts as not found: the user is told to change the
            // keyword and the cached model for this business is dropped.
            if (mapResponse.getLat() == 0 || mapResponse.getLon() == 0) {
                showToast("找不到目标位置，请更换关键词");
                BusinessModelCache.remove(type == 0 ? BusinessEnum.RENT : BusinessEnum.SALE_SECONDHAND);
            } else {
                finishWithResult(mapResponse);
            }
        }
    }

    @Override
    public void onPause() {
        if (getActivity() != null)
            KeyboardUtil.hideKeyboard(getActivity(), getView());
        super.onPause();
    }

    private void focusAndShowKeyboard(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 requests the soft keyboard as a plain show request.
        imm.showSoftInput(editText, 0);
    }

    private BusinessEnum getBusinessEnum() {
        return type == 0 ? BusinessEnum.RENT : BusinessEnum.SALE_SECONDHAND;
    }

    private void restoreLastSearch() {
        String keyword = "";
        // Only a cached model of KEYWORD type restores text; otherwise the editor is set to ""
        // with the cursor at 0.
        if (BusinessModelCache.isKeyword(getBusinessEnum())) {
            BusinessModel businessModel = BusinessModelCache.getModel(getBusinessEnum());
            if (businessModel == null || !businessModel.getType().equals(BusinessModel.BusinessType.KEYWORD)) {
                keyword = "";
            } else {
                keyword = businessModel.getCity();
            }
        }
        setSearchText(keyword);
    }


    public void setSearchText(String text) {
        searchEdit.getmEditText().setText(text);
        searchEdit.getmEditText().setSelection(text.length());
    }
}
