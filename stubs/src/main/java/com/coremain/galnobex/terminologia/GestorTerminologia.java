/* Stand-in (stubs/): replaces the outside archetype and terminology library, which can't be had; only the members SAPRM calls. */
package com.coremain.galnobex.terminologia;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.galnobex.utils.Utils;

/**
 * Términos de la terminología, leídos del fichero terminologia.txt del class path
 * (líneas "codigo|término"; las que empiezan por # son comentarios).
 */
public class GestorTerminologia {

	private static final String FICHERO = "terminologia.txt";
	private static Map<String, String> terminos = null;

	/**
	 * Término del código, o "" si no se conoce.
	 */
	public static String obtenerTermino(String codigo) {
		if (codigo == null) return "";
		String r = cargar().get(codigo.trim());
		return r == null ? "" : r;
	}

	private static synchronized Map<String, String> cargar() {
		if (terminos == null) {
			terminos = new HashMap<String, String>();
			try (InputStream in = GestorTerminologia.class.getClassLoader().getResourceAsStream(FICHERO)) {
				if (in == null) {
					Utils.log("E", "GestorTerminologia: no se encuentra " + FICHERO);
				} else {
					BufferedReader lector = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
					String linea;
					while ((linea = lector.readLine()) != null) {
						linea = linea.trim();
						int pos = linea.indexOf("|");
						if (linea.startsWith("#") || pos < 1) continue;
						terminos.put(linea.substring(0, pos).trim(), linea.substring(pos + 1).trim());
					}
				}
			} catch (Exception e) {
				Utils.log("E", "GestorTerminologia: no se puede leer " + FICHERO + ": " + e);
			}
		}
		return terminos;
	}
}
