/*
 * JCas wrapper for a UIMA annotation type that spans a text range and carries one string feature,
 * labelPhrase. Each instance holds only a CAS address. The getter and setter read and write the
 * string in the CAS through the feature code held by PhraseAnnotation_Type.
 */
package org.galnobex.saprm.annotators.nlp.phrase;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;
import org.apache.uima.jcas.tcas.Annotation;

public class PhraseAnnotation extends Annotation {

    /**
     * Registry slot assigned once at class load; getTypeIndexID returns it so the JCas can find
     * the matching PhraseAnnotation_Type.
     */
    @SuppressWarnings("hiding")
    public final static int typeIndexID = JCasRegistry.register(PhraseAnnotation.class);
    
    @SuppressWarnings("hiding")
    public final static int type = typeIndexID;
    
    public int getTypeIndexID() {
        return typeIndexID;
    }

	protected PhraseAnnotation() {
		/* intentionally empty block */}


	/**
	 * Wraps a feature structure already stored at addr in the CAS; PhraseAnnotation_Type's
	 * generator calls it.
	 */
	public PhraseAnnotation(int addr, TOP_Type type) {
		super(addr, type);
		readObject();
	}

	public PhraseAnnotation(JCas jcas) {
		super(jcas);
		readObject();
	}
  
	public PhraseAnnotation(JCas jcas, int begin, int end) {
		super(jcas);
		setBegin(begin);
		setEnd(end);
		readObject();
	}

	private void readObject() {
		/* default - does nothing empty block */ }

	//*--------------*
	//* Feature: labelPhrase

	public String getLabelPhrase() {
		// When featOkTst is on and the loaded type system lacks labelPhrase, access fails here
		// instead of using an invalid feature code.
		if (PhraseAnnotation_Type.featOkTst
				&& ((PhraseAnnotation_Type) jcasType).casFeat_labelPhrase == null)
			jcasType.jcas.throwFeatMissing("labelPhrase",
					"org.galnobex.saprm.annotators.nlp.phrase.PhraseAnnotation");
		return jcasType.ll_cas.ll_getStringValue(addr,
				((PhraseAnnotation_Type) jcasType).casFeatCode_labelPhrase);
		}

	public void setLabelPhrase(String v) {
		if (PhraseAnnotation_Type.featOkTst
				&& ((PhraseAnnotation_Type) jcasType).casFeat_labelPhrase == null)
			jcasType.jcas.throwFeatMissing("labelPhrase",
					"org.galnobex.saprm.annotators.nlp.phrase.PhraseAnnotation");
		jcasType.ll_cas.ll_setStringValue(addr,
				((PhraseAnnotation_Type) jcasType).casFeatCode_labelPhrase, v);
		}


}
