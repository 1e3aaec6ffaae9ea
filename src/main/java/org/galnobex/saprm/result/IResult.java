package org.galnobex.saprm.result;

import java.util.HashMap;
import java.util.List;

import org.apache.uima.jcas.JCas;

/**
 * Interfaz que deben implementar las clases que generan los resultados
 */
public interface IResult {

	/**
	 * M&eacute;todo por el que se recibe informaci&oacute;n del anotador
	 * @param data
	 * 		Informaci&oacute;n (nombre del fichero, etc.)
	 * @param jcas
	 * 		Estructura con los campos y arquetipos localizados
	 */
	public void initialize(List<String> data, JCas jcas);

	/**
	 * M&eacute;todo que inicia la generaci&oacute;n del resultado
	 */
	public void init();
	
	/**
	 * M&eacute;todo que finaliza la generaci&oacute;n del resultado
	 * @return
	 */
	public String finish();	

	/**
	 * Genera un nuevo elemento
	 * @param nombre
	 * 		Nombre del elemento
	 * @param data
	 * 		Datos asociados al elemento
	 * @param close
	 * 		Indica si se ha de cerrar el elemento en base al tipo de estructura del informe
	 */
	public void new_element(String nombre, HashMap<String, String> data, boolean close);
	
	/**
	 * Genera el finalizador del elemento indicado
	 * @param nombre
	 * 		Nombre del elemento que se ha de cerrar
	 */
	public void finish_element(String nombre);
}
