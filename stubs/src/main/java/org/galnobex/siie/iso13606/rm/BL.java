/* Stand-in (stubs/): replaces the outside ISO 13606 RM library; only the members SAPRM calls. */
package org.galnobex.siie.iso13606.rm;

/**
 * Valor lógico.
 */
public class BL extends ANY {

	private Boolean value;

	public Boolean isValue() {
		return value;
	}

	public void setValue(Boolean value) {
		this.value = value;
	}
}
