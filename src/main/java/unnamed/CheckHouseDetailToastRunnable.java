/*
 * Wraps a fragment and a message as a Runnable whose run passes both to the static
 * callSuperShowSubmitError, so the error display can be posted and run later.
 */
package unnamed;

import com.garvimex.lovehouse.ui.checkhouse.CheckHouseDetailFragment_;

public class CheckHouseDetailToastRunnable implements Runnable {
    final CheckHouseDetailFragment_ fragment;
    final String message;

    public CheckHouseDetailToastRunnable(CheckHouseDetailFragment_ fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        CheckHouseDetailFragment_.callSuperShowSubmitError(fragment, message);
    }
}
