/*
 * Marks the zones of a clinical note as ZonaSOIPAnnotation spans. The report type comes from the
 * first sentence, and CommandsManager maps it to parallel arrays of zone heading commands and zone
 * names. Each command is searched for in the text, ignoring case, and every occurrence starts a
 * zone that runs up to the nearest other heading. The arrays are kept in fields because marcarZona
 * needs the full command list to find where each zone ends.
 */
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

public class ZonaSOIPAnnotator extends JCasAnnotator_ImplBase {

	String[] comandosZona;
	String[] nombresZona;

	@Override
	public void process(JCas jcas) throws AnalysisEngineProcessException {
		Utils.log("I", "ZonaSOIPAnnotator: process ... ");		

		// Primera frase, indica el tipo de informe
		String tipoInforme = "";
		FSIndex sentIndex = jcas.getAnnotationIndex(SentenceAnnotation.type);
		
		// Without sentence annotations the type is the text before the first dot; if the text has
		// no dot, substring throws.
		if (sentIndex.size() > 0) {
			Iterator sentIter = sentIndex.iterator();
			SentenceAnnotation sent = (SentenceAnnotation) sentIter.next();
			tipoInforme = sent.getCoveredText()	.replace(".", "");
		} else
		{
			String text = jcas.getDocumentText();
			tipoInforme = text.substring(0, text.indexOf("."));
		}
		
		Utils.log(tipoInforme);
	
		// The two arrays are parallel, so nombresZona needs at least as many entries as comandosZona.
		comandosZona = CommandsManager.obtenerComandoZonas(tipoInforme);
		nombresZona = CommandsManager.obtenerNombreZonas(tipoInforme);
		
		for (int i=0;i<comandosZona.length;i++)
		{
			marcarZona(jcas, jcas.getDocumentText(), comandosZona[i],nombresZona[i]);
		}

	}

	 private void marcarZona(JCas jcas, String text, String palabra, String nombre_zona) {
		// Matches ignore case.
		int start = text.toLowerCase().indexOf(palabra.toLowerCase());
		int posini = 0;
		String base = text;
		while (start > -1) 
		{
			String aux = base.substring(start).toLowerCase();
			int end = -1;
			int p = -1;
			// La zona termina justo antes del siguiente comando de zona
			for (int i=0;i<comandosZona.length;i++)
			{
	        	p=aux.indexOf(comandosZona[i].toLowerCase());
	        	if (p>-1)
	            {
	                // With commands "zona a" and "zona b" and aux "zona a x. zona b y.", "zona a"
	                // is found at p 0 and leaves end at -1, while "zona b" at p 10 sets end to 9.
	                // The zone therefore covers "zona a x.", and the p>0 test stops a zone's own
	                // heading from ending it.
	                if (end==-1) 
	                {
	                	end=p-1;
	                }
	               else if (p>0 && p<end) 
	                {
	                	end=p-1;
	                }
	            }
			}
         
			// When no later heading exists, the zone runs to the end of the text.
			if (end == -1)
				end = base.length() - start;
			
			createAnnotation(zonaSOIPAnnotationMaker,new ArrayList<String>(Arrays.asList(nombre_zona)), jcas, posini + start, posini + start + end);
			if (end == base.length()-1)
				base="";
			else
			{
				base = aux.substring(end);
			}
			// posini tracks where base starts in the original text, so matches found in the
			// shortened base map back to document offsets. In the example above, posini becomes 2
			// + 9 = 11.
			posini += start + end; 

			start = base.toLowerCase().indexOf(palabra.toLowerCase());
		}
	}

	private Annotation createAnnotation(MakerAnnotation m,List<String> datos, JCas jcas, int begin, int end) {
		Annotation a = m.createAnnotation(jcas, datos, begin, end);
		a.addToIndexes();
		return a;
	}

	/**
	 * Shared maker that stores the first entry of datos as the zone name.
	 */
	static final MakerAnnotation zonaSOIPAnnotationMaker = new MakerAnnotation() {
		@Override
		public Annotation createAnnotation(JCas jcas, List<String> datos, int start, int end) {
			ZonaSOIPAnnotation zona = new ZonaSOIPAnnotation(
					jcas, start, end);
			zona.setNombreZona(datos.get(0));
			return zona;
		}
	};
		
}
