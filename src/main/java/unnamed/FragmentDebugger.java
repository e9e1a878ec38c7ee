/*
 * Singleton that turns the DEBUG field of the support-library and platform FragmentManagerImpl
 * classes on and off through reflection. hook sets both fields to true once and records this in
 * hooked, and unhook sets both to false. startMonitor starts a thread running a
 * FragmentMonitorTask built with this instance, but only while hooked is false. A class or field
 * that cannot be found is passed to ErrorReporter instead of being thrown.
 */
package unnamed;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class FragmentDebugger {
    
    private static FragmentDebugger instance = null;
    private HashMap cache = new HashMap();
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    
    /**
     * These fields are package-private, so classes in this package can read and change them
     * directly.
     */
    ArrayList entries = new ArrayList();
    boolean hooked = false;
    Process process;
    
    private FragmentDebugger() {}

    /**
     * Takes the first 14 characters of line as a stamp in the form MM-dd HH:mm:ss. It prefixes the
     * current year and a dash to reach the 19 characters that dateFormat expects, then returns
     * epoch milliseconds. A line shorter than 14 characters, or text that fails to parse, gives 0.
     */
    private long parseTimestamp(String line) {
        long timestamp = 0;
        String timestampString = null;
        
        if (line.length() >= 14) {
            int year = Calendar.getInstance().get(Calendar.YEAR);
            String date = line.substring(0, 14);
            
            timestampString = year + "-" + date;
        }
        
        if (timestampString != null && timestampString.length() == 19) {
            try {
                Date date = dateFormat.parse(timestampString);
                
                timestamp = date.getTime();
            } catch (ParseException e) {
                ErrorReporter.report(e);
            }
        }
        
        return timestamp;
    }
    
    /**
     * Looks up a field named DEBUG on the class through ReflectUtils and writes flag into it,
     * boxed as a Boolean. A missing field is reported through ErrorReporter.
     */
    private void setDebugFlag(Class class1, boolean flag) {
        Field field = null;
        
        try {
            field = ReflectUtils.getField(class1, "DEBUG");
        } catch (NoSuchFieldException e) {
            ErrorReporter.report(e);
        }
        
        ReflectUtils.setFieldValue(field, new Boolean(flag));
    }
    
    /**
     * Creates the single instance lazily on the first call.
     */
    public static FragmentDebugger getInstance() {
        if (instance == null) {
            instance = new FragmentDebugger();
        }
        
        return instance;
    }
    
    public void startMonitor() {
        if (!isHooked()) {
            new Thread(new FragmentMonitorTask(this)).start();
        }
    }
    
    public void setHooked(boolean hooked) {
        this.hooked = hooked;
    }
    
    public boolean isHooked() {
        return hooked;
    }
    
    public void clearCache() {
        cache.clear();
    }
    
    /**
     * Each class is tried on its own, so a missing support-library class does not stop the
     * platform class from being set. hooked becomes true after both attempts, even if a class was
     * not found.
     */
    public void hook() {
        if (!isHooked()) {
            try {
                Class localFragmentManager = Class.forName("android.support.v4.app.FragmentManagerImpl");
                
                if (localFragmentManager != null) {
                    setDebugFlag(localFragmentManager, true);
                }
            } catch (ClassNotFoundException e) {
                ErrorReporter.report(e);
            }
            
            try {
                Class systemFragmentManager = Class.forName("android.app.FragmentManagerImpl");
                
                setDebugFlag(systemFragmentManager, true);
            } catch (ClassNotFoundException e) {
                ErrorReporter.report(e);
            }
            
            hooked = true;
        }
    }
    
    /**
     * Unlike hook, this runs whatever hooked is and leaves that flag unchanged.
     */
    public void unhook() {
        try {
            Class localFragmentManager = Class.forName("android.support.v4.app.FragmentManagerImpl");
            
            if (localFragmentManager != null) {
                setDebugFlag(localFragmentManager, false);
            }
        } catch (ClassNotFoundException e) {
            ErrorReporter.report(e);
        }
        
        try {
            Class systemFragmentManager = Class.forName("android.app.FragmentManagerImpl");
            
            setDebugFlag(systemFragmentManager, false);
        } catch (ClassNotFoundException e) {
            ErrorReporter.report(e);
        }
    }

}
