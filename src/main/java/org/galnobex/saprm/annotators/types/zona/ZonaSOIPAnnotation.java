/*
 * Java wrapper for a report zone annotation: a text span with one string feature, nombreZona.
 * Reads and writes go through the feature code held by ZonaSOIPAnnotation_Type, which also builds
 * these objects from CAS addresses through the (addr, type) constructor.
 */
package org.galnobex.saprm.annotators.types.zona;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;
import org.apache.uima.jcas.tcas.Annotation;

/**
 * Zona del informe (Subjetivo, Objetivo, Impresión, Plan...), con su nombre en nombreZona.
 */
public class ZonaSOIPAnnotation extends Annotation {

	@SuppressWarnings("hiding")
	public final static int typeIndexID = JCasRegistry.register(ZonaSOIPAnnotation.class);

	@SuppressWarnings("hiding")
	public final static int type = typeIndexID;

	public int getTypeIndexID() {
		return typeIndexID;
	}

	protected ZonaSOIPAnnotation() {
		/* intentionally empty block */}

	public ZonaSOIPAnnotation(int addr, TOP_Type type) {
		super(addr, type);
	}

	public ZonaSOIPAnnotation(JCas jcas) {
		super(jcas);
	}

	/**
	 * Like the JCas constructor, but also sets the span; as with any JCas annotation, the object
	 * is not in the CAS indexes until addToIndexes is called.
	 */
	public ZonaSOIPAnnotation(JCas jcas, int begin, int end) {
		super(jcas);
		setBegin(begin);
		setEnd(end);
	}

	public String getNombreZona() {
		// throwFeatMissing fires only when checks are enabled and the type system has no
		// nombreZona feature.
		if (ZonaSOIPAnnotation_Type.featOkTst && ((ZonaSOIPAnnotation_Type) jcasType).casFeat_nombreZona == null)
			jcasType.jcas.throwFeatMissing("nombreZona", "org.galnobex.saprm.annotators.types.zona.ZonaSOIPAnnotation");
		return jcasType.ll_cas.ll_getStringValue(addr, ((ZonaSOIPAnnotation_Type) jcasType).casFeatCode_nombreZona);
	}

	public void setNombreZona(String v) {
		if (ZonaSOIPAnnotation_Type.featOkTst && ((ZonaSOIPAnnotation_Type) jcasType).casFeat_nombreZona == null)
			jcasType.jcas.throwFeatMissing("nombreZona", "org.galnobex.saprm.annotators.types.zona.ZonaSOIPAnnotation");
		jcasType.ll_cas.ll_setStringValue(addr, ((ZonaSOIPAnnotation_Type) jcasType).casFeatCode_nombreZona, v);
	}
}
