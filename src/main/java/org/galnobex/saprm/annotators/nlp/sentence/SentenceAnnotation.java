/*
 * JCas wrapper for a UIMA annotation type that marks only a begin and end offset and adds no
 * features of its own.
 */
package org.galnobex.saprm.annotators.nlp.sentence;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;
import org.apache.uima.jcas.tcas.Annotation;

public class SentenceAnnotation extends Annotation {


    @SuppressWarnings("hiding")
    public final static int typeIndexID = JCasRegistry.register(SentenceAnnotation.class);
    
    @SuppressWarnings("hiding")
    public final static int type = typeIndexID;
    
    public int getTypeIndexID() {
        return typeIndexID;
    }

	
	protected SentenceAnnotation() {/* intentionally empty block */}

	
	/**
	 * Wraps a feature structure already stored at addr in the CAS instead of creating one.
	 */
	public SentenceAnnotation(int addr, TOP_Type type) {
		super(addr, type);
		readObject();
	}

	public SentenceAnnotation(JCas jcas) {
		super(jcas);
		readObject();
	}
  
	
	/**
	 * Creates a new feature structure in jcas and stores the offsets as given, with no range check
	 * here.
	 */
	public SentenceAnnotation(JCas jcas, int begin, int end) {
		super(jcas);
		setBegin(begin);
		setEnd(end);
		readObject();
	}
  
	

	private void readObject() {
		/*default - does nothing empty block */}
     


}
