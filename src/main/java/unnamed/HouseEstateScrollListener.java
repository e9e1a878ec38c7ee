/*
 * Passes the estate detail page's vertical scroll offset to the presenter's onItemClicked on every
 * scroll; x, the old offsets and direction changes are not used.
 */
package unnamed;

import com.garvimex.lovehouse.ui.house.HouseEstateDetailFragment;
import com.garvimex.lovehouse.widget.CustomScrollView;

/**
 * 描述：查房区域详情滚动监听器
 */
public class HouseEstateScrollListener implements CustomScrollView.OnScrollListener {

    final    HouseEstateDetailFragment    fragment;

    public HouseEstateScrollListener(final HouseEstateDetailFragment fragment){
        this.fragment = fragment ;
    }

    @Override
    public void onScrolled(CustomScrollView arg0, int arg1, int y, int arg3, int arg4) {
        HouseEstateDetailFragment.getPresenter(fragment).onItemClicked(y);
    }

    @Override
    public void onScrollDirection(int arg0) {

    }
}
