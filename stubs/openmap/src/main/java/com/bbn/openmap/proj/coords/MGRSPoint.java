/*
 * Stand-in for OpenMap's com.bbn.openmap.proj.coords.MGRSPoint (OpenMap is not served by any registry
 * here): only the members com.obmelor.xms.XmsMessageFunctions calls. The conversion is handed on to
 * the served package mil.nga:mgrs.
 */
package com.bbn.openmap.proj.coords;

import com.bbn.openmap.LatLonPoint;

import mil.nga.mgrs.MGRS;

public class MGRSPoint {

	private final String mgrs;

	private MGRSPoint(String mgrs) {
		this.mgrs = mgrs;
	}

	/** The MGRS position of a latitude/longitude point, to 1 m (5 digits each way). */
	public static MGRSPoint LLtoMGRS(LatLonPoint llp) {
		return new MGRSPoint(MGRS.from(llp.getLongitude(), llp.getLatitude()).coordinate(5));
	}

	public String getMGRS() {
		return mgrs;
	}
}
