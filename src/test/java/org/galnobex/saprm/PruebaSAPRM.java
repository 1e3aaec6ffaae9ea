package org.galnobex.saprm;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.tcas.Annotation;
import org.galnobex.servidor.ServidorNLP;
import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * Base de las pruebas: arranca el servidor NLP (stubs/) dentro del proceso, en un puerto libre,
 * y lleva la entrada y la salida del SAPRM a una carpeta temporal.
 */
public abstract class PruebaSAPRM {

	protected static ServerSocket servidor;
	protected static File carpeta;

	@BeforeClass
	public static void arrancarServidor() throws Exception {
		servidor = ServidorNLP.arrancar(0);
		System.setProperty("servidor.puerto", Integer.toString(servidor.getLocalPort()));
		carpeta = Files.createTempDirectory("saprm").toFile();
		System.setProperty("galnobex.saprm.entrada", carpeta.getPath());
		System.setProperty("galnobex.saprm.salida", carpeta.getPath());
	}

	@AfterClass
	public static void pararServidor() throws Exception {
		servidor.close();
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
