/* Stand-in (stubs/): replaces the outside archetype and terminology library, which can't be had; only the members SAPRM calls. */
package com.coremain.galnobex.arquetipos;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.galnobex.utils.Utils;
import org.openehr.am.archetype.Archetype;
import org.openehr.am.archetype.ontology.OntologyBinding;
import org.openehr.am.archetype.ontology.OntologyBindingItem;
import org.openehr.am.archetype.ontology.TermBindingItem;

import se.acode.openehr.parser.ADLParser;
import se.acode.openehr.parser.TokenMgrError;

import com.coremain.galnobex.arquetipos.arquetipo.Arquetipo;

/**
 * Carga los arquetipos ADL de la carpeta "arquetipos" del class path.
 * Los arquetipos se nombran por su fichero, por ejemplo "CEN-EN13606-ENTRY.Sintoma.v1.adl".
 */
public class GestorArquetipos {

	private static final String CARPETA = "arquetipos";

	// arquetipos ya leídos (null si no se pudieron leer)
	private static final Map<String, Archetype> leidos = new HashMap<String, Archetype>();

	/**
	 * Arquetipo del fichero nombre, o null (con traza) si no existe o no se puede leer.
	 */
	public static Arquetipo ObtenerArquetipo(String nombre) {
		Archetype a = leer(nombre);
		return a == null ? null : new Arquetipo(a, nombre);
	}

	/**
	 * Ficheros de los arquetipos cuyos term_bindings (de cualquier terminología) contienen el código.
	 * @param codigo - Código de terminología.
	 * @param zona - Zona del informe (no se usa para la búsqueda).
	 * @return Lista de nombres de fichero, vacía si no hay ninguno.
	 */
	public static List<String> buscarArquetipo(String codigo, String zona) {
		List<String> r = new ArrayList<String>();
		if (codigo == null) return r;
		for (String nombre : listarCarpeta()) {
			Archetype a = leer(nombre);
			if (a != null && contieneCodigo(a, codigo)) r.add(nombre);
		}
		return r;
	}

	private static synchronized Archetype leer(String nombre) {
		if (nombre == null || nombre.equals("")) return null;
		if (leidos.containsKey(nombre)) return leidos.get(nombre);
		Archetype a = null;
		try (InputStream in = GestorArquetipos.class.getClassLoader().getResourceAsStream(CARPETA + "/" + nombre)) {
			if (in == null) Utils.log("E", "GestorArquetipos: no se encuentra el arquetipo " + nombre);
			else a = new ADLParser(in, "UTF-8").parse();
		} catch (Exception | TokenMgrError e) {
			Utils.log("E", "GestorArquetipos: no se puede leer el arquetipo " + nombre + ": " + e);
		}
		leidos.put(nombre, a);
		return a;
	}

	/**
	 * Ficheros .adl de la carpeta de arquetipos (un directorio del class path).
	 */
	private static List<String> listarCarpeta() {
		List<String> r = new ArrayList<String>();
		URL url = GestorArquetipos.class.getClassLoader().getResource(CARPETA);
		if (url == null) {
			Utils.log("E", "GestorArquetipos: no se encuentra la carpeta " + CARPETA);
			return r;
		}
		try {
			if (url.getProtocol().equals("file")) {
				String[] ficheros = new File(url.toURI()).list();
				if (ficheros != null) {
					for (String f : ficheros) {
						if (f.endsWith(".adl")) r.add(f);
					}
				}
			}
		} catch (Exception e) {
			Utils.log("E", "GestorArquetipos: no se puede listar " + url + ": " + e);
		}
		Collections.sort(r);
		return r;
	}

	/**
	 * Indica si algún término enlazado del arquetipo ("[TERMINOLOGIA::codigo]") es el código.
	 */
	private static boolean contieneCodigo(Archetype a, String codigo) {
		List<OntologyBinding> lista = a.getOntology().getTermBindingList();
		if (lista == null) return false;
		for (OntologyBinding enlace : lista) {
			for (OntologyBindingItem item : enlace.getBindingList()) {
				if (!(item instanceof TermBindingItem)) continue;
				for (String termino : ((TermBindingItem) item).getTerms()) {
					String t = termino.trim();
					if (t.startsWith("[") && t.endsWith("]")) t = t.substring(1, t.length() - 1);
					int pos = t.indexOf("::");
					if ((pos > -1 ? t.substring(pos + 2) : t).equalsIgnoreCase(codigo)) return true;
				}
			}
		}
		return false;
	}
}
