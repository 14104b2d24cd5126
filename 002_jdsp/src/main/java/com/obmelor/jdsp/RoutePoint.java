package com.obmelor.jdsp;

/**
 * Base class definition for routepoint information.
 */
public class RoutePoint extends LatLon {
	private static final long serialVersionUID = 3545361581399880501L;
	
	/**
	 * The value is stored as given; this class does not interpret it.
	 */
	private byte route_point_type;
	private float leave_time;
	
	/**
	 * Returns the time (synchronized time) that the linked route point is to be traversed.
	 * 
	 * @return The time (synchronized time) that the linked route point is to be traversed.
	 */
	public float getLeaveTime() {
		return leave_time;
	}
	
	protected void setLeaveTime(float leave_time) {
		this.leave_time = leave_time;
	}
	
	public byte getRoutePointType() {
		return route_point_type;
	}
	
	protected void setRoutePointType(byte route_point_type) {
		this.route_point_type = route_point_type;
	}

	protected RoutePoint() {
	}

	/**
	 * Appends the type and leave time to the position text, which itself follows the current
	 * default LatLon format.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(super.toString());
		sb.append(" rpt:");
		sb.append(route_point_type);
		sb.append(" lt:");
		sb.append(leave_time);
		return sb.toString();
	}
}
