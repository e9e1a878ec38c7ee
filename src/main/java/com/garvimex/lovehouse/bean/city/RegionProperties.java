package com.garvimex.lovehouse.bean.city;

/**
 * One selectable filter range: a label plus low and high bounds, kept as strings as received.
 */
public class RegionProperties {

	private String title;
	
	private String lowValue;
	
	private String highValue;

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param pTitle
	 *            the title to set
	 */
	public void setTitle(String pTitle) {
		this.title = pTitle;
	}

	/**
	 * @return the lowValue
	 */
	public String getLowValue() {
		return lowValue;
	}

	/**
	 * @param pLowValue
	 *            the lowValue to set
	 */
	public void setLowValue(String pLowValue) {
		this.lowValue = pLowValue;
	}

	/**
	 * @return the highValue
	 */
	public String getHighValue() {
		return highValue;
	}

	/**
	 * @param pHighValue
	 *            the highValue to set
	 */
	public void setHighValue(String pHighValue) {
		this.highValue = pHighValue;
	}
	
	/**
	 * Field-by-field copy. Strings are immutable, so later setter calls on either object do not
	 * affect the other.
	 */
	public RegionProperties cloneSelf() {
	    RegionProperties lRegionProperties = new RegionProperties();
	    lRegionProperties.setHighValue(highValue);
	    lRegionProperties.setLowValue(lowValue);
	    lRegionProperties.setTitle(title);
	    return lRegionProperties;
	}

	public RegionProperties() {
		
	}
	
	public RegionProperties(String pTitle, String pLowValue, String pHighValue ) {
		title = pTitle;
		lowValue = pLowValue;
		highValue = pHighValue;
	}
}
