package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Formats a calendar's date, by default as "yyyy-MM-dd". With a Calendar field the text goes down
 * to that field: Calendar.HOUR_OF_DAY (11) gives "yyyy-MM-dd HH", Calendar.MINUTE
 * "yyyy-MM-dd HH:mm", Calendar.SECOND "yyyy-MM-dd HH:mm:ss", Calendar.MONTH "yyyy-MM",
 * Calendar.YEAR "yyyy"; any other field gives the date.
 */
public class DateFormatter {

    public static String format(Calendar calendar) {
        return format(calendar, Calendar.DAY_OF_MONTH);
    }

    public static String format(Calendar calendar, int field) {
        String pattern;
        switch (field) {
            case Calendar.YEAR:
                pattern = "yyyy";
                break;
            case Calendar.MONTH:
                pattern = "yyyy-MM";
                break;
            case Calendar.HOUR:
            case Calendar.HOUR_OF_DAY:
                pattern = "yyyy-MM-dd HH";
                break;
            case Calendar.MINUTE:
                pattern = "yyyy-MM-dd HH:mm";
                break;
            case Calendar.SECOND:
                pattern = "yyyy-MM-dd HH:mm:ss";
                break;
            default:
                pattern = "yyyy-MM-dd";
                break;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }
}
