/* Stand-in (stubs/): replaces the outside ISO 13606 RM library; only the members SAPRM calls. */
package org.galnobex.siie.iso13606.rm;

public class Element extends Item {

	private ANY value;

	public ANY getValue() {
		return value;
	}

	public void setValue(ANY value) {
		this.value = value;
	}
}
