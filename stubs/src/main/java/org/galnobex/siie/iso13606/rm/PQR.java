/* Stand-in (stubs/): replaces the outside ISO 13606 RM library; only the members SAPRM calls. */
package org.galnobex.siie.iso13606.rm;

/**
 * Cantidad física con unidad codificada.
 */
public class PQR extends ANY {

	private Double value;
	private CDCV unit;

	public Double getValue() {
		return value;
	}

	public void setValue(Double value) {
		this.value = value;
	}

	public CDCV getUnit() {
		return unit;
	}

	public void setUnit(CDCV unit) {
		this.unit = unit;
	}
}
