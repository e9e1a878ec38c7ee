/*
 * Holds one static map from each business's code, as a string, to its BusinessModel, and answers
 * questions about the cached model's type. Every predicate looks the model up by the same key and
 * returns false when nothing is cached, so a model must be put before asking. clear and remove
 * drop entries. No method checks for a null business, so calling getCode on null throws
 * NullPointerException.
 */
package unnamed;

import android.text.TextUtils;

import com.garvimex.lovehouse.ui.map.enums.BusinessEnum;
import com.garvimex.lovehouse.ui.map.search.BusinessModel;

import java.util.HashMap;
import java.util.Map;

public class BusinessModelCache {

	/**
	 * Keys are built as "" + code, so one code maps to one entry and a second put for it replaces
	 * the first.
	 */
	private static Map<String, BusinessModel> models = new HashMap<String, BusinessModel>();

	public static void clear() {
		models.clear();
	}

	public static void remove(BusinessEnum business) {
		models.remove("" + business.getCode());
	}

	public static void put(BusinessEnum business, BusinessModel model) {
		models.put("" + business.getCode(), model);
	}

	public static boolean isKeyword(BusinessEnum business) {
		boolean isKeyword = false;
		BusinessModel model = models.get("" + business.getCode());
		if (model != null) {
			isKeyword = model.getType() == BusinessModel.BusinessType.KEYWORD;
		}

		return isKeyword;
	}

	public static boolean isSubwayLine(BusinessEnum business) {
		boolean isSubwayLine = false;
		BusinessModel model = models.get("" + business.getCode());
		if (model != null) {
			isSubwayLine = (model.getType() == BusinessModel.BusinessType.SUBWAY_LINE);
		}
		return isSubwayLine;
	}

	public static boolean isSubwayStation(BusinessEnum business) {
		boolean isSubwayStation = false;
		BusinessModel model = models.get("" + business.getCode());
		if (model != null) {
			isSubwayStation = (model.getType() == BusinessModel.BusinessType.SUBWAY_STATION);
		}

		return isSubwayStation;
	}

	public static boolean isArea(BusinessEnum business) {
		boolean isArea = false;
		BusinessModel model = models.get("" + business.getCode());
		if (model != null) {
			isArea = (model.getType() == BusinessModel.BusinessType.AREA);
		}

		return isArea;
	}

	public static boolean isBlock(BusinessEnum business) {
		boolean isBlock = false;
		BusinessModel model = models.get("" + business.getCode());
		if (model != null) {
			isBlock = (model.getType() == BusinessModel.BusinessType.BLOCK);
		}
		return isBlock;

	}

	/**
	 * True only for a KEYWORD model with a non-zero sort order; a KEYWORD with sort order 0 gives
	 * false.
	 */
	public static boolean hasKeywordIndex(BusinessEnum business) {
		boolean hasIndex = false;
		BusinessModel model = models.get("" + business.getCode());
		if (model != null) {
			hasIndex = model.getType() == BusinessModel.BusinessType.KEYWORD
					&& model.getSortOrder() != 0;
		}

		return hasIndex;

	}

	/**
	 * TextUtils.isEmpty treats both null and "" as empty, so a KEYWORD model without a name gives
	 * false.
	 */
	public static boolean hasKeywordText(BusinessEnum business) {
		boolean hasIndex = false;
		BusinessModel model = models.get("" + business.getCode());
		if (model != null) {
			hasIndex = model.getType() == BusinessModel.BusinessType.KEYWORD
					&& !TextUtils.isEmpty(model.getName());
		}

		return hasIndex;
	}

	/**
	 * Returns null when nothing is cached for this business.
	 */
	public static BusinessModel getModel(BusinessEnum business) {
		BusinessModel model = models.get("" + business.getCode());
		return model;

	}

	/**
	 * True for either subway type, line or station, like isSubwayLine or isSubwayStation combined.
	 */
	public static boolean isSubway(BusinessEnum business) {
		boolean is = false;
		BusinessModel model = models.get("" + business.getCode());
		if (model != null) {
			is = (model.getType() == BusinessModel.BusinessType.SUBWAY_LINE || model
					.getType() == BusinessModel.BusinessType.SUBWAY_STATION);
		}
		return is;

	}

	/**
	 * True when the cached type is AREA or BLOCK, like isArea or isBlock combined.
	 */
	public static boolean isAreaOrBlock(BusinessEnum business) {
		boolean is = false;
		BusinessModel model = models.get("" + business.getCode());
		if (model != null) {
			is = (model.getType() == BusinessModel.BusinessType.AREA || model
					.getType() == BusinessModel.BusinessType.BLOCK);
		}

		return is;

	}

}
