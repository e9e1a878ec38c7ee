/*
 * Keeps one static map, shared by the whole app, from each business's code (as a string) to an
 * integer index.
 */
package unnamed;

import com.garvimex.lovehouse.ui.map.enums.BusinessEnum;

import java.util.HashMap;
import java.util.Map;

public class BusinessIndexCache {

	public static Map<String, Integer> indexes = new HashMap<String, Integer>();

	public static void put(BusinessEnum business, int index) {
		if (business != null)
			indexes.put("" + business.getCode(), index);
	}

	public static int get(BusinessEnum business) {

		// -1 is returned for a null business or for one with no stored index.
		int index = -1;
		if (business != null) {
			Integer i = indexes.get("" + business.getCode());
			if (i != null)
				index = i;
		}

		return index;
	}

	/**
	 * No null check here or in remove, so a null business throws NullPointerException.
	 */
	public static boolean contains(BusinessEnum business) {
		return indexes.get("" + business.getCode()) != null;
	}

	public static void remove(BusinessEnum business) {
		indexes.remove("" + business.getCode());
	}

	public static void clear() {
		indexes.clear();

	}

}
