/*
 * Defers a zone-detail request. The constructor captures a presenter, a fragment and a request,
 * and run later sends that request through RequestSender for the fragment, with a fresh
 * ZoneDetailCallback.
 */
package unnamed;

import com.garvimex.lovehouse.bean.map.HouseRequest;
import com.garvimex.lovehouse.ui.house.HouseEstateDetailFragment;
import com.garvimex.lovehouse.ui.house.presenter.HouseEstateDetailPresenter;

/**
 * Runnable that requests the zone detail for the given fragment and passes the
 * result to a {@link HouseEstateDetailPresenter.ZoneDetailCallback}.
 */
public class EstateDetailLoader implements Runnable {

    final HouseEstateDetailPresenter presenter;
    final HouseEstateDetailFragment fragment;
    final HouseRequest request;

    public EstateDetailLoader(HouseEstateDetailPresenter presenter,
                              HouseEstateDetailFragment fragment,
                              HouseRequest request) {
        this.presenter = presenter;
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void run() {
        // Each call to run builds a new callback, so repeated runs never share callback state.
        RequestSender.requestZoneDetail(fragment, request,
                new HouseEstateDetailPresenter.ZoneDetailCallback());
    }
}
