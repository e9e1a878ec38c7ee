package unnamed;

import android.view.View;

import com.garvimex.lovehouse.widget.IWNetWorkErrorView;

/**
 * The retry button of the network error view: asks its listener to try again.
 */
public class NetworkErrorRetryClickListener implements View.OnClickListener {

    final IWNetWorkErrorView errorView;

    public NetworkErrorRetryClickListener(IWNetWorkErrorView errorView) {
        this.errorView = errorView;
    }

    @Override
    public void onClick(View v) {
        IWNetWorkErrorView.OnTryAgainListener listener = IWNetWorkErrorView.getTryAgainListener(errorView);
        if (listener != null) {
            listener.onTryAgain();
        }
    }
}
