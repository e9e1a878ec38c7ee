/*
 * Turns a parsed push message into user feedback in two steps. Outside the main process it builds
 * a legacy Notification with lights, sound and vibration that opens the message screen, passing
 * the notice and remind types as extras. In every process it then posts a StatusHolder carrying
 * the same types, marked active, on the default EventBus.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.common.mqtt.PushMessage;
import com.garvimex.lovehouse.ui.message.MessageActivity;

import de.greenrobot.event.EventBus;

import java.util.Random;

/**
 * 推送通知栏消息
 *
 */
public class PushNotifier {
	/**
	 * Seeded from the clock, it supplies both the PendingIntent request code and the notification
	 * ID, so a new message usually adds a notification rather than replacing the previous one.
	 */
	private static final Random RANDOM = new Random(System.currentTimeMillis());
	private Context context;
	private NotificationManager notificationManager;

	public PushNotifier(Context context) {
		this.context = context;
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public void showNotification(PushMessage pushMessage) {
		// In the main process no system notification is shown, and only the EventBus event below
		// is sent.
		if (!SystemUtils.isMainProcess(context)) {
			/*消息模版设置*/
			Notification notification = new Notification();
			notification.icon = R.mipmap.launcher_icon;
			notification.defaults = Notification.DEFAULT_LIGHTS;
			notification.defaults |= Notification.DEFAULT_SOUND;
			notification.defaults |= Notification.DEFAULT_VIBRATE;
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			notification.when = System.currentTimeMillis();
			notification.tickerText = pushMessage.getMessage();

			Intent intent = new Intent(context, FragmentFactory.resolveClass(MessageActivity.class));
			Bundle b = new Bundle();
			b.putInt("noticetype", pushMessage.getNoticeType());
			// When the optional part is null, the intent has no remindtype extra and the
			// StatusHolder code is left unset.
			if (null != pushMessage.getOptional()) {
				b.putInt("remindtype", pushMessage.getOptional().getRemindType());
			}
			intent.putExtras(b);
			intent.putExtra("NOTIFICATION_CLICK", true);

			// The random request code gives each notification its own PendingIntent, so
			// FLAG_UPDATE_CURRENT does not overwrite another notification's extras.
			PendingIntent contentIntent = PendingIntent.getActivity(context, RANDOM.nextInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
			notification.setLatestEventInfo(context, pushMessage.getTitle(), pushMessage.getMessage(), contentIntent);

			notificationManager.notify(RANDOM.nextInt(), notification);
		}

		StatusHolder holder = new StatusHolder();
		holder.setPriority(pushMessage.getNoticeType());
		if (null != pushMessage.getOptional()) {
			holder.setCode(pushMessage.getOptional().getRemindType());
		}
		holder.setActive(true);
		EventBus.getDefault().post(holder);

	}
}
