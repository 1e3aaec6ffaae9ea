package org.galnobex.saprm.annotators.utils;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Map;

import org.apache.uima.UIMAFramework;
import org.apache.uima.analysis_engine.AnalysisEngine;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.jcas.JCas;
import org.apache.uima.resource.ResourceInitializationException;
import org.apache.uima.resource.ResourceManager;
import org.apache.uima.resource.ResourceSpecifier;
import org.apache.uima.util.InvalidXMLException;
import org.apache.uima.util.XMLInputSource;

/**
 * Clase UimaUtils
 * Carga y ejecuta el Analysis Engine de UIMA.
 */
public class UimaUtils {

	/**
	 * Crea el Analysis Engine del descriptor indicado: un fichero, o si no existe, una ruta del
	 * class path. Los descriptores importados por nombre se buscan en el class path y los ficheros
	 * de datos en el directorio de trabajo.
	 * @param descriptor - Ruta del descriptor
	 * @param parametros - Parámetros adicionales para UIMA (puede ser null)
	 */
	public static AnalysisEngine getAE(String descriptor, Map<String, Object> parametros)
			throws InvalidXMLException, ResourceInitializationException, IOException {
		XMLInputSource in;
		File f = new File(descriptor);
		if (f.exists()) {
			in = new XMLInputSource(f);
		} else {
			URL url = UimaUtils.class.getClassLoader().getResource(descriptor.replace(File.separatorChar, '/'));
			if (url == null) throw new IOException("No se encuentra el descriptor " + descriptor);
			in = new XMLInputSource(url);
		}
		ResourceSpecifier spec = UIMAFramework.getXMLParser().parseResourceSpecifier(in);
		ResourceManager rm = UIMAFramework.newDefaultResourceManager();
		rm.setDataPath(new File(".").getAbsolutePath());
		return UIMAFramework.produceAnalysisEngine(spec, rm, parametros);
	}

	/**
	 * Analiza el texto con el Analysis Engine y devuelve el JCas resultado.
	 * @param idioma - Idioma del documento (no se usa: los llamantes no lo indican)
	 */
	public static JCas runAE(AnalysisEngine ae, String texto, String mimeType, String idioma)
			throws ResourceInitializationException, AnalysisEngineProcessException {
		JCas jcas = ae.newJCas();
		jcas.setSofaDataString(texto, mimeType);
		ae.process(jcas);
		return jcas;
	}
}
