package org.galnobex.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Clase Utils
 * Utilidades generales: trazas, lectura y escritura de ficheros.
 */
public class Utils {

	public static void log(String mensaje) {
		System.out.println(mensaje);
	}

	/**
	 * Traza con nivel.
	 */
	public static void log(String nivel, String mensaje) {
		System.out.println(new SimpleDateFormat("HH:mm:ss.SSS").format(new Date()) + " [" + nivel + "] " + mensaje);
	}

	private static Charset codificacion() {
		String c = Configuration.getConstant("general.codificacion");
		return c.equals("") ? Charset.defaultCharset() : Charset.forName(c);
	}

	/**
	 * Texto completo del fichero, o "" si no se puede leer.
	 */
	public static String leerf(String dir, String fichero) {
		try {
			return new String(Files.readAllBytes(new File(dir, fichero).toPath()), codificacion());
		} catch (Exception e) {
			log("E", "Utils: no se puede leer " + new File(dir, fichero).getPath() + ": " + e);
			return "";
		}
	}

	/**
	 * Abre el fichero para escribir, creando su carpeta; null si no se puede.
	 */
	public static PrintWriter abrirf(String ruta) {
		try {
			File f = new File(ruta);
			if (f.getParentFile() != null) f.getParentFile().mkdirs();
			return new PrintWriter(new OutputStreamWriter(new FileOutputStream(f), codificacion()));
		} catch (Exception e) {
			log("E", "Utils: no se puede abrir " + ruta + ": " + e);
			return null;
		}
	}

	public static void escribirf(PrintWriter pw, String s) {
		if (pw != null) pw.println(s);
	}

	public static void cerrarf(PrintWriter pw) {
		if (pw != null) pw.close();
	}

	public static boolean isNumeric(String s) {
		try {
			Double.parseDouble(s);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
