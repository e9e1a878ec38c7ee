package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports caught exceptions. The crash service is not part of this app: they are kept in memory
 * and written to the log with their stack trace.
 */
public class ErrorReporter {

    private static final String TAG = "ErrorReporter";

    private static final List<Throwable> reported = new ArrayList<Throwable>();

    public static synchronized void report(Throwable throwable) {
        reported.add(throwable);
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }

    public static synchronized List<Throwable> getReported() {
        return new ArrayList<Throwable>(reported);
    }
}
