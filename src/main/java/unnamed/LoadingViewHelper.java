package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.garvimex.lovehouse.ui.BaseActivity;
import com.garvimex.lovehouse.widget.IWNetWorkErrorView;

/**
 * The state views of an activity (see StateViewHelper): they lie on top of the whole content
 * (android.R.id.content); retrying from the error view calls the activity's onNetworkRetry.
 * clearStateView takes the state view away again.
 */
public class LoadingViewHelper {

    private final BaseActivity activity;

    private View stateView;

    private boolean loadingShown;

    public LoadingViewHelper(BaseActivity activity) {
        this.activity = activity;
    }

    public void showLoading() {
        show(StateViewHelper.createLoadingView(activity));
        loadingShown = true;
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
        show(StateViewHelper.createMessageView(activity, message, new IWNetWorkErrorView.OnTryAgainListener() {
            @Override
            public void onTryAgain() {
                clear();
                activity.onNetworkRetry();
            }
        }));
    }

    public void showLoginView(View view) {
        show(view);
    }

    public void showNoDataView(View view) {
        show(view);
    }

    private void show(View view) {
        clear();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        stateView = view;
    }

    private void clear() {
        if (stateView != null && stateView.getParent() instanceof ViewGroup) {
            ((ViewGroup) stateView.getParent()).removeView(stateView);
        }
        stateView = null;
        loadingShown = false;
    }
}
