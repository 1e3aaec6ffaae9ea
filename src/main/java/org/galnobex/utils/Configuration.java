package org.galnobex.utils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Clase Configuration
 * Lee las constantes del programa del fichero de propiedades saprm.properties, que se
 * distribuye con el programa (en el class path). Una propiedad del sistema con la misma
 * clave tiene prioridad sobre el fichero.
 */
public class Configuration {

	private static final String FICHERO = "saprm.properties";
	private static Properties propiedades = null;

	private static synchronized Properties cargar() {
		if (propiedades == null) {
			propiedades = new Properties();
			try (InputStream in = Configuration.class.getClassLoader().getResourceAsStream(FICHERO)) {
				if (in != null) propiedades.load(new InputStreamReader(in, StandardCharsets.UTF_8));
				else Utils.log("E", "Configuration: no se encuentra " + FICHERO);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return propiedades;
	}

	/**
	 * Valor de la constante, o "" si no está definida.
	 */
	public static String getConstant(String clave) {
		return System.getProperty(clave, cargar().getProperty(clave, "")).trim();
	}

	public static boolean getBoolConstant(String clave) {
		return Boolean.parseBoolean(getConstant(clave));
	}
}
