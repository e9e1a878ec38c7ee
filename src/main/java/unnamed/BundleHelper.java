package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Passes data between screens in two forms.
 * <ul>
 * <li>A parameter map: put into a Bundle or an Intent's extras as a HashMap under {@link #KEY_PARAMS}
 * (putMap, mapToBundle, putParams, toBundle, startActivity, navigate) and read back as a Map
 * (fromBundle, toMap, getParams, readParams, fromIntent, ...), or null when there is none.</li>
 * <li>One value (a phone number, a message, a CallPhoneInfo ...): put under {@link #KEY_DATA}
 * (putData, putMessage, putString, putValue, putPhone) and read back by getData. A value that a
 * Bundle cannot carry is kept in memory and the Bundle carries its key.</li>
 * </ul>
 */
public class BundleHelper {

    public static final String KEY_PARAMS = "bundle_params";

    public static final String KEY_DATA = "bundle_data";

    private static final String KEY_DATA_REF = "bundle_data_ref";

    /** Values that are neither Serializable nor Parcelable, by the key their Bundle carries. */
    private static final Map<String, Object> heldValues = new HashMap<String, Object>();

    private static int nextRef;

    // ---- a parameter map in a Bundle

    public static Bundle putMap(Bundle bundle, Map<String, ?> map) {
        if (map != null) {
            bundle.putSerializable(KEY_PARAMS, new HashMap<String, Object>(map));
        }
        return bundle;
    }

    public static Bundle mapToBundle(Bundle bundle, Map<String, ?> map) {
        return putMap(bundle, map);
    }

    public static Bundle putParams(Bundle bundle, Map<String, ?> map) {
        return putMap(bundle, map);
    }

    public static Bundle toBundle(Bundle bundle, Map<String, ?> map) {
        return putMap(bundle, map);
    }

    @SuppressWarnings("rawtypes")
    public static Map fromBundle(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        return (Map) bundle.getSerializable(KEY_PARAMS);
    }

    @SuppressWarnings("rawtypes")
    public static Map toMap(Bundle bundle) {
        return fromBundle(bundle);
    }

    // ---- a parameter map in an Intent

    @SuppressWarnings("rawtypes")
    public static Map getParams(Intent intent) {
        return intent == null ? null : fromBundle(intent.getExtras());
    }

    @SuppressWarnings("rawtypes")
    public static Map readParams(Intent intent) {
        return getParams(intent);
    }

    @SuppressWarnings("rawtypes")
    public static Map fromIntent(Intent intent) {
        return getParams(intent);
    }

    @SuppressWarnings("rawtypes")
    public static Map intentToMap(Intent intent) {
        return getParams(intent);
    }

    @SuppressWarnings("rawtypes")
    public static Map parseIntent(Intent intent) {
        return getParams(intent);
    }

    @SuppressWarnings("rawtypes")
    public static Map getExtraMap(Intent intent) {
        return getParams(intent);
    }

    @SuppressWarnings("rawtypes")
    public static Map getMapFromIntent(Intent intent) {
        return getParams(intent);
    }

    /**
     * Starts the activity with the map in its extras. A context that is not an activity starts it
     * in a new task.
     */
    public static void startActivity(Context context, Class<?> activityClass, Map<String, ?> params) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtras(putMap(new Bundle(), params));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * As startActivity, and clearTop brings an existing instance of the activity to the front
     * (closing those above it), finish closes the calling activity once the new one is started.
     */
    public static void startActivity(Activity activity, Class<?> activityClass, Map<String, ?> params,
                                     boolean clearTop, boolean finish) {
        Intent intent = new Intent(activity, activityClass);
        intent.putExtras(putMap(new Bundle(), params));
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        activity.startActivity(intent);
        if (finish) {
            activity.finish();
        }
    }

    public static void startActivityWithParams(Activity activity, Class<?> activityClass, Map<String, ?> params,
                                               boolean clearTop, boolean finish) {
        startActivity(activity, activityClass, params, clearTop, finish);
    }

    public static void navigate(Context context, Class<?> activityClass, Map<String, ?> params) {
        startActivity(context, activityClass, params);
    }

    // ---- one value

    public static Bundle putData(Bundle bundle, Object value) {
        if (value instanceof Serializable) {
            bundle.putSerializable(KEY_DATA, (Serializable) value);
        } else if (value instanceof Parcelable) {
            bundle.putParcelable(KEY_DATA, (Parcelable) value);
        } else if (value != null) {
            String ref;
            synchronized (heldValues) {
                ref = String.valueOf(++nextRef);
                heldValues.put(ref, value);
            }
            bundle.putString(KEY_DATA_REF, ref);
        }
        return bundle;
    }

    public static Bundle putMessage(Bundle bundle, String message) {
        return putData(bundle, message);
    }

    public static Bundle putString(Bundle bundle, String value) {
        return putData(bundle, value);
    }

    public static Bundle putValue(Bundle bundle, String value) {
        return putData(bundle, value);
    }

    public static Bundle putPhone(Bundle bundle, String phone) {
        return putData(bundle, phone);
    }

    /**
     * The value put by putData and its variants, or null.
     */
    public static Object getData(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        String ref = bundle.getString(KEY_DATA_REF);
        if (ref != null) {
            synchronized (heldValues) {
                return heldValues.get(ref);
            }
        }
        return bundle.get(KEY_DATA);
    }
}
