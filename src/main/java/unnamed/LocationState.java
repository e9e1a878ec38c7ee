/*
 * Single shared record of the latest location fix and whether one has been taken; the first
 * getInstance call creates it, with a class lock guarding creation.
 */
package unnamed;

import com.baidu.location.BDLocation;

public class LocationState {
	private long locateTime;

	private boolean isLocating;
	
	private BDLocation location;
	
	public void reset(){
		locateTime = 0;
		isLocating = false;
		location = null;
	}

	public BDLocation getLocation() {
		return location;
	}
	public void setLocation(BDLocation location) {
		this.location = location;
	}
	public void setLocateTime(long locateTime) {
		this.locateTime = locateTime;
	}
	public boolean isLocating() {
		return isLocating;
	}
	/**
	 * Setting true also stamps the current time; setting false keeps the old time.
	 */
	public void setLocating(boolean isLocating) {
		if(isLocating){
			setLocateTime(System.currentTimeMillis());
		}
		this.isLocating = isLocating;
	}
	
	/**
	 * Same as isLocating; MapLocationListener reads it before its own setLocating(true) to tell a
	 * first fix from a later one.
	 */
	public boolean isLocationActive(){
		return isLocating();
	}
	private static LocationState instance = null;  
	public static LocationState getInstance(){
		if(instance == null){
			synchronized(LocationState.class){
				if(instance == null){
					instance = new LocationState();
				}
			}
		}
		return instance;
	}
	
	

}
