package com.obmelor.jtls.scenario.uom;

public class UomData {

	private String type;
	private String name = null;
	private String previous = null;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCurrentUom() {
		return name;
	}

	/**
	 * Set the Unit of Measurement for this data. The former UoM becomes the
	 * Previous UoM; when the first UoM is set, the Previous UoM is set to the
	 * same value.
	 * 
	 * @see UomConverter#convert(float, String, String, String)
	 * 
	 * @param currentUom
	 */
	public void setCurrentUom(String currentUom) {
		// The prior UoM is kept so a caller can convert from what the data was in before this
		// change.
		previous = name;
		name = currentUom;
		// On the first call both values are the same, so converting from previous to current
		// leaves the value unchanged.
		if (previous == null) {
			previous = name;
		}
	}

	/**
	 * Will return the UoM this data was converted from.
	 */
	public String getPreviousUom() {
		return previous;
	}

	@Override
	public String toString() {
		return new StringBuilder ("[Type = ").append(type).append(", Uom = ").append(name).append(", Previous = ").append(previous).append("]").toString(); 
	}
}
