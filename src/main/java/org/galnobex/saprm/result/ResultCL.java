package org.galnobex.saprm.result;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.uima.jcas.JCas;

/**
 * Clase que genera un resultado para probar las funcionalidades
 *
 */
public class ResultCL extends CommonResult {

	// M&eacute;todo por el que se recibe informaci&oacute;n del anotador
	@Override
	public void initialize(List<String> data, JCas jcas)
	{
		this.jcas = jcas;
		init();
	}

	@Override
	public void init()
	{
		generateResult();
	}
	
	/**
	 * M&eacute;todo que finaliza la generaci&oacute;n del resultado
	 * @return
	 */
	public String finish(){
		// Nothing is accumulated here, so there is no result text to return.
		return "";
	}

	// Genera un nuevo elemento
	@Override
	public void new_element(String nombre, HashMap<String, String> data, boolean close) {
		// Each element becomes one line on standard output. close is ignored and finish_element
		// prints nothing, so nesting is not shown.
		System.out.print(nombre+": ");
		for( Map.Entry<String, String> e : data.entrySet() ){
			System.out.print(e.getKey()+"="+e.getValue()+" ");			
		}
		System.out.println(".");
	}

	@Override
	public void finish_element(String nombre) {
	}
}
