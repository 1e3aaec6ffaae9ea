package org.galnobex.saprm.annotators;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.uima.analysis_component.JCasAnnotator_ImplBase;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.cas.FSIndex;
import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.tcas.Annotation;
import org.galnobex.saprm.annotators.nlp.sentence.SentenceAnnotation;
import org.galnobex.saprm.annotators.types.zona.ZonaSOIPAnnotation;
import org.galnobex.saprm.annotators.utils.CommandsManager;
import org.galnobex.saprm.annotators.utils.MakerAnnotation;
import org.galnobex.utils.Utils;

/**
 * Clase ZonaSOIPAnnotator
 * Clase encargada de detectar las diferentes partes/zonas de los informes médicos
 * Cada una de las zonas es marcada con el tipo ZonaSOIPAnnotation
 * Para cada tipo de informe, tenemos diferentes zonas que pueden ser analizadas por separado, aunque muchas veces
 * son recurrentes para diferentes tipos
 */
public class ZonaSOIPAnnotator extends JCasAnnotator_ImplBase {
	/**
	 * These are parallel arrays: param_zona[i] is the zone name for command zonas[i]. Both are
	 * replaced on every process call and read by marcarZona.
	 */
	String [] zonas;
	String [] param_zona;
	
	/**
	 * @process
	 * Método principal que se encarga de detectar las diferentes zonas teniendo en cuenta los diccionarios utilizados
	 * @see CommandsManager
	 * @see ZonaSOIPAnnotation
	 */
	public void process(JCas jcas) throws AnalysisEngineProcessException {
		Utils.log("I", "ZonaSOIPAnnotator: process ... ");
		SentenceAnnotation sent;
			
		//cargamos la primera sentencia ya que nos dice el tipo de informe que tenemos
		FSIndex sentIndex = jcas.getAnnotationIndex(SentenceAnnotation.type);
    	Iterator sentIter = sentIndex.iterator();
    	// The first sentence, with periods removed, names the report type. A CAS without any
    	// sentence throws here.
    	sent = (SentenceAnnotation)sentIter.next();
    	String tipoInforme = sent.getCoveredText().replace(".","");
    	Utils.log(tipoInforme);
    	zonas=CommandsManager.obtenerComandoZonas(tipoInforme) ;
    	param_zona= CommandsManager.obtenerNombreZonas(tipoInforme);
		sent = null;
		sentIter = null;
		sentIndex = null;
		//-------------------------------------------------
		for(int i=0;i<zonas.length;i++){
				marcarZona(jcas,jcas.getDocumentText(),zonas[i],param_zona[i]);
		}
		
	}
	
	/** 
	 * marcarZona
	 * Creamos una annotación para la zona, para ello buscamos en el documento el comando de la zona
	 * y marcamos todo lo que aparezca hasta que encontremos el comando de otra zona o el final del texto
	 **/
	private void marcarZona(JCas jcas,String text,String palabra,String nombre_zona)  {
		// The match ignores case. A result of -1 means the command is absent and no zone is
		// created.
		int start=text.toLowerCase().indexOf(palabra.toLowerCase());
		int end = -1,posini=0;
		String base=text,aux;
		while (start>-1) {
			aux = base.substring(start).toLowerCase();
			int p=-1;
			end=-1;
			// This finds the nearest zone command after the current one, and the span ends one
			// character before it. Once an end is set, a match at offset 0, which is the current
			// command itself, is not taken as the end.
			for (int i=0;i<zonas.length;i++){
				p = aux.indexOf(zonas[i].toLowerCase());
				if (p>-1){
					if (end==-1)end = p-1;
					else if (p>0 && p<end)end = p-1;
				}
			}		
			// With no later command, the zone runs to the end of the text.
			if (end==-1) end = base.length()-start;
			Annotation aux_anot=createAnnotation(zonaSOIPAnnotationMaker, new ArrayList<String>(Arrays.asList(nombre_zona)), jcas, posini+start, posini+start+end);
			// posini is the offset of base within the original text. For example, start 10 and end
			// 25 give a zone 10..35, and the next search begins at 35.
			posini = posini+start+end;
			if (end==base.length()-1)base="";
			else base=aux.substring(end);
			start=base.toLowerCase().indexOf(palabra);
		}
		
	}
	
	/**
	 * Método createAnnotation
	 * Método que hace uso de un MakerAnnotation particular para generar anotaciones de tipo ZonaSOIP en el CAS
	 * @param m
	 * @param datos
	 * @param jcas
	 * @param begin
	 * @param end
	 * @return
	 */
	private Annotation createAnnotation(MakerAnnotation m, List<String> datos, JCas jcas, int begin, int end) {
		Annotation a = m.createAnnotation(jcas, datos, begin, end);
		a.addToIndexes();
		return a;
	}
	
	/** 
	 * MakerAnnotation para las ZonaSOIP **/
	static final MakerAnnotation zonaSOIPAnnotationMaker = new MakerAnnotation(){
		public Annotation createAnnotation(JCas jcas,List<String> datos,int start, int end){
			ZonaSOIPAnnotation zona = new ZonaSOIPAnnotation(jcas,start,end);
			zona.setNombreZona(datos.get(0));
			return zona;
		}
	};
	
}
