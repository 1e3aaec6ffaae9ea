package org.galnobex.saprm.result;

import java.util.List;

import org.apache.uima.jcas.JCas;
import org.galnobex.utils.Configuration;

/**
 * Clase que gestiona el resultado obtenido
 *
 */
public class ResultManager {
	
	/**
	 * Crea una sesi&oacute;n de generaci&oacute;n de resultado
	 * @param tipo
	 * 		Tipo de resultado
	 * @return
	 * 		Sesi&oacute;n
	 */
	public static IResult obtain(String tipo)
	{
		try {
			String clase = "Result"+tipo;
			// An empty type selects ResultXML. Otherwise the class is Result plus the type under
			// the galnobex.general package, for example "CL" gives ResultCL.
			if( tipo.equalsIgnoreCase("") )
				clase += "XML";
			return (IResult) Class.forName(Configuration.getConstant("galnobex.general")+".saprm.result."+clase).newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		// Reached only when the class cannot be loaded or instantiated; callers get null.
		return null;
	}

	/**
	 * Crea la estructura que contendr&aacute; el resultado del anotador
	 * 
	 * @param tipo
	 * 		Puede ser XML, CL ...
	 * @param informacion
	 * 		Informaci&oacute;n necesaria para crear el resultado
	 * @param jcas 
	 * 		Estructura con los resultados obtenidos por el anotador
	 *
	 * @return
	 * 		Estructura para realizar el resultado, por ejemplo, el documento XML
	 */
	public static IResult obtain(String tipo, List<String> informacion, JCas jcas){
		IResult o = null;
		String clase = "Result"+tipo;
		if( tipo.equalsIgnoreCase("") )
			clase += "XML";
		
		try {
			o = (IResult) Class.forName(Configuration.getConstant("galnobex.general")+".saprm.result."+clase).newInstance();
			// With null informacion the instance is returned without initialize, so its jcas
			// remains null.
			if( informacion != null )
				o.initialize(informacion, jcas);
  		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		
		return o;
	}

}
