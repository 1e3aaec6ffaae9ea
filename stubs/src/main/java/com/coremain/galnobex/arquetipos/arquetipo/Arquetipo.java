/* Stand-in (stubs/): replaces the outside archetype and terminology library, which can't be had; only the members SAPRM calls. */
package com.coremain.galnobex.arquetipos.arquetipo;

import org.openehr.am.archetype.Archetype;

/**
 * Arquetipo cargado por GestorArquetipos.
 */
public class Arquetipo extends ArquetipoGen {

	public Arquetipo(Archetype arquetipo, String nombreFichero) {
		super(arquetipo, nombreFichero);
	}
}
