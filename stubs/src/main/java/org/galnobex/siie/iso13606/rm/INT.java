/* Stand-in (stubs/): replaces the outside ISO 13606 RM library; only the members SAPRM calls. */
package org.galnobex.siie.iso13606.rm;

/**
 * Entero.
 */
public class INT extends ANY {

	private Integer value;

	public Integer getValue() {
		return value;
	}

	public void setValue(Integer value) {
		this.value = value;
	}
}
