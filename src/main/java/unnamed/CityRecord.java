/*
 * Plain holder for a city's title, subtitle, latitude and longitude; one constructor fills title
 * and subtitle, the other title and coordinates.
 */
package unnamed;

public class CityRecord {

	public CityRecord(String title, String subTitle) {
		this.title = title;
		this.subtitle = subTitle;
	}
	public CityRecord(String title, String latitude, String longitude) {
		this.title = title;
		this.latitude = latitude;
		this.longitude = longitude;
	}
	/**
	 * Coordinates are kept as text, so callers parse them to numbers themselves.
	 */
	private String title;
	private String subtitle;
	private String longitude;
	public CityRecord() {
	}
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	private String latitude;

	public String getSubtitle() {
		return subtitle;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	/**
	 * The copy gets title, latitude and longitude only; its subtitle stays null whatever this
	 * record holds.
	 */
	public CityRecord copy() {
		CityRecord newCity = new CityRecord();
		newCity.setLongitude(longitude);
		newCity.setLatitude(latitude);
		newCity.setTitle(title);
		return newCity;
	}

}
