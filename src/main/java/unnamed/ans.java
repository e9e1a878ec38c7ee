package unnamed;

import com.garvimex.lovehouse.ui.map.RentOverListFragment_;

/**
 * Runs the base showMessage with the text captured when posted.
 */
public class ans implements Runnable {

    final RentOverListFragment_ fragment;
    final String keyword;

    public ans(RentOverListFragment_ fragment, String keyword) {
        this.fragment = fragment;
        this.keyword = keyword;
    }

    @Override
    public void run() {
        RentOverListFragment_.invokeSuperShowMessage(fragment, keyword);
    }
}
