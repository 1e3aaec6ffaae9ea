/*
 * Supplies UIMA with Java wrappers for TokenAnnotation and low-level access to its two string
 * features, posTag and lemma, by CAS heap address. The constructor resolves each feature once into
 * a Feature and an integer code, and the accessors then read and write the strings through ll_cas
 * with those codes instead of looking features up by name on each call.
 */
package org.galnobex.saprm.annotators.nlp.token;

import org.apache.uima.cas.Feature;
import org.apache.uima.cas.FeatureStructure;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.impl.CASImpl;
import org.apache.uima.cas.impl.FSGenerator;
import org.apache.uima.cas.impl.FeatureImpl;
import org.apache.uima.cas.impl.TypeImpl;
import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.tcas.Annotation_Type;

/**
 * Objeto de tipo de TokenAnnotation, con los códigos de los rasgos posTag y lemma.
 */
public class TokenAnnotation_Type extends Annotation_Type {

	@Override
	protected FSGenerator getFSGenerator() {
		return fsGenerator;
	}

	@SuppressWarnings("hiding")
	private final FSGenerator fsGenerator = new FSGenerator() {
		// Reuses the cached wrapper for an address when useExistingInstance is set, creating and
		// caching one on first use; otherwise it returns a fresh object each time.
		public FeatureStructure createFS(int addr, CASImpl cas) {
			if (TokenAnnotation_Type.this.useExistingInstance) {
				FeatureStructure fs = TokenAnnotation_Type.this.jcas.getJfsFromCaddr(addr);
				if (null == fs) {
					fs = new TokenAnnotation(addr, TokenAnnotation_Type.this);
					TokenAnnotation_Type.this.jcas.putJfsFromCaddr(addr, fs);
					return fs;
				}
				return fs;
			} else
				return new TokenAnnotation(addr, TokenAnnotation_Type.this);
		}
	};

	@SuppressWarnings("hiding")
	public final static int typeIndexID = TokenAnnotation.typeIndexID;

	@SuppressWarnings("hiding")
	public final static boolean featOkTst = JCasRegistry
			.getFeatOkTst("org.galnobex.saprm.annotators.nlp.token.TokenAnnotation");

	/**
	 * Null when the type system lacks posTag; the matching code is then JCas.INVALID_FEATURE_CODE.
	 */
	final Feature casFeat_posTag;

	final int casFeatCode_posTag;

	public String getPosTag(int addr) {
		// With feature checks enabled (featOkTst), a missing feature is reported through
		// throwFeatMissing instead of reaching ll_cas with an invalid code.
		if (featOkTst && casFeat_posTag == null)
			jcas.throwFeatMissing("posTag", "org.galnobex.saprm.annotators.nlp.token.TokenAnnotation");
		return ll_cas.ll_getStringValue(addr, casFeatCode_posTag);
	}

	public void setPosTag(int addr, String v) {
		if (featOkTst && casFeat_posTag == null)
			jcas.throwFeatMissing("posTag", "org.galnobex.saprm.annotators.nlp.token.TokenAnnotation");
		ll_cas.ll_setStringValue(addr, casFeatCode_posTag, v);
	}

	final Feature casFeat_lemma;

	final int casFeatCode_lemma;

	public String getLemma(int addr) {
		if (featOkTst && casFeat_lemma == null)
			jcas.throwFeatMissing("lemma", "org.galnobex.saprm.annotators.nlp.token.TokenAnnotation");
		return ll_cas.ll_getStringValue(addr, casFeatCode_lemma);
	}

	public void setLemma(int addr, String v) {
		if (featOkTst && casFeat_lemma == null)
			jcas.throwFeatMissing("lemma", "org.galnobex.saprm.annotators.nlp.token.TokenAnnotation");
		ll_cas.ll_setStringValue(addr, casFeatCode_lemma, v);
	}

	public TokenAnnotation_Type(JCas jcas, Type casType) {
		super(jcas, casType);
		casImpl.getFSClassRegistry().addGeneratorForType(
				(TypeImpl) this.casType, getFSGenerator());

		// Each feature is looked up once by name with range uima.cas.String; a null result is kept
		// and mapped to JCas.INVALID_FEATURE_CODE, so a missing feature is only reported later,
		// when an accessor checks featOkTst.
		casFeat_posTag = jcas.getRequiredFeatureDE(casType, "posTag", "uima.cas.String", featOkTst);
		casFeatCode_posTag = (null == casFeat_posTag) ? JCas.INVALID_FEATURE_CODE
				: ((FeatureImpl) casFeat_posTag).getCode();

		casFeat_lemma = jcas.getRequiredFeatureDE(casType, "lemma", "uima.cas.String", featOkTst);
		casFeatCode_lemma = (null == casFeat_lemma) ? JCas.INVALID_FEATURE_CODE
				: ((FeatureImpl) casFeat_lemma).getCode();
	}
}
