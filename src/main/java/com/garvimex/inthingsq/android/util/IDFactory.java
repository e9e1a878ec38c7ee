package com.garvimex.inthingsq.android.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 生成ID。
 */
public final class IDFactory {
    private static final Random RANDOM = new Random();

    private IDFactory() {
    }

    /**
     * The current time as yyMMddHHmmssSSS followed by 3 random digits: 18 characters, so that
     * "mqtt-" + id stays within the 23 characters that MQTT 3.1 allows for a client id. The
     * random digits keep ids made in the same millisecond apart.
     */
    public static String newDatetimeID() {
        String time = new SimpleDateFormat("yyMMddHHmmssSSS", Locale.US).format(new Date());
        return time + String.format(Locale.US, "%03d", RANDOM.nextInt(1000));
    }
}
