/*
 * Per-CAS metadata for PhraseAnnotation: it resolves the labelPhrase feature once when constructed
 * and supplies the generator that turns CAS addresses into PhraseAnnotation objects.
 * PhraseAnnotation's accessors cast their jcasType to this class to reach casFeat_labelPhrase and
 * casFeatCode_labelPhrase. The address-based getter and setter here do the same string access
 * without a Java wrapper.
 */
package org.galnobex.saprm.annotators.nlp.phrase;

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

public class PhraseAnnotation_Type extends Annotation_Type {

	@Override
	protected FSGenerator getFSGenerator() {
		return fsGenerator;
	}

	@SuppressWarnings("hiding")
	private final FSGenerator fsGenerator = new FSGenerator() {
		public FeatureStructure createFS(int addr, CASImpl cas) {
			// With useExistingInstance, wrappers are cached per address in the JCas, so repeated
			// lookups of one address return the same Java object; otherwise each call builds a
			// fresh wrapper.
			if (PhraseAnnotation_Type.this.useExistingInstance) {
				FeatureStructure fs = PhraseAnnotation_Type.this.jcas
						.getJfsFromCaddr(addr);
				if (null == fs) {
					fs = new PhraseAnnotation(addr, PhraseAnnotation_Type.this);
					PhraseAnnotation_Type.this.jcas.putJfsFromCaddr(addr, fs);
					return fs;
				}
				return fs;
			} else
				return new PhraseAnnotation(addr, PhraseAnnotation_Type.this);
		}
	};

	@SuppressWarnings("hiding")
	public final static int typeIndexID = PhraseAnnotation.typeIndexID;

	/**
	 * Set per type name by the registry; when false, accessors skip the missing-feature check.
	 */
	@SuppressWarnings("hiding")
	public final static boolean featOkTst = JCasRegistry
			.getFeatOkTst("org.galnobex.saprm.annotators.nlp.phrase.PhraseAnnotation");

	final Feature casFeat_labelPhrase;

	final int casFeatCode_labelPhrase;

	public String getLabelPhrase(int addr) {
		if (featOkTst && casFeat_labelPhrase == null)
			jcas.throwFeatMissing("labelPhrase",
					"org.galnobex.saprm.annotators.nlp.phrase.PhraseAnnotation");
		return ll_cas.ll_getStringValue(addr, casFeatCode_labelPhrase);
	}


	public void setLabelPhrase(int addr, String v) {
		if (featOkTst && casFeat_labelPhrase == null)
			jcas.throwFeatMissing("labelPhrase",
					"org.galnobex.saprm.annotators.nlp.phrase.PhraseAnnotation");
		ll_cas.ll_setStringValue(addr, casFeatCode_labelPhrase, v);
	}

	public PhraseAnnotation_Type(JCas jcas, Type casType) {
		super(jcas, casType);
		// fsGenerator is an instance field, so it is already initialized once super returns and
		// before this registration runs.
		casImpl.getFSClassRegistry().addGeneratorForType(
				(TypeImpl) this.casType, getFSGenerator());

		casFeat_labelPhrase = jcas.getRequiredFeatureDE(casType,
				"labelPhrase", "uima.cas.String", featOkTst);
		// If the feature is absent, the code becomes INVALID_FEATURE_CODE, and accessors guarded
		// by featOkTst throw instead of using it.
		casFeatCode_labelPhrase = (null == casFeat_labelPhrase) ? JCas.INVALID_FEATURE_CODE
				: ((FeatureImpl) casFeat_labelPhrase).getCode();
	}
}
