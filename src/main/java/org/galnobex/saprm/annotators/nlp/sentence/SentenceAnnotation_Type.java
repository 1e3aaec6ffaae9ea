/*
 * Supplies UIMA with the Java wrappers for SentenceAnnotation feature structures. The constructor
 * registers the generator with the CAS class registry, and the CAS then calls createFS with a heap
 * address whenever it needs a Java object for a sentence; the type has no features of its own, so
 * there are no accessors.
 */
package org.galnobex.saprm.annotators.nlp.sentence;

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
 * Objeto de tipo de SentenceAnnotation: crea las SentenceAnnotation de cada dirección del CAS.
 */
public class SentenceAnnotation_Type extends Annotation_Type {

	@Override
	protected FSGenerator getFSGenerator() {
		return fsGenerator;
	}

	@SuppressWarnings("hiding")
	private final FSGenerator fsGenerator = new FSGenerator() {
		// With useExistingInstance set, the JCas cache keeps one wrapper per address, so repeated
		// lookups of the same sentence return the same object; otherwise each call builds a new
		// one.
		public FeatureStructure createFS(int addr, CASImpl cas) {
			if (SentenceAnnotation_Type.this.useExistingInstance) {
				FeatureStructure fs = SentenceAnnotation_Type.this.jcas.getJfsFromCaddr(addr);
				if (null == fs) {
					fs = new SentenceAnnotation(addr, SentenceAnnotation_Type.this);
					SentenceAnnotation_Type.this.jcas.putJfsFromCaddr(addr, fs);
					return fs;
				}
				return fs;
			} else
				return new SentenceAnnotation(addr, SentenceAnnotation_Type.this);
		}
	};

	@SuppressWarnings("hiding")
	public final static int typeIndexID = SentenceAnnotation.typeIndexID;

	@SuppressWarnings("hiding")
	public final static boolean featOkTst = JCasRegistry
			.getFeatOkTst("org.galnobex.saprm.annotators.nlp.sentence.SentenceAnnotation");

	public SentenceAnnotation_Type(JCas jcas, Type casType) {
		super(jcas, casType);
		casImpl.getFSClassRegistry().addGeneratorForType(
				(TypeImpl) this.casType, getFSGenerator());
	}
}
