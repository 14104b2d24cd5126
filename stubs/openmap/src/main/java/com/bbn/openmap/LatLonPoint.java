/*
 * Stand-in for OpenMap's com.bbn.openmap.LatLonPoint (OpenMap is not served by any registry here):
 * only the members com.obmelor.xms.XmsMessageFunctions calls. A latitude/longitude pair in degrees.
 */
package com.bbn.openmap;

public class LatLonPoint {

	private final float lat;
	private final float lon;

	/**
	 * Stores both values as given, unlike OpenMap, which normalizes them.
	 */
	public LatLonPoint(float lat, float lon) {
		this.lat = lat;
		this.lon = lon;
	}

	public float getLatitude() {
		return lat;
	}

	public float getLongitude() {
		return lon;
	}
}
