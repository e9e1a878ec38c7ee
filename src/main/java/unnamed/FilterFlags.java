/*
 * Three static filter values for type, area and price, where 0 means unset; reset puts all back to
 * 0, and isClear is true only when all three are 0.
 */
package unnamed;

public class FilterFlags {
	private static int typeFlag = 0;
	private static int areaFlag = 0;
	private static int priceFlag = 0;

	public static void reset() {
		typeFlag = 0;
		areaFlag = 0;
		priceFlag = 0;
	}

	public static boolean isClear() {
		return typeFlag == 0
				&& areaFlag == 0
				&& priceFlag == 0;
	}

	public static int getTypeFlag() {
		return typeFlag;
	}

	public static void setTypeFlag(int typeFlag) {
		FilterFlags.typeFlag = typeFlag;
	}

	public static int getAreaFlag() {
		return areaFlag;
	}

	public static void setAreaFlag(int areaFlag) {
		FilterFlags.areaFlag = areaFlag;
	}

	public static int getPriceFlag() {
		return priceFlag;
	}

	public static void setPriceFlag(int priceFlag) {
		FilterFlags.priceFlag = priceFlag;
	}
}
