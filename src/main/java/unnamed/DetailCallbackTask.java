/*
 * Runnable that, when run, sends the stored entrust detail request for the detail fragment through
 * RequestSender. It pairs the request with a new EntrustDetailCallback that carries the refresh
 * flag. All three fields are fixed at construction, so each run resends the same request.
 */
package unnamed;

import com.garvimex.lovehouse.bean.entrust.EntrustManagementDetailRequest;
import com.garvimex.lovehouse.ui.housingtrust.manager.EntrustDetailFragment;

public class DetailCallbackTask implements Runnable {
    final EntrustDetailFragment fragment;
    final EntrustManagementDetailRequest request;
    final boolean refresh;

    public DetailCallbackTask(EntrustDetailFragment fragment, EntrustManagementDetailRequest request, boolean refresh) {
        this.fragment = fragment;
        this.request = request;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        RequestSender.send(fragment, request, new EntrustDetailFragment.EntrustDetailCallback(refresh));
    }
}
