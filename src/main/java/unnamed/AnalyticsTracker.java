package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Business statistics. The static track* methods record one event id with its value at once.
 * The instance builds a record field by field: a begin/start/reset call clears it, the setters
 * fill it and a commit/send/end call records it. The statistics service is not part of this app:
 * records are kept in memory and written to the log.
 */
public class AnalyticsTracker {

    private static final String TAG = "AnalyticsTracker";

    private static AnalyticsTracker instance;

    private final Map<String, String> pending = new LinkedHashMap<String, String>();

    private final List<Map<String, String>> records = new ArrayList<Map<String, String>>();

    public static synchronized AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    public static void trackPage(String page) {
        getInstance().recordOne("page", page);
    }

    public static void trackEvent(String eventId, String value) {
        getInstance().recordOne(eventId, value);
    }

    public static void track(String eventId, String value) {
        getInstance().recordOne(eventId, value);
    }

    public static void logAction(String eventId, String value) {
        getInstance().recordOne(eventId, value);
    }

    public static void trackClick(String eventId, String value) {
        getInstance().recordOne(eventId, value);
    }

    public static void trackPageEvent(String eventId, String value) {
        getInstance().recordOne(eventId, value);
    }

    // ---- starting a record: whatever was set before is dropped

    public void begin() {
        clear();
    }

    public void beginEvent() {
        clear();
    }

    public void beginPage() {
        clear();
    }

    public void clearPage() {
        clear();
    }

    public void finishPage() {
        clear();
    }

    public void reset() {
        clear();
    }

    public void resetFilter() {
        clear();
    }

    public void startEvent() {
        clear();
    }

    public void startFilterEvent() {
        clear();
    }

    public void startRecord() {
        clear();
    }

    public void startTracking() {
        clear();
    }

    // ---- fields

    public void setAreaId(String value) {
        put("areaId", value);
    }

    public void setBillType(String value) {
        put("billType", value);
    }

    public void setBizType(String value) {
        put("bizType", value);
    }

    public void setBtnText(String value) {
        put("btnText", value);
    }

    public void setBusinessType(String value) {
        put("businessType", value);
    }

    public void setCityCode(String value) {
        put("cityCode", value);
    }

    public void setCityName(String value) {
        put("cityName", value);
    }

    public void setEntry(String value) {
        put("entry", value);
    }

    public void setEventCode(String value) {
        put("eventCode", value);
    }

    public void setEventId(String value) {
        put("eventId", value);
    }

    public void setEventLabel(String value) {
        put("eventLabel", value);
    }

    public void setEventType(String value) {
        put("eventType", value);
    }

    public void setEventValue(String value) {
        put("eventValue", value);
    }

    public void setFilterType(String value) {
        put("filterType", value);
    }

    public void setHouseId(String value) {
        put("houseId", value);
    }

    public void setHouseIdList(String value) {
        put("houseIdList", value);
    }

    public void setHouseType(String value) {
        put("houseType", value);
    }

    public void setLabel(String value) {
        put("label", value);
    }

    public void setLabels(String value) {
        put("labels", value);
    }

    public void setPageCode(String value) {
        put("pageCode", value);
    }

    public void setPageName(String value) {
        put("pageName", value);
    }

    public void setPageParam(String value) {
        put("pageParam", value);
    }

    public void setPageType(String value) {
        put("pageType", value);
    }

    public void setPriceRange(String value) {
        put("priceRange", value);
    }

    public void setRentOrSales(String value) {
        put("rentOrSales", value);
    }

    public void setRentOrSell(String value) {
        put("rentOrSell", value);
    }

    public void setRoomTypes(String value) {
        put("roomTypes", value);
    }

    public void setScanType(String value) {
        put("scanType", value);
    }

    public void setSourceId(String value) {
        put("sourceId", value);
    }

    public void setTagName(String value) {
        put("tagName", value);
    }

    // ---- recording the record built so far

    public void commit() {
        flush();
    }

    public void commitEvent() {
        flush();
    }

    public void commitPage() {
        flush();
    }

    public void send() {
        flush();
    }

    public void sendFilterEvent() {
        flush();
    }

    public void endPage() {
        flush();
    }

    public void endRecord() {
        flush();
    }

    public void endTracking() {
        flush();
    }

    /**
     * Callers clear the record (finishPage), name the page and then start it: starting records it.
     */
    public void startPage() {
        flush();
    }

    /**
     * Every record so far, oldest first.
     */
    public synchronized List<Map<String, String>> getRecords() {
        return new ArrayList<Map<String, String>>(records);
    }

    private synchronized void clear() {
        pending.clear();
    }

    private synchronized void put(String key, String value) {
        pending.put(key, value);
    }

    private synchronized void flush() {
        Map<String, String> record = new LinkedHashMap<String, String>(pending);
        pending.clear();
        records.add(record);
        Log.d(TAG, record.toString());
    }

    private synchronized void recordOne(String eventId, String value) {
        Map<String, String> record = new LinkedHashMap<String, String>();
        record.put("eventId", eventId);
        record.put("value", value);
        records.add(record);
        Log.d(TAG, record.toString());
    }
}
