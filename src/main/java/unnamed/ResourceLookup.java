/*
 * Looks up this app's resources by name at run time through getIdentifier. Each getter returns a
 * fallback (null, 0 or false) when the name does not resolve.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

public class ResourceLookup {
	private final String packageName;
	private final Context appContext;
	private final Resources resources;

	public ResourceLookup(Context context) {
		// Only the application context is kept, so this object does not hold on to the caller's
		// context.
		appContext = context.getApplicationContext();
		resources = appContext.getResources();
		packageName = appContext.getPackageName();
	}

	public String getStringResource(String name) {
		int id = resources.getIdentifier(name, "string", packageName);
		// An id of 0 means no resource by that name and type.
		return (id == 0) ? null : resources.getString(id);
	}

	public int getIntegerResource(String name) {
		int number = 0;
		int id = resources.getIdentifier(name, "integer", packageName);
		if (id != 0) {
			try {
				// The resource text is parsed, so "12" gives 12. A missing name or text that is
				// not a valid int leaves the result at 0.
				number = Integer.parseInt(resources.getString(id));
			} catch (NumberFormatException e) {
			}
		}
		return number;
	}

	public boolean getBooleanResource(String name) {
		int id = resources.getIdentifier(name, "bool", packageName);
		if (id == 0)
			return false;
		// Only "true", in any letter case, gives true; every other value gives false.
		return "true".equalsIgnoreCase(appContext.getString(id));
	}
}
