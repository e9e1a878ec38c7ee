package unnamed;

import com.garvimex.lovehouse.ui.map.RentOverListFragment_;

/**
 * Holds invokeSuperShowMessage until run, with the text captured when the task was built.
 */
public class RentOverSetTextTask implements Runnable {

    final RentOverListFragment_ fragment;
    final String text;

    public RentOverSetTextTask(RentOverListFragment_ fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void run() {
        RentOverListFragment_.invokeSuperShowMessage(fragment, text);
    }

}
