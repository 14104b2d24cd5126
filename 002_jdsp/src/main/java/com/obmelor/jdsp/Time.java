package com.obmelor.jdsp;

/**
 * This is the property class that is used to store a synchronized time.
 * The time is represented both as a numeric value and in text. The value
 * used to order this object is based on the time value.
 */
public class Time implements Comparable<Time> {
	/**
	 * Default text for a time whose text has not been set, so toString never returns null unless
	 * setTextTime is given null.
	 */
	static final String null_text_time = "";
	
	private float time;
	private String text_time = null_text_time;

	protected Time() {
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// Truncates toward zero, so equal times hash the same and times within the same whole unit
		// collide.
		return (int)time;
	}
	
	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return text_time;
	}
	
	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		if ((obj == null) || (!(obj instanceof Time))) {
			return false;
		}
		// Equality uses only the numeric time; the text is ignored, so times with the same value
		// but different text are equal.
		return time == ((Time)obj).time;
	}
	
	/*
	 * (non-Javadoc)
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(Time other_time) {
		float t = time - other_time.time;
		if (t < 0) {
			return -1;
		} else if (t > 0) {
			return 1;
		} else {
			return 0;
		}
	}
	
	/**
	 * Return the numeric time value for this time.
	 * 
	 * @return Floating point value for this time.
	 */
	public float getTime() {
		return time;
	}

	protected void setTime(float time) {
		this.time = time;
	}


	/**
	 * Return the text representation of this time.
	 * 
	 * @return Text representation of the numeric time value for this time object.
	 */
	public String getTextTime() {
		return text_time;
	}

	protected void setTextTime(String text_time) {
		this.text_time = text_time;
	}

	/**
	 * Return a boolean indication if this time is earlier than the supplied Time object.
	 * 
	 * @param target Time to use when comparing the times represented by this object and the target.
	 * @param offset Time offset to use when making the comparison.
	 * @return Boolean having a value of true when this object represents a time that is earlier than
	 * 		   the target time.
	 */
	public boolean olderThan(Time target, float offset) {
		// The offset shifts the target, so a positive offset widens the "earlier" window, e.g. 10
		// is older than 8 with offset 3.
		return (this.time < target.time + offset);
	}

	/**
	 * Use this method to determine if this time is later than the supplied time object.
	 * 
	 * @param target Time to use when comparing the times represented by this object and the target.
	 * @param offset Time offset to use when making the comparison.
	 * @return Boolean having a value of true when this object represents a time that is later than
	 * 		   the target time.
	 */
	public boolean laterThan(Time target, float offset) {
		// A negative offset lets times slightly before the target count as later.
		return (this.time > target.time + offset);
	}
}
