/*
 * Searches estates by keyword within one city for the entrust flow. SearchHandler turns message 0
 * carrying a KEYWORD string into search, and search ignores empty keywords. queryEstates drops a
 * keyword that no longer matches the edit box, then sends a QueryEstateRequest with cityId. A
 * successful response replaces estates and goes to showResults, which builds or refreshes the
 * adapter and switches the state. setResultListener moves the result area between three states,
 * and static accessors let the separate listener classes reach the handler, the estate list and
 * the selected estate.
 */
package com.garvimex.lovehouse.ui.housingtrust.enturst;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quanoza.framework.backstack.BackOpFragmentActivity;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.entrust.QueryEstateModel;
import com.garvimex.lovehouse.bean.entrust.QueryEstateRequest;
import com.garvimex.lovehouse.bean.entrust.QueryEstateResponse;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.BaseActivity;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.ui.map.enums.BusinessEnum;
import com.garvimex.lovehouse.ui.map.search.BusinessModel;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import unnamed.BusinessModelCache;
import unnamed.EntrustSearchEditorListener;
import unnamed.EntrustSearchItemClickListener;
import unnamed.EntrustSearchTextWatcher;
import unnamed.FeedbackHelper;
import unnamed.RequestSender;
import unnamed.SearchKeyAdapter;
import unnamed.SystemUtils;
import unnamed.UserSession;
import unnamed.WeakHandler;

@EFragment(R.layout.entrust_search_layout)
public class EntrustSearchFragment extends BaseFragment {

    @ViewById(R.id.searchEdit)
    EditText searchEdit;

    @ViewById(R.id.resultView)
    View resultView;

    @ViewById(R.id.listView)
    ListView listView;

    @ViewById(R.id.noDataView)
    View noDataView;

    @ViewById(R.id.clearBtn)
    public View clearBtn;
    private SearchKeyAdapter adapter;

    private WeakHandler handler;

    /**
     * Set once in onCreate from the arguments and sent with every estate query.
     */
    private int cityId;

    public static final String KEY_CITY_ID = "entrust_search_city_id";

    /**
     * Replaced by each successful response's list, which may be null or empty; showResults treats
     * both as no result.
     */
    List<QueryEstateModel> estates = new ArrayList<QueryEstateModel>();

    private TextWatcher textWatcher = new EntrustSearchTextWatcher(this);

    private TextView.OnEditorActionListener editorActionListener = new EntrustSearchEditorListener(
            this);

    private AdapterView.OnItemClickListener itemClickListener = new EntrustSearchItemClickListener(
            this);

    private QueryEstateModel selectedEstate;

    /**
     * INIT hides the whole result area, RESULT shows the list, and NO_RESULT shows the empty view
     * in place of the list.
     */
    public enum SearchState {
        INIT, RESULT, NO_RESULT
    }

    public static class SearchHandler extends WeakHandler<EntrustSearchFragment> {
        public SearchHandler(EntrustSearchFragment fragment) {
            super(fragment);
        }

        @Override
        protected void onMessage(EntrustSearchFragment fragment, Message msg) {
            // Only what == 0 triggers a search; that is also the code onClearClicked removes from
            // the queue.
            if (msg.what == 0) {
                Bundle data = msg.getData();
                String keyword = data.getString("KEYWORD");
                fragment.search(keyword);
            }
        }
    }

    /**
     * Returns the model it stored so a caller can use the value in the same expression.
     */
    public static QueryEstateModel setSelectedEstate(EntrustSearchFragment fragment, QueryEstateModel model) {
        fragment.selectedEstate = model;
        return model;
    }

    public static WeakHandler getHandler(EntrustSearchFragment fragment) {
        return fragment.handler;
    }

    public static List getEstates(EntrustSearchFragment fragment) {
        return fragment.estates;
    }

    public static QueryEstateModel getSelectedEstate(EntrustSearchFragment fragment) {
        return fragment.selectedEstate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new SearchHandler(this);
        // getArguments() must be non-null here, and a missing key yields city 0.
        cityId = getArguments().getInt(KEY_CITY_ID);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FeedbackHelper.attach(getActivity(), view.findViewById(R.id.rootmainview));
    }

    @AfterViews
    void afterViews() {

        // The result area starts hidden until a search returns.
        setResultListener(SearchState.INIT);

        // The text is set before the TextWatcher is added, so this prefill searches once directly
        // without also going through the watcher.
        BusinessModel model = BusinessModelCache.getModel(BusinessEnum.RENT);
        if (model != null) {
            String keyword = model.getName();
            searchEdit.setText(keyword);
            search(keyword);
        }

        // The keyboard's action key becomes search and is handled by editorActionListener; focus
        // is taken and the keyboard shown so typing can start at once.
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setOnEditorActionListener(editorActionListener);
        searchEdit.addTextChangedListener(textWatcher);
        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();
        SystemUtils.showKeyboard(searchEdit);

        listView.setOnItemClickListener(itemClickListener);
    }

    @Click(R.id.top_title_back_btn)
    public void onBackClicked() {
        SystemUtils.hideKeyboard(getActivity());
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BackOpFragmentActivity) activity).goBack();
        }
    }

    @Click(R.id.clearBtn)
    public void onClearClicked() {
        // Queued search messages are dropped so a pending keyword cannot reopen results after the
        // box is cleared.
        handler.removeMessages(0);
        searchEdit.setText("");
        setResultListener(SearchState.INIT);
    }

    @Click(R.id.callBtn)
    public void onCallClicked() {
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            String mobile = UserSession.getInstance().getServicePhone();
            // A fixed number is used whenever the session gives a null or empty service phone.
            callPhone(TextUtils.isEmpty(mobile) ? "4001234567" : mobile);
        }
    }

    private void search(final String keyword) {
        // Empty or null keywords never reach the server.
        if (!TextUtils.isEmpty(keyword)) {
            queryEstates(keyword);
        }
    }

    @UiThread
    void setResultListener(SearchState state) {
        if (state.equals(SearchState.INIT)) {
            resultView.setVisibility(View.GONE);
        } else if (state.equals(SearchState.RESULT)) {
            resultView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        } else if (state.equals(SearchState.NO_RESULT)) {
            resultView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    @UiThread
    void showResults(final String keyword) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Estates are checked for null first, so a response without a list shows NO_RESULT
            // instead of failing.
            if (estates == null || estates.size() == 0) {
                setResultListener(SearchState.NO_RESULT);
            } else {
                // The adapter is created once with the first results; later searches pass the new
                // list and keyword to updateData.
                if (adapter == null) {
                    adapter = new SearchKeyAdapter(getActivity(), estates, keyword);
                    listView.setAdapter(adapter);
                } else {
                    adapter.updateData(estates, keyword);
                }
                setResultListener(SearchState.RESULT);
            }
        }
    }

    void queryEstates(final String keyword) {
        // Skip stale requests whose keyword no longer matches the input
        if (!keyword.equals(searchEdit.getText().toString())) {
            return;
        }

        // Each request carries the fragment's cityId and the keyword that just passed the
        // staleness check.
        QueryEstateRequest request = new QueryEstateRequest();
        request.setCityId(cityId);
        request.setKeyword(keyword);

        RequestSender.send(this, request, new IwjwRespListener<QueryEstateResponse>(this) {

            @Override
            public void onJsonSuccess(QueryEstateResponse response) {
                // A null or unsuccessful response shows NO_RESULT and leaves the previous estates
                // list in place.
                if (response != null && response.isSuccess()) {
                    estates = response.getEstateList();
                    showResults(keyword);
                } else {
                    setResultListener(SearchState.NO_RESULT);
                }
            }
        });
    }
}
