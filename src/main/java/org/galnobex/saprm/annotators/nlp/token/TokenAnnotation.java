/*
 * JCas wrapper for a UIMA text-span annotation with two string features, posTag and lemma. When
 * featOkTst is on, each getter and setter first checks that its feature exists in the loaded type
 * system. It then reads or writes the string in the CAS at this object's address, using the
 * feature code held by TokenAnnotation_Type.
 */
package org.galnobex.saprm.annotators.nlp.token;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;
import org.apache.uima.jcas.tcas.Annotation;

public class TokenAnnotation extends Annotation {

	/**
	 * Registry index fixed at class load; getTypeIndexID returns it so the JCas can locate this
	 * type's metadata object.
	 */
	@SuppressWarnings("hiding")
	public final static int typeIndexID = JCasRegistry
			.register(TokenAnnotation.class);

	@SuppressWarnings("hiding")
	public final static int type = typeIndexID;

	public int getTypeIndexID() {
		return typeIndexID;
	}

	protected TokenAnnotation() {
		/* intentionally empty block */}

	public TokenAnnotation(int addr, TOP_Type type) {
		super(addr, type);
		readObject();
	}

	public TokenAnnotation(JCas jcas) {
		super(jcas);
		readObject();
	}

	/**
	 * Allocates a new feature structure in jcas and stores the offsets as given.
	 */
	public TokenAnnotation(JCas jcas, int begin, int end) {
		super(jcas);
		setBegin(begin);
		setEnd(end);
		readObject();
	}

	private void readObject() {
		/* default - does nothing empty block */}

	// *--------------*
	// * Feature: posTag

	public String getPosTag() {
		// jcasType is cast to TokenAnnotation_Type to reach the feature handles; a missing posTag
		// raises throwFeatMissing with the feature and type names.
		if (TokenAnnotation_Type.featOkTst
				&& ((TokenAnnotation_Type) jcasType).casFeat_posTag == null)
			jcasType.jcas
					.throwFeatMissing(
							"posTag",
							"org.galnobex.saprm.annotators.nlp.token.TokenAnnotation");
		return jcasType.ll_cas.ll_getStringValue(addr,
				((TokenAnnotation_Type) jcasType).casFeatCode_posTag);
	}

	public void setPosTag(String v) {
		if (TokenAnnotation_Type.featOkTst
				&& ((TokenAnnotation_Type) jcasType).casFeat_posTag == null)
			jcasType.jcas
					.throwFeatMissing(
							"posTag",
							"org.galnobex.saprm.annotators.nlp.token.TokenAnnotation");
		jcasType.ll_cas.ll_setStringValue(addr,
				((TokenAnnotation_Type) jcasType).casFeatCode_posTag, v);
	}

	// *--------------*
	// * Feature: lemma

	public String getLemma() {
		// Same guard as posTag; lemma is read through its own feature code, independent of posTag.
		if (TokenAnnotation_Type.featOkTst
				&& ((TokenAnnotation_Type) jcasType).casFeat_lemma == null)
			jcasType.jcas
					.throwFeatMissing(
							"lemma",
							"org.galnobex.saprm.annotators.nlp.token.TokenAnnotation");
		return jcasType.ll_cas.ll_getStringValue(addr,
				((TokenAnnotation_Type) jcasType).casFeatCode_lemma);
	}

	public void setLemma(String v) {
		if (TokenAnnotation_Type.featOkTst
				&& ((TokenAnnotation_Type) jcasType).casFeat_lemma == null)
			jcasType.jcas
					.throwFeatMissing(
							"lemma",
							"org.galnobex.saprm.annotators.nlp.token.TokenAnnotation");
		jcasType.ll_cas.ll_setStringValue(addr,
				((TokenAnnotation_Type) jcasType).casFeatCode_lemma, v);
	}

}
