package org.galnobex.saprm.annotators.utils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.apache.uima.conceptMapper.DictTerm;
import org.galnobex.utils.Utils;

/**
 * Clase SelectionTerm
 * Elige, entre los términos del diccionario encontrados para el mismo texto, el que mejor
 * encaja en la zona actual. Las preferencias de cada zona (preferencias.properties) son la
 * lista de grupos semánticos (DictSG) de mayor a menor preferencia.
 */
public class SelectionTerm {

	private static Properties preferencias = null;
	private static List<String> bindings = new ArrayList<String>();

	/**
	 * Carga las preferencias de la zona; una zona sin preferencias no prefiere ningún grupo.
	 */
	public static synchronized void cargarBindings(String zona) {
		if (preferencias == null) {
			preferencias = new Properties();
			try (InputStream in = SelectionTerm.class.getClassLoader().getResourceAsStream("preferencias.properties")) {
				preferencias.load(new InputStreamReader(in, StandardCharsets.UTF_8));
			} catch (Exception e) {
				Utils.log("E", "SelectionTerm: no se puede leer preferencias.properties: " + e);
			}
		}
		bindings = new ArrayList<String>();
		for (String grupo : preferencias.getProperty(zona, "").split(","))
			if (!grupo.trim().equalsIgnoreCase("")) bindings.add(grupo.trim().toLowerCase());
	}

	/**
	 * Puntuación del término: mayor cuanto antes aparece su grupo en las preferencias, 0 si no
	 * aparece.
	 */
	private static int puntuar(DictTerm t) {
		String grupo = t.getDictSG() == null ? "" : t.getDictSG().toLowerCase();
		int pos = bindings.indexOf(grupo);
		return pos == -1 ? 0 : bindings.size() - pos;
	}

	/**
	 * El término con mayor puntuación; con empate, el primero de la lista.
	 */
	public static DictTerm elegir(List<DictTerm> lista) {
		DictTerm elegido = null;
		int max = -1;
		for (DictTerm t : lista) {
			int p = puntuar(t);
			if (p > max) {
				max = p;
				elegido = t;
			}
		}
		return elegido;
	}
}
