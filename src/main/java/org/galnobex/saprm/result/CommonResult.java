package org.galnobex.saprm.result;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.uima.cas.FSIndex;
import org.apache.uima.jcas.JCas;
import org.galnobex.saprm.annotators.types.arquetipo.ArquetipoAnnotation;
import org.galnobex.saprm.annotators.types.arquetipo.CampoArquetipoAnnotation;
import org.galnobex.utils.Utils;

/**
 * Clase que genera un resultado genérico
 *
 */
public abstract class CommonResult implements IResult{
	
	List<String> campos;
	/**
	 * Stays null until a subclass sets it in initialize; generateResult needs it set first.
	 */
	JCas jcas = null;
	
	/**
	 * Constructor
	 */
	public CommonResult(){
		super();
		
		// The order of these names must match the order of the values passed to añadirCampos: the
		// i-th name labels the i-th value. There are ten names, so each datos list needs at least
		// ten items.
		campos = new ArrayList<String>();
		campos.add("atributo");
		campos.add("codigoatributo");
		campos.add("codigodato");
		campos.add("valor");
		campos.add("unidad");
		campos.add("texto");
		campos.add("idarq");
		campos.add("valido");
		campos.add("begin");
		campos.add("end");
	}
	
	/**
	 * Genera el resultado en funci&oacute;n de una plantilla que se ha de definir en la clase derivada
	 */
	public void generateResult()
	{
		LinkedHashMap<String, String> v;
		v = new LinkedHashMap<String, String>();
		
		// A&ntilde;ade los arquetipo al resultado
		FSIndex index = jcas.getAnnotationIndex(ArquetipoAnnotation.type);
	    Utils.log("I", "SAPRM: "+index.size()+" arquetipos detectados.");
		Iterator<ArquetipoAnnotation> it = index.iterator();
	    while (it.hasNext()) {
	    	ArquetipoAnnotation ca = it.next();
	    	// A&ntilde;adir el arquetipo
	    	v.clear();
    		// The same map is cleared and refilled for each archetype, so new_element must not
    		// keep a reference to it after the call.
    		v.put("nombre",		ca.getNombre());
    		v.put("campo",		ca.getCampoPadre());
    		v.put("id",			ca.getId());
    		v.put("idpadre",	ca.getIdPadre()); // El identificador del campo padre tambi&eacute;n sirve para localizar si se trata de un atributo
    		v.put("texto",		ca.getCoveredText());
    		v.put("begin",		Integer.toString(ca.getBegin()));
    		v.put("end",		Integer.toString(ca.getEnd()));

	    	// The archetype element is left open so that its fields nest inside it; finish_element
	    	// closes it after the inner loop.
	    	new_element("arquetipo", v, false);
	    	
	    	// A&ntilde;adir los atributos y valores que incluye
	    	FSIndex index2 = jcas.getAnnotationIndex(CampoArquetipoAnnotation.type);
	    	Iterator<CampoArquetipoAnnotation> it2 = index2.iterator();
	    	// Every field is scanned again for each archetype, so the cost is archetypes times
	    	// fields.
	    	while (it2.hasNext()) {
    	    	CampoArquetipoAnnotation ca2 = it2.next();
    	    	// A field belongs to this archetype only if its span lies within the archetype
    	    	// span and its idarq equals the archetype id, ignoring case.
    	    	if( ca2.getBegin()>=ca.getBegin() && ca2.getEnd()<=ca.getEnd() && ca2.getIdarq().equalsIgnoreCase(ca.getId()) ){
    	    		// A&ntilde;adir el campo al resultado			
    	    		añadirCampos("campo", Arrays.asList(ca2.getAtributo(),ca2.getCodigo(),ca2.getSnomed(),ca2.getValor(),ca2.getUnidad(),ca2.getCoveredText(),ca2.getIdarq(),ca2.getValido(),Integer.toString(ca2.getBegin()),Integer.toString(ca2.getEnd()) ));
    	    	}    	    	
    	    }
    	    
    	    finish_element("arquetipo");
    	}
	}
	
	/**
	 * M&eacute;todo auxiliar para pasar los campos y valores definidos de forma gen&eacute;rica
	 * @param campo
	 * 		Tipo de campo, campo o valor
	 * @param datos
	 * 		Datos asociados al campo
	 */
	protected void añadirCampos(String campo, List<String> datos){
		LinkedHashMap <String, String> l = new LinkedHashMap<String, String>();
		// Extra items in datos are ignored; fewer than campos.size() items throws
		// IndexOutOfBoundsException.
		for( int i=0;i<campos.size(); ++i ){
			l.put(campos.get(i), datos.get(i));
		}
		new_element(campo, l, true);
	}
	
	/**
	 * Indica si el campo/valor se ubica dentro de un arquetipo en fucni&oacute;n
	 *
	 * @param jcas
	 * @param begin
	 * @param end
	 * @param arqbegin
	 * @param arqend
	 * @return
	 */
	private static boolean esCampoPropio(JCas jcas, int begin, int end, int arqbegin, int arqend)
	{
		boolean res = true;
		
		// No se incluyen los campos dentro de un arquetipo con padre
	    FSIndex index = jcas.getAnnotationIndex(ArquetipoAnnotation.type);
	    Iterator <ArquetipoAnnotation> it = index.iterator();
	    while (it.hasNext()) {
	    	ArquetipoAnnotation ca = it.next();
	    	// Only archetypes that start after arqbegin and share neither start nor end with it
	    	// are considered. A field inside such an archetype and within begin..end makes the
	    	// result false.
	    	if( ca.getBegin() != arqbegin && ca.getEnd() != arqend && ca.getBegin() > arqbegin ){
	    		// Comprobar si el campo est&aacute; incluido en alg&uacute;n arquetipo
	    
	    	    FSIndex index2 = jcas.getAnnotationIndex(CampoArquetipoAnnotation.type);
	    	    Iterator <CampoArquetipoAnnotation> it2 = index2.iterator();
	    	    while (it2.hasNext()) {
	    	    	CampoArquetipoAnnotation ca2 = it2.next();
	    	    	if( ca2.getBegin()>=ca.getBegin() && ca2.getEnd()<=ca.getEnd() ){
	    	    		
	    	    		if( ca2.getBegin()>=begin && ca2.getEnd()<=end )
	    	    			return false;
	    	    	}
	    	    }
	    	}
	    }

		return res;
	}
}
