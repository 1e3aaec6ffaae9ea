/* Stand-in (stubs/): replaces the outside ISO 13606 RM library; only the members SAPRM calls. */
package org.galnobex.siie.iso13606.rm;

/**
 * Nodo del modelo de referencia: identificador de arquetipo, significado y nombre.
 */
public abstract class RecordComponent {

	private II archetypeId;
	private CDCV meaning;
	private CDCV name;

	public II getArchetypeId() {
		return archetypeId;
	}

	public void setArchetypeId(II archetypeId) {
		this.archetypeId = archetypeId;
	}

	public CDCV getMeaning() {
		return meaning;
	}

	public void setMeaning(CDCV meaning) {
		this.meaning = meaning;
	}

	public CDCV getName() {
		return name;
	}

	public void setName(CDCV name) {
		this.name = name;
	}
}
