package unnamed;

import java.util.Calendar;

/**
 * New calendars, set to now in the default time zone.
 */
public class CalendarFactory {

    public static Calendar newCalendar() {
        return Calendar.getInstance();
    }
}
