package unnamed;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.garvimex.lovehouse.receivers.SmsReceiver;
import com.garvimex.lovehouse.ui.personal.UserPhoneModifyActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches the SMS store while the phone is being changed. When a new message carrying
 * SmsReceiver.KEYWORD is in the inbox, its first run of digits (the auth code) goes to the
 * handler as MSG_AUTH_CODE.
 */
public class PhoneObserver extends ContentObserver {
    public static final Uri CONTENT_URI = Uri.parse("content://sms/");
    public static final int MSG_AUTH_CODE = 1;

    private static final Uri INBOX_URI = Uri.parse("content://sms/inbox");

    final UserPhoneModifyActivity activity;
    final Handler handler;

    public PhoneObserver(UserPhoneModifyActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Cursor cursor = activity.getContentResolver().query(INBOX_URI, new String[]{"body"},
                "body like ?", new String[]{"%" + SmsReceiver.KEYWORD + "%"}, "date desc");
        if (cursor == null) {
            return;
        }
        try {
            if (cursor.moveToFirst()) {
                Matcher matcher = Pattern.compile("\\d+").matcher(cursor.getString(0));
                if (matcher.find()) {
                    handler.obtainMessage(MSG_AUTH_CODE, matcher.group(0)).sendToTarget();
                }
            }
        } finally {
            cursor.close();
        }
    }
}
