package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.widget.IWNetWorkErrorView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The state views of a fragment: a loading view, an error view with a message and a retry button
 * (retrying calls the fragment's onReady, which loads its data), or a view the fragment supplies
 * (not logged in, no data). One state view at a time fills the fragment's root view: in a
 * FrameLayout or RelativeLayout root it lies on top of the content, in any other root the content
 * is hidden while it shows. clearStateView takes the state view away and shows the content again (the
 * screens call it when their request has returned).
 */
public class StateViewHelper {

    private final BaseFragment fragment;

    private View stateView;

    private boolean loadingShown;

    /** Content views hidden for the state view, with the visibility they had. */
    private final Map<View, Integer> hiddenViews = new LinkedHashMap<View, Integer>();

    public StateViewHelper(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public void showLoading() {
        if (fragment.getActivity() != null && show(createLoadingView(fragment.getActivity()))) {
            loadingShown = true;
        }
    }

    /**
     * Takes the loading view away; another state view stays.
     */
    public void hideLoading() {
        if (loadingShown) {
            clear();
        }
    }

    public void clearStateView() {
        clear();
    }

    public void showEmptyMessage(String message) {
        if (fragment.getActivity() == null) {
            return;
        }
        show(createMessageView(fragment.getActivity(), message, new IWNetWorkErrorView.OnTryAgainListener() {
            @Override
            public void onTryAgain() {
                clear();
                fragment.onReady();
            }
        }));
    }

    public void showLoginView(View view) {
        show(view);
    }

    public void showNoDataView(View view) {
        show(view);
    }

    private boolean show(View view) {
        View content = fragment.getView();
        if (view == null || !(content instanceof ViewGroup) || content instanceof AdapterView
                || content instanceof ScrollView) {
            return false;
        }
        ViewGroup root = (ViewGroup) content;
        clear();
        if (!(root instanceof FrameLayout) && !(root instanceof RelativeLayout)) {
            for (int i = 0; i < root.getChildCount(); i++) {
                View child = root.getChildAt(i);
                hiddenViews.put(child, child.getVisibility());
                child.setVisibility(View.GONE);
            }
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        root.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        stateView = view;
        return true;
    }

    private void clear() {
        if (stateView != null && stateView.getParent() instanceof ViewGroup) {
            ((ViewGroup) stateView.getParent()).removeView(stateView);
        }
        stateView = null;
        loadingShown = false;
        for (Map.Entry<View, Integer> entry : hiddenViews.entrySet()) {
            entry.getKey().setVisibility(entry.getValue());
        }
        hiddenViews.clear();
    }

    /**
     * A white page with a spinner in its middle; it takes the touches meant for the content.
     */
    static View createLoadingView(Context context) {
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(Color.WHITE);
        view.setClickable(true);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        view.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return view;
    }

    /**
     * The network error view, showing the message instead of its own text when there is one.
     */
    static View createMessageView(Context context, String message, IWNetWorkErrorView.OnTryAgainListener retry) {
        IWNetWorkErrorView view = new IWNetWorkErrorView(context);
        view.setBackgroundColor(Color.WHITE);
        view.setClickable(true);
        if (!TextUtils.isEmpty(message)) {
            ((TextView) view.findViewById(R.id.netWorkExceptionText)).setText(message);
        }
        view.setOnTryAgainListener(retry);
        return view;
    }
}
