/*
 * Keeps the offset between a server timestamp and the device clock so it can produce Calendars
 * aligned to server time.
 */
package unnamed;

import java.util.Calendar;

public class ServerClock {

    private static long serverTime;

    private static long localSyncTime;

    private static long offset;

    /**
     * 服务器和本地时间相差如果大于该值就需要调整
     */
    private static long threshold = 1000 * 60;

    public static void setServerTime(long serverTime) {
        ServerClock.serverTime = serverTime;
        localSyncTime = System.currentTimeMillis();
        // For example, server 10000 and local 7000 give an offset of 3000; at local 9000,
        // getServerCalendar reads 12000.
        offset = ServerClock.serverTime - localSyncTime;
    }

    public static Calendar getServerCalendar() {
        Calendar instance = CalendarFactory.newCalendar();

        instance.setTimeInMillis(offset + System.currentTimeMillis());
        return instance;
    }

    public static Calendar getAdjustedCalendar() {
        Calendar instance = CalendarFactory.newCalendar();
        // The correction applies only past the one-minute threshold; smaller gaps, and the unset
        // state where both values are 0, keep device time.
        if (Math.abs(localSyncTime - serverTime) > threshold) {
            instance.setTimeInMillis(serverTime + System.currentTimeMillis() - localSyncTime);
        }
        return instance;
    }

}
