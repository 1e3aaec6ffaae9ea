/*
 * Sets up tests that run the whole SAPRM pipeline against a live NLP server. arrancarServidor runs
 * before each test class; the server starts only once per JVM because the port is kept in a static
 * field, while each class gets a new temporary folder. Configuration gives system properties
 * priority over saprm.properties, so the properties set here redirect the port and the input and
 * output folders.
 */
package org.galnobex.saprm;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.tcas.Annotation;
import org.galnobex.servidor.ServidorNLP;
import org.galnobex.utils.Configuration;
import org.junit.BeforeClass;

/**
 * Base de las pruebas: arranca el servidor NLP (stubs/) por su main, en un hilo demonio y un puerto libre,
 * y lleva la entrada y la salida del SAPRM a una carpeta temporal.
 */
public abstract class PruebaSAPRM {

	protected static File carpeta;
	private static int puerto = 0;

	@BeforeClass
	public static void arrancarServidor() throws Exception {
		if (puerto == 0) {
			// Port 0 makes the system pick a free port; the socket is closed at once so the server
			// can bind it.
			try (ServerSocket libre = new ServerSocket(0)) {
				puerto = libre.getLocalPort();
			}
			Thread hilo = new Thread(() -> {
				try {
					ServidorNLP.main(new String[] { Integer.toString(puerto) });
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
			hilo.setDaemon(true);
			hilo.start();
			esperarServidor();
		}
		System.setProperty("servidor.puerto", Integer.toString(puerto));
		carpeta = Files.createTempDirectory("saprm").toFile();
		System.setProperty("galnobex.saprm.entrada", carpeta.getPath());
		System.setProperty("galnobex.saprm.salida", carpeta.getPath());
	}

	// Espera a que el servidor conteste a un texto vacío.
	private static void esperarServidor() throws Exception {
		// Tries up to 101 connections 100 ms apart, about ten seconds, then rethrows the last
		// IOException; shutting down output sends an empty text, and readAllBytes waits until the
		// server closes the connection.
		for (int i = 0;; i++) {
			try (Socket s = new Socket(Configuration.getConstant("servidor.host"), puerto)) {
				s.shutdownOutput();
				s.getInputStream().readAllBytes();
				return;
			} catch (IOException e) {
				if (i == 100) throw e;
				Thread.sleep(100);
			}
		}
	}

	protected static JCas analizar(String texto) {
		return SAPRM.AnalizarTexto("Urgencias", texto, null);
	}

	protected static String leer(String fichero) throws Exception {
		return new String(Files.readAllBytes(new File(carpeta, fichero).toPath()), "UTF-8");
	}

	protected static void escribir(String fichero, String texto) throws Exception {
		Files.write(new File(carpeta, fichero).toPath(), texto.getBytes("UTF-8"));
	}

	@SuppressWarnings("unchecked")
	protected static <T extends Annotation> List<T> anotaciones(JCas jcas, int tipo) {
		List<T> r = new ArrayList<T>();
		Iterator<Annotation> it = jcas.getAnnotationIndex(tipo).iterator();
		while (it.hasNext()) r.add((T) it.next());
		return r;
	}
}
