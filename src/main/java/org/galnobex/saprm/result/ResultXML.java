package org.galnobex.saprm.result;

import java.io.File;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.uima.jcas.JCas;
import org.galnobex.utils.Configuration;
import org.galnobex.utils.Utils;

/**
 * Implementación de la interfaz IResult que genera resultados en XML
 *
 */
public class ResultXML extends CommonResult {
	/**
	 * Each ResultXML instance writes its own file.
	 */
	PrintWriter pw = null;
	String diroutput = "output";
	String nombrefichero = "nota.xml";
	
	// M&eacute;todo por el que se recibe informaci&oacute;n del anotador
	@Override
	public void initialize(List<String> data, JCas jcas)
	{
		diroutput = data.get(0);
		nombrefichero = data.get(1);
		this.jcas = jcas;
		
		// initialize already runs init, so calling init again would reopen the file and write the
		// header twice.
		init();
	}
	
	public void init(){
		try {
			pw = Utils.abrirf(diroutput+File.separator+nombrefichero);
			add("<?xml version=\"1.0\" encoding=\""+Configuration.getConstant("general.codificacion")+"\" ?>");
			add("<galnobex>");
		} catch (Exception e) {
			e.printStackTrace();
		}
		generateResult();
	}

	// Añade un valor al fichero
	private void add(String str){
		Utils.escribirf(pw, str);
	}

	// Cierra el fichero y devuelve el resultado
	public String finish(){
		try {
			// The closing tag is written only if the file was opened.
			if( pw != null ){
				add("</galnobex>");
				Utils.cerrarf(pw);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	// Método para generar un elemento con información
	public void new_element(String nombre, HashMap<String, String> data, boolean close) {
		String str = "<"+nombre;
		for( Map.Entry<String, String> e : data.entrySet() ){
			// Only values are escaped; element names and keys are written as given.
			str += " "+e.getKey()+"=\""+escapar(e.getValue())+"\"";
		}
		if( close )
			str += " /";
		str += ">";
		add(str);
	}

	// Escapa los caracteres especiales de XML en el valor de un atributo
	private static String escapar(String valor){
		if( valor == null )
			return "null";
		return valor.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
	}

	// M&eacute;todo para generar la etiqueta que finaliza el elemento
	public void finish_element(String nombre) {
		add("</"+nombre+">");
	}

}
