/*
 * Process-wide static enabled flag, off by default, and a timeout that starts at -1, each read and
 * written through static accessors.
 */
package unnamed;

public class RuntimeSettings {
	private static boolean enabled = false;
	private static long timeout = -1;

	public static boolean isEnabled() {
		return enabled;
	}

	public static void setEnabled(boolean enable) {
		enabled = enable;
	}

	public static long getTimeout() {
		return timeout;
	}

	public static void setTimeout(long timeout) {
		RuntimeSettings.timeout = timeout;
	}
}
