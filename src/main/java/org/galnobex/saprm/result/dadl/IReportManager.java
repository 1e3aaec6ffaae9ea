package org.galnobex.saprm.result.dadl;

import java.util.LinkedHashMap;

import org.apache.uima.jcas.JCas;
import org.galnobex.saprm.result.ResultdAdl;

/**
 * Every method takes the report type. tratarCampo and terminarArquetipo return an action name,
 * which is empty when nothing applies.
 */
public interface IReportManager {
	
	/**
	 * Cada tipo de informes EHR se sabe como se tiene que tratar
	 */
	public abstract String tratarCampo(String tipoInforme, String nombre, String campo);
	
	/**
	 * Hay veces que se tiene que añadir campos que nosotros sacamos nuevos, por lo que habrá que añadirlos al result dadl.
	 */
	public boolean hayNuevosCampos();
	/**
	 * Entries come back in the order they were first added.
	 */
	public LinkedHashMap<String,String[]> getNuevosCampos();
	
	/**
	 * Algunas estructuras llevan campos de relleno que se persiguen en el original para rellenarse. Por eso cuando se vuelcan
	 * en el result tienen que tener datos falsos para que aparezcan. Estos datos se gestionan con esta función.
	 */
	public abstract void gestionarDatoFalso(String[] datos, String path);
	
	/**
	 * Cuando se termina de recoger un arquetipo concreto hay que realizar una acción, como por ejemplo crear un arbol. 
	 * Eso se haría con esta función a que es independiente de los arquetipos.
	 */
	public abstract String terminarArquetipo(String tipoInforme, String arquetipo);
	
	/**
	 * Función que recogería directamente la información de un CAS y la almacenaría en el resultdAdl
	 */
	public abstract void añadirInfo(JCas cas, ResultdAdl resultado);

}
