package org.galnobex.saprm.annotators.utils;

/**
 * Clase AnnotatorUtils
 * Utilidades de los anotadores.
 */
public class AnnotatorUtils {

	/**
	 * Indica si el código es una etiqueta de tipo (por ejemplo "negacion") y no un código de
	 * terminología, que es numérico.
	 */
	public static boolean esTipo(String codigo) {
		return codigo != null && !codigo.equalsIgnoreCase("") && !codigo.matches("[0-9]+");
	}
}
