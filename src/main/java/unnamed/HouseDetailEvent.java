package unnamed;

/**
 * EventBus event: a house of the agenda list was tapped; carries what the detail screen needs.
 */
public class HouseDetailEvent {

    private long houseId;
    private int estateId;
    private double lat;
    private double lon;

    public long getHouseId() {
        return houseId;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    public int getEstateId() {
        return estateId;
    }

    public void setEstateId(int estateId) {
        this.estateId = estateId;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }
}
