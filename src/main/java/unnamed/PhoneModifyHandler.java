package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.garvimex.lovehouse.ui.personal.UserPhoneModifyActivity;

import java.lang.ref.WeakReference;

import de.greenrobot.event.EventBus;

/**
 * Takes the auth code that PhoneObserver read from the SMS store and posts it like SmsReceiver
 * does (a StringHolder on the EventBus), so the open phone form fills it in. Codes arriving after
 * the activity has finished are dropped.
 */
public class PhoneModifyHandler extends Handler {
    final WeakReference<UserPhoneModifyActivity> activityRef;

    public PhoneModifyHandler(UserPhoneModifyActivity activity) {
        super(Looper.getMainLooper());
        this.activityRef = new WeakReference<UserPhoneModifyActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        UserPhoneModifyActivity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (msg.what == PhoneObserver.MSG_AUTH_CODE) {
            StringHolder holder = new StringHolder();
            holder.setValue((String) msg.obj);
            EventBus.getDefault().post(holder);
        }
    }
}
