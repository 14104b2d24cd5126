package com.obmelor.jdsp;

/**
 * Routepoint information as defined for ground based entities, adding the
 * leave strength to the base routepoint information.
 */
public class RoutePointGround extends RoutePoint {
	private static final long serialVersionUID = -807567526429492854L;

	/**
	 * The value is stored as given; this class does not interpret it.
	 */
	private byte leave_strength;
	
	public byte getLeaveStrength() {
		return leave_strength;
	}

	protected void setLeaveStrength(byte leave_strength) {
		this.leave_strength = leave_strength;
	}
	
	/**
	 * Adds the leave strength after the RoutePoint fields.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(super.toString());
		sb.append(" ls:");
		sb.append(leave_strength);
		return sb.toString();
	}
}
