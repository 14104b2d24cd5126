package com.obmelor.jdsp;

import java.io.Serializable;

/**
 * Represents formation station data. This object contains the data that represents the
 * desired location of the linked vehicle in the formation, relative to the center of
 * the formation.
 */
public class FormationStation implements Serializable {
	private static final long serialVersionUID = 1240954424525182126L;

	private float range;
	private float bearing;
	private int station_method_type;
	
	/**
	 * Only code in this package or a subclass can create one; the setters are protected as well,
	 * so outside callers see a read-only value.
	 */
	protected FormationStation() {
	}

	/**
	 * Return the range that this linked vehicle is to be from the center of the formation.
	 * 
	 * @return The formation station range.
	 */
	public float getRange() {
		return range;
	}
	
	/**
	 * The value is stored as given, with no range check or normalisation.
	 */
	protected void setRange(float range) {
		this.range = range;
	}
	
	/**
	 * Return the bearing which this linked vehicle is to be at around the formation center.
	 * 
	 * @return The formation bearing.
	 */
	public float getBearing() {
		return bearing;
	}

	protected void setBearing(float bearing) {
		this.bearing = bearing;
	}
	
	/**
	 * The method to use to complete this formation spec.
	 * 
	 * @return the station method being used.
	 */
	public int getStationMethodType() {
		return station_method_type;
	}

	/**
	 * The value is stored as given; nothing in this class checks it against any enumeration of
	 * station methods.
	 */
	protected void setStationMethodType(int station_method_type) {
		this.station_method_type = station_method_type;
	}
}
