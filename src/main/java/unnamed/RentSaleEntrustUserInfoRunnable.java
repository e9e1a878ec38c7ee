/*
 * Runnable that keeps a fragment and a user info response from construction and, when run, passes
 * both to the static fillUserInfo, so the fill waits until the runnable is executed.
 */
package unnamed;

import com.garvimex.lovehouse.bean.user.UserInfoResponse;
import com.garvimex.lovehouse.ui.housingtrust.enturst.RentSaleEntrustFragment_;

public class RentSaleEntrustUserInfoRunnable implements Runnable {
    final RentSaleEntrustFragment_ fragment;
    final UserInfoResponse response;

    public RentSaleEntrustUserInfoRunnable(RentSaleEntrustFragment_ fragment, UserInfoResponse response) {
        this.fragment = fragment;
        this.response = response;
    }

    public void run() {
        RentSaleEntrustFragment_.fillUserInfo(fragment, response);
    }
}
