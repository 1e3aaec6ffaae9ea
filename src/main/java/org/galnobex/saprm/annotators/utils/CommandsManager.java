package org.galnobex.saprm.annotators.utils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.galnobex.utils.Utils;

/**
 * Clase CommandsManager
 * Configuración de cada tipo de informe, leída del fichero informes.properties: los comandos
 * que abren cada zona, los arquetipos del informe y de cada zona, el arquetipo genérico y el
 * arquetipo de información.
 * El tipo de informe se admite tal cual ("Urgencias") o como la primera frase del texto
 * ("Urgencias."), sin distinguir mayúsculas.
 */
public class CommandsManager {

	private static Properties informes = null;

	private static synchronized Properties cargar() {
		if (informes == null) {
			Properties p = new Properties();
			try (InputStream in = CommandsManager.class.getClassLoader().getResourceAsStream("informes.properties")) {
				p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
			} catch (Exception e) {
				Utils.log("E", "CommandsManager: no se puede leer informes.properties: " + e);
			}
			informes = new Properties();
			for (String clave : p.stringPropertyNames()) {
				informes.setProperty(clave.toLowerCase(), p.getProperty(clave).trim());
			}
		}
		return informes;
	}

	/**
	 * Valor de la clave informe.resto, o "" si no existe.
	 */
	private static String obtener(String informe, String resto) {
		String tipo = informe == null ? "" : informe.replace(".", "").trim();
		return cargar().getProperty((tipo + "." + resto).toLowerCase(), "");
	}

	private static String[] lista(String valor) {
		if (valor.equalsIgnoreCase("")) return new String[0];
		String[] r = valor.split(",");
		for (int i = 0; i < r.length; i++) r[i] = r[i].trim();
		return r;
	}

	/** Comandos que abren cada zona, en el orden de obtenerNombreZonas. */
	public static String[] obtenerComandoZonas(String informe) {
		String[] zonas = obtenerNombreZonas(informe);
		String[] comandos = new String[zonas.length];
		for (int i = 0; i < zonas.length; i++) comandos[i] = obtener(informe, "zona." + zonas[i] + ".comando");
		return comandos;
	}

	/** Nombres de las zonas del informe. */
	public static String[] obtenerNombreZonas(String informe) {
		return lista(obtener(informe, "zonas"));
	}

	/** Indica si la frase es uno de los comandos de zona del informe (sin el punto final). */
	public static boolean isCommand(String informe, String frase) {
		String f = frase.trim();
		if (f.endsWith(".")) f = f.substring(0, f.length() - 1).trim();
		for (String comando : obtenerComandoZonas(informe)) {
			if (comando.equalsIgnoreCase(f)) return true;
		}
		return false;
	}

	/** Arquetipo raíz (COMPOSITION) del informe. */
	public static String obtenerArquetipo(String informe) {
		return obtener(informe, "arquetipo");
	}

	/** Arquetipo (SECTION) de la zona. */
	public static String obtenerArquetipoZona(String informe, String zona) {
		return obtener(informe, "zona." + zona + ".arquetipo");
	}

	/** Arquetipo que se usa en la zona cuando un código no indica ninguno. */
	public static String obtenerArquetipoDefecto(String informe, String zona) {
		return obtener(informe, "zona." + zona + ".defecto");
	}

	/** Arquetipo genérico, que recoge los datos sin asignar. */
	public static String obtenerGenerico(String informe) {
		return obtener(informe, "generico");
	}

	/** Campo del arquetipo genérico que corresponde a la zona. */
	public static String obtenerGenericoZona(String informe, String zona) {
		return obtener(informe, "zona." + zona + ".generico");
	}

	/** Nombre del gestor (IReportManager) del arquetipo de información. */
	public static String obtenerNombreInformacion(String informe) {
		return obtener(informe, "gestor");
	}

	/** Arquetipo de información del informe. */
	public static String obtenerArqInformacion(String informe) {
		return obtener(informe, "informacion");
	}

	/** Campo del arquetipo de información que guarda el texto de la zona. */
	public static String obtenerCampoArquetipo(String informe, String zona) {
		return obtener(informe, "zona." + zona + ".informacion");
	}
}
