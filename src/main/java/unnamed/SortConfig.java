/*
 * A mutable holder of list sort settings. Every setter except setSortFlag returns this, so calls
 * can be chained. copy builds a new instance field by field. clone returns that copy instead of
 * calling Object.clone, so it never throws its declared CloneNotSupportedException.
 */
package unnamed;

public class SortConfig {
	private int priceType = 0;
	private int areaType = 0;
	public SortConfig() {
		super();
	}

	/**
	 * New instances start with this label, and all four numeric settings start at 0.
	 */
	private String sortName = "默认排序";
	private int sortFlag = 0;
	private int sortType = 0;

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public int getPriceType() {
		return priceType;
	}

	public SortConfig setPriceType(int priceType) {
		this.priceType = priceType;
		return this;
	}

	public int getAreaType() {
		return areaType;
	}

	public SortConfig setAreaType(int areaType) {
		this.areaType = areaType;
		return this;
	}

	public String getSortName() {
		return sortName;
	}

	public SortConfig setSortName(String sortName) {
		this.sortName = sortName;
		return this;
	}

	public int getSortType() {
		return sortType;
	}

	public SortConfig setSortType(int sortType) {
		this.sortType = sortType;
		return this;
	}

	public int getSortFlag() {
		return sortFlag;
	}

	public void setSortFlag(int sortFlag) {
		this.sortFlag = sortFlag;
	}

	public SortConfig copy() {
		SortConfig sortConfig = new SortConfig();
		sortConfig.setSortType(this.sortType).setPriceType(this.priceType)
				.setAreaType(this.areaType).setSortName(this.sortName);
		// setSortFlag returns void, so it cannot join the chain above and is called separately.
		sortConfig.setSortFlag(this.sortFlag);
		return sortConfig;
	}
}
