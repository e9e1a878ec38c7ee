/*
 * A serializable holder for a map target: a flag saying whether a target is set, its latitude and
 * longitude as doubles, and a float level. The flag starts false, and the numbers start at 0.
 */
package com.garvimex.lovehouse.bean.map;

import java.io.Serializable;

public class TargetBean implements Serializable{
	
	/**
	 * A fixed serialVersionUID keeps stored or sent instances readable after compatible changes to
	 * this class.
	 */
	private static final long serialVersionUID = 1L;
	private boolean isTarget = false;
	private double targetPointLat;
	private double targetPointLng;
	private float level;
	public boolean isTarget() {
		return isTarget;
	}
	public void setTarget(boolean isTarget) {
		this.isTarget = isTarget;
	}
	public double getTargetPointLat() {
		return targetPointLat;
	}
	public void setTargetPointLat(double targetPointLat) {
		this.targetPointLat = targetPointLat;
	}
	public double getTargetPointLng() {
		return targetPointLng;
	}
	public void setTargetPointLng(double targetPointLng) {
		this.targetPointLng = targetPointLng;
	}
	public float getLevel() {
		return level;
	}
	public void setLevel(float level) {
		this.level = level;
	}
	
}
