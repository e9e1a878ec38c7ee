package unnamed;

import com.garvimex.lovehouse.ui.map.RentOverListFragment_;

/**
 * Holds invokeSuperShowError until run, with flag and text both fixed when the task is built.
 */
public class RentOverSetFlagTask implements Runnable {

    final RentOverListFragment_ fragment;
    final boolean flag;
    final String text;

    public RentOverSetFlagTask(RentOverListFragment_ fragment, boolean flag,
            String text) {
        this.fragment = fragment;
        this.flag = flag;
        this.text = text;
    }

    @Override
    public void run() {
        RentOverListFragment_.invokeSuperShowError(fragment, flag, text);
    }

}
