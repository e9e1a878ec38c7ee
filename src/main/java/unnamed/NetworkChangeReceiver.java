/*
 * Turns connectivity-change broadcasts into a FlagBox event on the default EventBus, with the flag
 * set to true when the broadcast reports no connectivity; onReceive never reads the held activity.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.garvimex.lovehouse.ui.rental.RentalTabMainActivity;

import de.greenrobot.event.EventBus;

/**
 * <监控WIFI,移动网络状态的广播接收器>
 */
public class NetworkChangeReceiver extends BroadcastReceiver
{
    final RentalTabMainActivity activity;

    public NetworkChangeReceiver(RentalTabMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // The default of true means a broadcast without this extra is reported as no network.
        boolean noNetwork = intent.getBooleanExtra(
                ConnectivityManager.EXTRA_NO_CONNECTIVITY, true);
        FlagBox netFlag = new FlagBox();
        netFlag.setFlag(noNetwork);
        EventBus.getDefault().post(netFlag);
    }
}
