/*
 * Turns a connectivity broadcast into a FlagBox event posted on the default EventBus. The flag is
 * true when the device has no connection.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.garvimex.lovehouse.ui.secdhandhousing.SecdHouseTabMainActivity;

import de.greenrobot.event.EventBus;

public class NetworkStateReceiver extends BroadcastReceiver {
    final SecdHouseTabMainActivity activity;

    public NetworkStateReceiver(SecdHouseTabMainActivity secdHouseTabMainActivity) {
        activity = secdHouseTabMainActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra defaults to true, so a broadcast without it is reported as no
        // connectivity.
        boolean no = intent.getBooleanExtra(
                ConnectivityManager.EXTRA_NO_CONNECTIVITY, true);
        FlagBox flag = new FlagBox();
        flag.setFlag(no);
        EventBus.getDefault().post(flag);
    }

}
