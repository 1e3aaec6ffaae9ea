/* Stand-in (stubs/): replaces the outside ISO 13606 RM library; only the members SAPRM calls. */
package org.galnobex.siie.iso13606.rm;

/**
 * Real.
 */
public class REAL extends ANY {

	private Double value;

	public Double getValue() {
		return value;
	}

	public void setValue(Double value) {
		this.value = value;
	}
}
