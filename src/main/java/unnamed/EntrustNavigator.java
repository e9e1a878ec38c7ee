/*
 * Navigation helpers for the entrust flow: a login gate, the city picker, and opening the rent or
 * sale form. The screen-opening helpers work through the activity's support fragment manager.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.garvimex.lovehouse.ui.housingtrust.enturst.RentSaleEntrustFragment;
import com.garvimex.lovehouse.ui.mine.SetCityFragment;
import com.garvimex.lovehouse.ui.personal.manager.LoginManager;

public class EntrustNavigator {

    /**
     * Login state 1 counts as logged in. Otherwise the login flow starts with source 6 and false
     * is returned, so the caller can stop here.
     */
    public boolean ensureLoggedIn(Activity context) {
        boolean loggedIn = UserSession.getInstance().getLoginState() == 1;
        if (!loggedIn) {
            LoginManager.loginWithSource(context, 6);
        }
        return loggedIn;
    }

    public void clearSession(Activity activity) {
        UserSession session = UserSession.getInstance();
        session.getCustomerPhone();
    }

    public void showCityPicker(FragmentActivity activity, Fragment fragment) {
        AnalyticsHelper.getInstance().onEvent("mine_mine_mycity");
        SetCityFragment.show(activity.getSupportFragmentManager(), fragment, null);
    }

    /**
     * entrustType is the business the landlord tapped (2 rent, 1 sale, as sent in the mobile
     * check); the form's mode is 1 for rent and 2 for sale.
     */
    public void openEntrustFragment(FragmentActivity activity, int entrustType) {
        RentSaleEntrustFragment fragment = FragmentFactory.createFragment(RentSaleEntrustFragment.class);
        Bundle args = new Bundle();
        // Example: type 2 opens the form in mode 1 (rent); 1, 0 and every other value open it in
        // mode 2 (sale).
        int entrustMode = entrustType == 2 ? 1 : 2;
        args.putInt("entrust_type", entrustMode);
        fragment.setArguments(args);
        fragment.attachToMainContainer();
        fragment.setDefaultAnimation();
        fragment.setFragmentTag(fragment.getClass().getCanonicalName());
        fragment.setFragmentManager(activity.getSupportFragmentManager());
        fragment.performTransaction(new int[]{3});
    }
}
