/*
 * Type object for ZonaSOIPAnnotation: it creates the Java wrapper for each CAS address and holds
 * the resolved nombreZona feature. The constructor registers the generator and resolves the
 * feature once; both the per-address accessors here and the getters and setters of
 * ZonaSOIPAnnotation use casFeatCode_nombreZona to reach the string through ll_cas.
 */
package org.galnobex.saprm.annotators.types.zona;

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
 * Objeto de tipo de ZonaSOIPAnnotation, con el código del rasgo nombreZona.
 */
public class ZonaSOIPAnnotation_Type extends Annotation_Type {

	@Override
	protected FSGenerator getFSGenerator() {
		return fsGenerator;
	}

	@SuppressWarnings("hiding")
	private final FSGenerator fsGenerator = new FSGenerator() {
		// Under useExistingInstance the JCas keeps one wrapper per address, created and cached on
		// first request; otherwise every call yields a new wrapper.
		public FeatureStructure createFS(int addr, CASImpl cas) {
			if (ZonaSOIPAnnotation_Type.this.useExistingInstance) {
				FeatureStructure fs = ZonaSOIPAnnotation_Type.this.jcas.getJfsFromCaddr(addr);
				if (null == fs) {
					fs = new ZonaSOIPAnnotation(addr, ZonaSOIPAnnotation_Type.this);
					ZonaSOIPAnnotation_Type.this.jcas.putJfsFromCaddr(addr, fs);
					return fs;
				}
				return fs;
			} else
				return new ZonaSOIPAnnotation(addr, ZonaSOIPAnnotation_Type.this);
		}
	};

	@SuppressWarnings("hiding")
	public final static int typeIndexID = ZonaSOIPAnnotation.typeIndexID;

	@SuppressWarnings("hiding")
	public final static boolean featOkTst = JCasRegistry
			.getFeatOkTst("org.galnobex.saprm.annotators.types.zona.ZonaSOIPAnnotation");

	/**
	 * Null if the type system has no nombreZona feature; its code is then
	 * JCas.INVALID_FEATURE_CODE.
	 */
	final Feature casFeat_nombreZona;

	final int casFeatCode_nombreZona;

	/**
	 * Works on a raw heap address rather than a wrapper object; the featOkTst check turns a
	 * missing feature into a throwFeatMissing error.
	 */
	public String getNombreZona(int addr) {
		if (featOkTst && casFeat_nombreZona == null)
			jcas.throwFeatMissing("nombreZona", "org.galnobex.saprm.annotators.types.zona.ZonaSOIPAnnotation");
		return ll_cas.ll_getStringValue(addr, casFeatCode_nombreZona);
	}

	public void setNombreZona(int addr, String v) {
		if (featOkTst && casFeat_nombreZona == null)
			jcas.throwFeatMissing("nombreZona", "org.galnobex.saprm.annotators.types.zona.ZonaSOIPAnnotation");
		ll_cas.ll_setStringValue(addr, casFeatCode_nombreZona, v);
	}

	public ZonaSOIPAnnotation_Type(JCas jcas, Type casType) {
		super(jcas, casType);
		casImpl.getFSClassRegistry().addGeneratorForType(
				(TypeImpl) this.casType, getFSGenerator());

		casFeat_nombreZona = jcas.getRequiredFeatureDE(casType, "nombreZona", "uima.cas.String", featOkTst);
		casFeatCode_nombreZona = (null == casFeat_nombreZona) ? JCas.INVALID_FEATURE_CODE
				: ((FeatureImpl) casFeat_nombreZona).getCode();
	}
}
