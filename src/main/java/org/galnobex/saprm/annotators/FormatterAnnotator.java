package org.galnobex.saprm.annotators;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.uima.analysis_component.JCasAnnotator_ImplBase;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.cas.FSIndex;
import org.apache.uima.conceptMapper.DictTerm;
import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.tcas.Annotation;
import org.galnobex.saprm.annotators.nlp.phrase.PhraseAnnotation;
import org.galnobex.saprm.annotators.nlp.sentence.SentenceAnnotation;
import org.galnobex.saprm.annotators.nlp.token.TokenAnnotation;
import org.galnobex.saprm.annotators.types.item.ItemSemAnnotation;
import org.galnobex.saprm.annotators.types.regex.PatternAnnotation;
import org.galnobex.saprm.annotators.types.zona.ZonaSOIPAnnotation;
import org.galnobex.saprm.annotators.utils.MakerAnnotation;
import org.galnobex.saprm.annotators.utils.SelectionTerm;
import org.galnobex.saprm.annotators.utils.Term;
import org.galnobex.utils.Utils;

/**
 * Clase FormatterAnnotator
 * Clase que crea las anotaciones de tipo Item con la información analizada en anotaciones anteriores
 * Se encarga de que no haya solape en las anotaciones de tipo Item
 * Genera las anotaciones sobre sentencias completas y subfrases si hiciera falta
 *
 */
public class FormatterAnnotator extends JCasAnnotator_ImplBase {
	/**
	 * Holds the [begin, end] span of every item created for the sentence being analyzed. It is
	 * cleared at the start of each sentence, and esItem reads it so a token is not annotated
	 * twice.
	 */
	List<int[]> listaItems = new ArrayList<int[]>();
	
	public void process(JCas aJCas) throws AnalysisEngineProcessException {
		Utils.log("I","FormatterAnnotator: process ... ");

		String zona="",zant="";
		SentenceAnnotation sent;
		FSIndex sentIndex = aJCas.getAnnotationIndex(SentenceAnnotation.type);
		Iterator sentIter = sentIndex.iterator();
    	while (sentIter.hasNext()){
    		sent = (SentenceAnnotation)sentIter.next();
    		//-----------------------------------------------------------
    		zona = buscarZona(aJCas, sent.getBegin(), sent.getEnd());
    		// Bindings are reloaded only when the zone name changes, ignoring case. Sentences
    		// outside any zone get "", so sentences before the first zone load nothing.
    		if (!zona.equalsIgnoreCase(zant)){
    			SelectionTerm.cargarBindings(zona);
    			zant = zona;
    		}
    		//-----------------------------------------------------------
    		analizarSentencia(aJCas, sent);
    	}	
	}
	
	/**
	 * Método analizarSentencia: Método que analiza cada una de las sentencias, cargando los "términos" correspondientes
	 * a la misma con las anotaciones que se han hecho en el CAS y creando las correspondientes anotaciones de tipo Item
	 * @param aJCas
	 * @param sent
	 */
	private void analizarSentencia(JCas aJCas, SentenceAnnotation sent) {
		// The terms come back sorted by start offset, and both the containment check and the gap
		// test below depend on that order.
		List<Term> terminos=cargarTerminosYPatrones(aJCas,sent.getBegin(),sent.getEnd());
		int pos = sent.getBegin();
		Term termant=null;
		listaItems.clear();
		//------------------
		if (terminos.size()==0){
			//no tenemos dict Terms ni Patterns en ese "Phrase", la metemos entera
			List<String>cad = new ArrayList<String>(Arrays.asList("Phrase","S"));
			// With no terms or patterns, the whole sentence becomes one "Phrase"/"S" item ending
			// one character before the sentence end, and the token pass is skipped.
			createAnnotation(itemSemAnnotationMaker,cad,aJCas,sent.getBegin(),sent.getEnd()-1);
			return;
		}
		for (Term t:terminos){
			// A term is compared only with the last term kept, so it is dropped when it lies
			// inside that one, for example part of a longer concept.
			if (termIncluido(t,termant))continue;
			// Gaps of up to two characters are ignored. A term ending at 15 and the next starting
			// at 17 count as adjacent, while one starting at 18 sends 15..18 to analizarSubfrase.
			if ((t.getInicio()-pos)>2){
				//si la diferencia es de dos o menos no miramos 
				//tenemos un milimilenio, alguien, test ago o lo que sea entre los dos
				//cogeremos los sepertores de las frases y los CONCEPT
				analizarSubfrase(terminos, aJCas, pos, t.getInicio());
			}
			// The field order must match the indexes used in itemSemAnnotationMaker: item type,
			// type, code, concept, terminology, archetype, attribute, constraint, info.
			List<String> cad = new ArrayList<String>(Arrays.asList(t.getTipoannot(),t.getTipo(),t.getCodigo(),t.getConcepto(),t.getTerm(),t.getArq(),t.getAtributo(),t.getConstraint(),t.getInfo()));
			createAnnotation(itemSemAnnotationMaker,cad,aJCas,t.getInicio(),t.getFin());
			pos = t.getFin();
			termant = t;
		}
		// Text after the last term is handled like the gaps between terms.
		if (pos<sent.getEnd()){
			//si el ultimo termino no acaba en el final de la ultima frase, contamos las palabras que quedan en la ultima frase 
			
			//tendremos un 'ahora'
			//tendremos un 'tumoral'
			//hemos visto en tiempo real
			//aparecen noctambulismo 
			analizarSubfrase(terminos, aJCas, pos, sent.getEnd());
			pos = sent.getEnd();
		}
		// This must run after every item of the sentence exists, because esItem checks listaItems.
		revisarTokens(aJCas,sent);
	}
	
	/*
	 * Método termIncluido: para no contar un concepto dos veces, 1º completo y una parte de él
	 */
	private boolean termIncluido(Term actual, Term anterior) {
		// Returns true only when both terms are non-null and actual lies entirely within anterior.
		if (anterior!=null && actual!=null){
			if (actual.getInicio()>=anterior.getInicio() && actual.getFin()<=anterior.getFin())return true;
		} else return false;
		return false;
	}

	/*
	 * Cogemos cada token dentro de una sentencia, y si no esta marcado ya como item
	 * y no es ninguno de estos:
	 *   <puntuacion> 
	 *   <conjuncion coordinante> 
	 *   <preposicion> 
	 * lo anotamos como item de tipo Phrase/token
	 */
	private void revisarTokens(JCas aJCas,SentenceAnnotation sent) {
		TokenAnnotation token;
		FSIndex tokenIndex = aJCas.getAnnotationIndex(TokenAnnotation.type);
    	Iterator tokenIter = tokenIndex.iterator();
    	while (tokenIter.hasNext()){
    		token = (TokenAnnotation)tokenIter.next();
    		// Every token of the document is scanned for each sentence, and only tokens fully
    		// inside the sentence are considered.
    		if (token.getBegin()<sent.getBegin() || token.getEnd()>sent.getEnd()) continue;
    		/**
    		 * si la anotación ya lo tenemos marcado (podria ser una palabra marcada por Concept) obviamos
    		 */
    		if (esPalabra(token.getPosTag()) && !esItem(token.getBegin(),token.getEnd())){
    			// A token counts as covered only if one single item contains it; spanning two
    			// adjacent items does not count.
    			List<String>cad = new ArrayList<String>(Arrays.asList("Phrase","token"));
    			createAnnotation(itemSemAnnotationMaker,cad,aJCas,token.getBegin(),token.getEnd());
    		}
    	}
	}

	/**
	 * Método esItem: indica si el rango dado ya está cubierto por alguno de los ítems anotados
	 * en la sentencia actual
	 * @param inicio
	 * @param fin
	 * @return
	 */
	private boolean esItem(int inicio, int fin) {
		// The span must be contained in one stored span; overlapping it is not enough.
		for (int [] arr:listaItems)
			if (inicio>=arr[0] && fin<=arr[1])return true;
		return false;
	}

	/*
	 * no se consideran palabras los siguientes tipos:
	 *             Fp = punto
	 *             SPS00 = preposicion
	 *             Fc = coma
	 *             CC = conjuncion coordinante
	 * el resto se consideran palabras
	 */
	private boolean esPalabra(String tipo){
		// The comparison ignores case, and the tag must not be null.
		if (tipo.equalsIgnoreCase("Fp") || tipo.equalsIgnoreCase("SPS00") || tipo.equalsIgnoreCase("Fc") || tipo.equalsIgnoreCase("CC"))
			return false;
		else return true;
	}
	
	/**
	 * Método analizarSubfrase
	 * Crea anotaciones de tipo Item a partir de las anotaciones de tipo Phrase generadas
	 * @param terminos
	 * @param aJCas
	 * @param inicio
	 * @param fin
	 */
	private void analizarSubfrase(List<Term> terminos,JCas aJCas,int inicio,int fin) {
		List<String> cadenas = new ArrayList<String>();
		PhraseAnnotation frase;
		FSIndex fraseIndex = aJCas.getAnnotationIndex(PhraseAnnotation.type);
    	Iterator fraseIter = fraseIndex.iterator();
    	while (fraseIter.hasNext()){
    		frase = (PhraseAnnotation)fraseIter.next();
    		// Only phrases lying wholly within [inicio, fin] are used.
    		if (frase.getBegin()<inicio || frase.getEnd()>fin) continue;
    		//no lo tenemos ya?
    		if (cadenas.contains(frase.getCoveredText()))continue;
    		//no hay Dict Term o Pattern, cogemos el resto con el Phrase Label
    		if (!fraseExiste(terminos,frase.getBegin(),frase.getEnd())){
    			// Phrase labels are filtered with the same tags as tokens.
    			if (esPalabra(frase.getLabelPhrase())){
	    			List<String> cad = new ArrayList<String>(Arrays.asList("Phrase",frase.getLabelPhrase()));
	    			createAnnotation(itemSemAnnotationMaker,cad,aJCas,frase.getBegin(),frase.getEnd());
					// Duplicates are detected by covered text within this call, so the same
					// wording at a second position in the gap is not annotated again.
					cadenas.add(frase.getCoveredText());
	    		} 
    		}
    	}	
	}

	/**
	 * Returns true when the span lies inside a single term, the same containment rule as esItem.
	 */
	private boolean fraseExiste(List<Term> terminos, int inicio, int fin) {
		for (Term t:terminos)
			if (inicio>=t.getInicio() && fin<=t.getFin())return true;
		return false;
	}
	
	/**
	 * término con mayor score si hay varios términos para la misma cadena existente en el texto
	 * @param lista
	 * @return
	 */
	private DictTerm elegirTermino(List<DictTerm> lista) {
		// A single candidate is returned without calling SelectionTerm, so the zone bindings
		// matter only when there are several candidates.
		if (lista.size()==1) return lista.get(0);
		return SelectionTerm.elegir(lista);
	}
	
	/**
	 * Método which return an ArrayList with new Terms based on Terms & Patterns, detected in previous steps
	 * @param jcas
	 * @param inicio
	 * @param fin
	 * @return
	 */
	private List<Term> cargarTerminosYPatrones(JCas jcas, int inicio, int fin) {
		List<Term> encontrados = new ArrayList<Term>();
		List<Term> ordenados = new ArrayList<Term>();
		// Patterns are taken as found; only DictTerms are grouped and filtered below.
		FSIndex termIndex = jcas.getAnnotationIndex(PatternAnnotation.type);
		Iterator termIter = termIndex.iterator();
		PatternAnnotation pat;
		
		while (termIter.hasNext()){
			pat = (PatternAnnotation) termIter.next();
			if (pat.getBegin()<inicio || pat.getEnd()>fin) continue;
			encontrados.add(new Term(pat.getCoveredText(),"Pattern",pat.getTypePattern(),pat.getCodePattern(),pat.getNormalizedForm(),"","","","","",pat.getBegin(),pat.getEnd()));
		}
		//--------------------------------------------------------------------------------
		termIndex = jcas.getAnnotationIndex(DictTerm.type);
		String termant="",tipo="";
		int min=fin,ele=-1;
		List<DictTerm>lista=new ArrayList<DictTerm>();
		DictTerm term = null;
		termIter = termIndex.iterator();
		while (termIter.hasNext()){
			DictTerm t = (DictTerm)termIter.next();
			
			if (t.getBegin()<inicio || t.getEnd()>fin) continue;
			// Consecutive DictTerms with the same covered text, ignoring case, at the same start
			// form one group. When the text or the start changes, the previous group is reduced
			// to one chosen term.
			if (!termant.equalsIgnoreCase(t.getCoveredText()) || (lista.size()>0 && lista.get(0).getBegin()!=t.getBegin())){
				//cargamos en la lista del tratamiento con mas score
				if (lista.size()>0)term = elegirTermino(lista);
				if (term!=null){
					//grabamos la anotacion
					if (term.getDictSG().equalsIgnoreCase("CLAV"))tipo="Key";
					else tipo="DictTerm";
					// Terms whose DictSG is "CLAV" are typed "Key"; all others are typed
					// "DictTerm".
					encontrados.add(new Term(term.getCoveredText(),tipo,term.getDictSG(),term.getDictCode(),term.getDictCanon(),term.getDictTerm(),term.getArquetipo(),term.getAtributo(),term.getConstraint(),term.getInfoVariant(),term.getBegin(),term.getEnd()));
					term=null;
				}
				lista.clear();
				termant = t.getCoveredText();
			}
			lista.add(t);
		}
		// This flushes the last group. termant stays "" only when no DictTerm fell in the range.
		if (!termant.equalsIgnoreCase("")){
			if (lista.size()>0)term = elegirTermino(lista);
			if (term!=null){
				//grabamos la anotacion
				if (term.getDictSG().equalsIgnoreCase("CLAV"))tipo="Key";
				else tipo="DictTerm";
				encontrados.add(new Term(term.getCoveredText(),tipo,term.getDictSG(),term.getDictCode(),term.getDictCanon(),term.getDictTerm(),term.getArquetipo(),term.getAtributo(),term.getConstraint(),term.getInfoVariant(),term.getBegin(),term.getEnd()));
			}
		}
		
		/** ordenamos los términos encontrados por su posición de inicio */
		if (encontrados.size()>0){
			min=fin;
			// This is a selection sort by start: each pass moves the earliest remaining term to
			// ordenados. The strict comparison keeps insertion order for equal starts, so a
			// pattern comes before a DictTerm starting at the same offset.
			while(encontrados.size()>0){
				min=fin;
				ele=-1;
				for (int i=0;i<encontrados.size();i++) 
					if (encontrados.get(i).getInicio()<min){
						ele=i;
						min=encontrados.get(i).getInicio();
					}
				ordenados.add(encontrados.get(ele));
				encontrados.remove(ele);
			}
		}

		return ordenados;
		
	}

	/* 
	 * Método createAnnotation: método que crea una anotación sobre un tipo dado, en las posiciones de inicio y fin que se le 
	 *                                   proporcionan, en un texto determinado
	 **/
	private Annotation createAnnotation(MakerAnnotation m, List<String> datos, JCas jcas, int begin, int end) {
		// Zero-length spans create nothing and return null, and the callers ignore the result.
		if (begin==end) return null;
		Annotation a = m.createAnnotation(jcas, datos, begin, end);
		int []arr={begin,end};
		// Every created item is recorded here, so later esItem checks in the same sentence see it.
		listaItems.add(arr);
		a.addToIndexes();
		return a;
	}
	
	/** Item of MakerAnnotation **/
	static final MakerAnnotation itemSemAnnotationMaker = new MakerAnnotation(){
		public Annotation createAnnotation(JCas jcas,List<String> datos,int start, int end){
    		ItemSemAnnotation item = new ItemSemAnnotation(jcas,start,end);
    		// Fields are set by position, so a shorter list sets only the leading ones. For
    		// example, ("Phrase","token") sets only tipoItem and tipo.
    		if (datos.size()>0){
    			for (int i=0;i<datos.size();i++){
    				if (i==0)item.setTipoItem(datos.get(i));
    				else if (i==1)item.setTipo(datos.get(i));
    				else if (i==2)item.setCodigo(datos.get(i));
    				else if (i==3)item.setConcepto(datos.get(i));
    				else if (i==4)item.setTerminologia(datos.get(i));
    				else if (i==5)item.setArquetipo(datos.get(i));
    				else if (i==6)item.setAtributo(datos.get(i));
    				else if (i==7)item.setConstraint(datos.get(i));
    				else if (i==8)item.setInfo(datos.get(i));
    			}
    		}
    		return item;
    	}
    };
    
	/** Método buscarZona
	 * busca en que zona del informe nos encontramos en ese momento **/
	private String buscarZona(JCas jcas, int begin, int end)
	{
		ZonaSOIPAnnotation zona;
		FSIndex zonaIndex = jcas.getAnnotationIndex(ZonaSOIPAnnotation.type);
    	Iterator zonaIter = zonaIndex.iterator();
    	while (zonaIter.hasNext()){
    		zona = (ZonaSOIPAnnotation)zonaIter.next();
    		// The first zone that wholly contains the sentence wins. A sentence crossing a zone
    		// boundary gets "".
    		if (begin>=zona.getBegin() && end<=zona.getEnd()){
    			return zona.getNombreZona();
    		}
    	}
    	return "";
	}
}
