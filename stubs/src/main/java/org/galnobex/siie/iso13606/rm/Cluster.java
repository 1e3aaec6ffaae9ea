/* Stand-in (stubs/): replaces the outside ISO 13606 RM library; only the members SAPRM calls. */
package org.galnobex.siie.iso13606.rm;

import java.util.ArrayList;
import java.util.List;

public class Cluster extends Item {

	private List<Item> parts = new ArrayList<Item>();

	public List<Item> getParts() {
		return parts;
	}
}
