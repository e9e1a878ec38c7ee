/*
 * Subclass that binds the search screen's views and routes display updates to the main thread. Its
 * lifecycle overrides follow the AndroidAnnotations pattern: register with its own notifier in
 * onCreate, keep the root view, then in onViewCreated bind the fields and click handlers and call
 * afterViews. setResultListener and showResults are overridden to post runnables on a main-looper
 * Handler rather than act at once. The private super* methods, exposed through static callSuper*
 * bridges, let outside classes reach the base implementations.
 */
package com.garvimex.lovehouse.ui.housingtrust.enturst;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.garvimex.lovehouse.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.EntrustSearchClickQ;
import unnamed.EntrustSearchClickR;
import unnamed.EntrustSearchClickS;
import unnamed.EntrustSearchKeywordRunnable;
import unnamed.EntrustSearchResultRunnable;

public final class EntrustSearchFragment_ extends EntrustSearchFragment
        implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
 
 	/**
 	 * Bound to the main looper, so anything posted here runs on the UI thread whichever thread
 	 * posts it, including a network callback.
 	 */
 	private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Static bridges exist because superSetResultListener and superShowResults are private; other
     * classes can call the base versions only through these.
     */
    public static void callSuperSetResultListener(EntrustSearchFragment_ fragment_, SearchState state) {
        fragment_.superSetResultListener(state);
    }

    public static void callSuperShowResults(EntrustSearchFragment_ fragment_, String keyword) {
        fragment_.superShowResults(keyword);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The own notifier is installed so init_ registers on it; the previous one is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before the view exists or after it is destroyed, lookups return null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The search layout is inflated only when the base class returns no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.entrust_search_layout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Dropping the root makes findViewById return null and avoids holding a destroyed view
        // tree.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding runs after the base onViewCreated has attached the feedback helper to the root
        // view.
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static EntrustSearchFragment_.Builder createBuilder() {
        return new EntrustSearchFragment_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The fields are bound before afterViews runs, because it uses searchEdit and
        // listView.
        searchEdit = ((EditText) hasViews.findViewById(R.id.searchEdit));
        resultView = hasViews.findViewById(R.id.resultView);
        noDataView = hasViews.findViewById(R.id.noDataView);
        clearBtn = hasViews.findViewById(R.id.clearBtn);
        listView = ((ListView) hasViews.findViewById(R.id.listView));
        // Each click listener is attached only when its view exists in the layout.
        if (clearBtn != null) {
            clearBtn.setOnClickListener(new EntrustSearchClickR(this));
        }
        View view_callBtn = hasViews.findViewById(R.id.callBtn);
        if (view_callBtn != null) {
            view_callBtn.setOnClickListener(new EntrustSearchClickS(this));
        }
        View view_top_title_back_btn = hasViews.findViewById(R.id.top_title_back_btn);
        if (view_top_title_back_btn != null) {
            view_top_title_back_btn.setOnClickListener(new EntrustSearchClickQ(this));
        }
        afterViews();
    }

    /**
     * A fluent builder for the {@link EntrustSearchFragment} fragment.
     * 
     */
    public static class Builder extends FragmentBuilder {

        /** Build a new {@link EntrustSearchFragment} instance. */
        @Override
        public Object build() {
            return create();
        }

        /** Build a new {@link EntrustSearchFragment} instance. */
        public EntrustSearchFragment create() {
            EntrustSearchFragment_ fragment_ = new EntrustSearchFragment_();
            // The builder's bundle becomes the arguments from which onCreate reads the city id, so
            // the key must be present there.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

	 /**
     * 刷新UI显示
	 */
	@Override
	public void setResultListener(final SearchState state) {
		// Always posts, even on the main thread, so the change runs after the current message; for
		// example the INIT state set in afterViews takes effect after afterViews returns.
		mainHandler.post(new EntrustSearchResultRunnable(EntrustSearchFragment_.this, state));
	}
 
	 /**
     * @param keyword 关键词
	 */
	    @Override
	    public void showResults(final String keyword) {
	    	
	    	// Posting defers the adapter and visibility work to the main thread, because
	    	// queryEstates's response callback calls this directly.
	    	mainHandler.post(new EntrustSearchKeywordRunnable(EntrustSearchFragment_.this, keyword));
	    }

    private void superSetResultListener(SearchState state) {
        // Calls the base implementation directly, skipping the posting override above.
        super.setResultListener(state);
    }

    private void superShowResults(String keyword) {
        super.showResults(keyword);
    }

}
