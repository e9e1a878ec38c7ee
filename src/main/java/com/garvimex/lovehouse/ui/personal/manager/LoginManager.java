/*
 * Static helpers for starting a login and for logging out. A login request stores the source code
 * under LOGIN_FROM_EXTRA in a map and posts a LoginRedirectRunnable on the activity's UI thread.
 * Logout clears the user session, cancels all notifications and, for three main activity types,
 * asks the activity to post its logged-out state. The class also holds the login source codes, the
 * request code that RentalTabMainActivity checks for login results, and an enum that pairs login
 * actions with indices.
 */
package com.garvimex.lovehouse.ui.personal.manager;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;

import com.garvimex.lovehouse.ui.housingtrust.home.EntrustHomeActivity;
import com.garvimex.lovehouse.ui.rental.RentalTabMainActivity;
import com.garvimex.lovehouse.ui.secdhandhousing.SecdHouseTabMainActivity;

import java.util.Map;

import unnamed.DataFactory;
import unnamed.LoginRedirectRunnable;
import unnamed.UserSession;

public class LoginManager {
    public static final String LOGIN_FROM_EXTRA = "login_from";


    public static final int LOGIN_SOURCE_1 = 1;
    public static final int LOGIN_SOURCE_2 = 2;
    public static final int LOGIN_SOURCE_3 = 3;
    public static final int LOGIN_SOURCE_4 = 4;
    public static final int LOGIN_SOURCE_5 = 5;
    public static final int LOGIN_SOURCE_6 = 6;
    public static final int LOGIN_SOURCE_7 = 7;
    public static final int LOGIN_SOURCE_8 = 8;
    public static final int LOGIN_SOURCE_9 = 9;

    public static final int LOGIN_SOURCE_16 = 16;
    public static final int LOGIN_SOURCE_17 = 17;
    public static final int LOGIN_SOURCE_18 = 18;


    /**
     * RentalTabMainActivity.onActivityResult compares against this value to recognise login
     * results.
     */
    public static final int REQUEST_CODE_LOGIN = 0x4001;

    public enum LoginAction {
        ACTION_INDEX_ORDER(0),
        ACTION_INDEX_MESSAGE(1),
        ACTION_INDEX_ATTENTION(2),
        ACTION_INDEX_COMPLAIN(3),
        /**
         * Uses -1 rather than a position, so isActionIndex(-1) is true only for this constant.
         */
        ACTION_INDEX_NORMAL(-1);

        private int actionIndex;

        LoginAction(int index) {
            this.actionIndex = index;
        }

        public int getActionIndex() {
            return actionIndex;
        }


        /**
         * Plain equality: for example, isActionIndex(1) is true only for ACTION_INDEX_MESSAGE.
         */
        public boolean isActionIndex(int index) {
            return index == actionIndex;
        }
    }

    public static void runLoginOnUiThread(Activity activity, Map<String, Object> bundle) {
        // With a null activity nothing is posted, and the caller gets no error.
        if (activity == null) {
            return;
        }

        // Any exception from posting is printed and swallowed, so callers never learn that the
        // login did not start.
        try {
            activity.runOnUiThread(new LoginRedirectRunnable(activity,bundle));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loginWithSource(Activity activity, int loginSource) {
        Map<String, Object> bundle = DataFactory.createMap();
        // The int source is stored as a boxed Integer under the login_from key.
        bundle.put(LOGIN_FROM_EXTRA, loginSource);
        runLoginOnUiThread(activity, bundle);
    }

    public static void startLogin(Activity activity, int loginSource) {
        loginWithSource(activity, loginSource);
    }


    public static void logout(Activity activity) {
        // The session is cleared before the null check, so a null activity still logs the user out
        // but skips cancelling notifications and updating the UI.
        UserSession.getInstance().clearSession();
        if(activity == null){
            return;
        }
        final NotificationManager managerNotification = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        managerNotification.cancelAll();
        // Only these three activity types are told about the logout; any other activity gets no
        // state update.
        if(activity instanceof RentalTabMainActivity){
            ((RentalTabMainActivity)activity).postLogoutState();
        } else if (activity instanceof SecdHouseTabMainActivity) {
            ((SecdHouseTabMainActivity) activity).postLogoutState();
        }else if (activity instanceof EntrustHomeActivity) {
            ((EntrustHomeActivity) activity).postLogoutState();
        }
    }

    public static final int REQUEST_CODE_1000 = 1000;
    public static final int REQUEST_CODE_1001 = 1001;
    public static final int REQUEST_CODE_1002 = 1002;
    public static final int REQUEST_CODE_1003 = 1003;
    public static final int REQUEST_CODE_1004 = 1004;
    public static final int REQUEST_CODE_1005 = 1005;
}
