/*
 * Forwards the detail page's vertical scroll offset to the fragment so the title bar's alpha
 * follows it; horizontal offsets and direction changes are ignored.
 */
package unnamed;

import com.garvimex.lovehouse.ui.house.HouseDetailFragment;
import com.garvimex.lovehouse.widget.CustomScrollView;

/**
 * 描述：查房详情滚动监听器
 */
public class HouseDetailScrollListener implements CustomScrollView.OnScrollListener {

    final    HouseDetailFragment    fragment;

    public HouseDetailScrollListener(final HouseDetailFragment fragment){
        this.fragment = fragment ;
    }

    @Override
    public void onScrolled(CustomScrollView scrollView, int x, int y,
            int oldX, int oldY) {
        fragment.updateTitleAlpha(y);
    }

    @Override
    public void onScrollDirection(int arg0) {

    }
}
