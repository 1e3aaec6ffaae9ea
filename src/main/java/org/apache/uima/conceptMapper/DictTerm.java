/*
 * Wraps one annotation in the CAS, found by its address, and reads or writes its eight string
 * features. Each accessor first checks, when the per-type flag featOkTst from DictTerm_Type is on,
 * that the feature exists in the loaded type system. It then passes the feature code held by
 * DictTerm_Type to the low-level CAS. Instances come either from DictTerm_Type's generator
 * wrapping an existing address or from the JCas constructors, which create a new feature
 * structure.
 */
package org.apache.uima.conceptMapper;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;
import org.apache.uima.jcas.tcas.Annotation;

/**
 * Término del diccionario encontrado por ConceptMapper, con los atributos del diccionario del SAPRM.
 * Sustituye a la clase DictTerm del jar de ConceptMapper (las clases del proyecto van antes en el class path).
 */
public class DictTerm extends Annotation {

	/**
	 * Index assigned by JCasRegistry when the class loads; the JCas uses it to find the
	 * DictTerm_Type object for this class, and DictTerm_Type copies the same value.
	 */
	@SuppressWarnings("hiding")
	public final static int typeIndexID = JCasRegistry.register(DictTerm.class);

	/**
	 * Same value as typeIndexID; callers pass it to getAnnotationIndex to reach every DictTerm in
	 * a CAS.
	 */
	@SuppressWarnings("hiding")
	public final static int type = typeIndexID;

	/**
	 * Returns the static index, so code holding only a base-class reference still reaches this
	 * class's type object.
	 */
	public int getTypeIndexID() {
		return typeIndexID;
	}

	/**
	 * Leaves the object bound to no CAS address; only the public constructors create or wrap a
	 * feature structure.
	 */
	protected DictTerm() {
		/* intentionally empty block */}

	/**
	 * Wraps the feature structure already stored at addr and creates nothing in the CAS;
	 * DictTerm_Type's generator calls this.
	 */
	public DictTerm(int addr, TOP_Type type) {
		super(addr, type);
	}

	/**
	 * Creates a new DictTerm feature structure in the CAS; it is not in any index until
	 * addToIndexes is called on it.
	 */
	public DictTerm(JCas jcas) {
		super(jcas);
	}

	/**
	 * The span is set after creation and stored as given, with no check here that begin is not
	 * greater than end or that both fit the document text.
	 */
	public DictTerm(JCas jcas, int begin, int end) {
		super(jcas);
		setBegin(begin);
		setEnd(end);
	}

	/**
	 * Each getter follows this pattern: the null test runs only when featOkTst is true, and it
	 * throws through throwFeatMissing when the type system lacks the feature, before any read by
	 * feature code.
	 */
	public String getDictCanon() {
		if (DictTerm_Type.featOkTst && ((DictTerm_Type) jcasType).casFeat_DictCanon == null)
			jcasType.jcas.throwFeatMissing("DictCanon", "org.apache.uima.conceptMapper.DictTerm");
		return jcasType.ll_cas.ll_getStringValue(addr, ((DictTerm_Type) jcasType).casFeatCode_DictCanon);
	}

	/**
	 * Setters mirror the getters: the same missing-feature check, then v is written straight into
	 * the CAS at this object's address.
	 */
	public void setDictCanon(String v) {
		if (DictTerm_Type.featOkTst && ((DictTerm_Type) jcasType).casFeat_DictCanon == null)
			jcasType.jcas.throwFeatMissing("DictCanon", "org.apache.uima.conceptMapper.DictTerm");
		jcasType.ll_cas.ll_setStringValue(addr, ((DictTerm_Type) jcasType).casFeatCode_DictCanon, v);
	}

	public String getDictSG() {
		if (DictTerm_Type.featOkTst && ((DictTerm_Type) jcasType).casFeat_DictSG == null)
			jcasType.jcas.throwFeatMissing("DictSG", "org.apache.uima.conceptMapper.DictTerm");
		return jcasType.ll_cas.ll_getStringValue(addr, ((DictTerm_Type) jcasType).casFeatCode_DictSG);
	}

	public void setDictSG(String v) {
		if (DictTerm_Type.featOkTst && ((DictTerm_Type) jcasType).casFeat_DictSG == null)
			jcasType.jcas.throwFeatMissing("DictSG", "org.apache.uima.conceptMapper.DictTerm");
		jcasType.ll_cas.ll_setStringValue(addr, ((DictTerm_Type) jcasType).casFeatCode_DictSG, v);
	}

	public String getDictCode() {
		if (DictTerm_Type.featOkTst && ((DictTerm_Type) jcasType).casFeat_DictCode == null)
			jcasType.jcas.throwFeatMissing("DictCode", "org.apache.uima.conceptMapper.DictTerm");
		return jcasType.ll_cas.ll_getStringValue(addr, ((DictTerm_Type) jcasType).casFeatCode_DictCode);
	}

	public void setDictCode(String v) {
		if (DictTerm_Type.featOkTst && ((DictTerm_Type) jcasType).casFeat_DictCode == null)
			jcasType.jcas.throwFeatMissing("DictCode", "org.apache.uima.conceptMapper.DictTerm");
		jcasType.ll_cas.ll_setStringValue(addr, ((DictTerm_Type) jcasType).casFeatCode_DictCode, v);
	}

	public String getDictTerm() {
		if (DictTerm_Type.featOkTst && ((DictTerm_Type) jcasType).casFeat_DictTerm == null)
			jcasType.jcas.throwFeatMissing("DictTerm", "org.apache.uima.conceptMapper.DictTerm");
		return jcasType.ll_cas.ll_getStringValue(addr, ((DictTerm_Type) jcasType).casFeatCode_DictTerm);
	}

	public void setDictTerm(String v) {
		if (DictTerm_Type.featOkTst && ((DictTerm_Type) jcasType).casFeat_DictTerm == null)
			jcasType.jcas.throwFeatMissing("DictTerm", "org.apache.uima.conceptMapper.DictTerm");
		jcasType.ll_cas.ll_setStringValue(addr, ((DictTerm_Type) jcasType).casFeatCode_DictTerm, v);
	}

	public String getArquetipo() {
		if (DictTerm_Type.featOkTst && ((DictTerm_Type) jcasType).casFeat_Arquetipo == null)
			jcasType.jcas.throwFeatMissing("Arquetipo", "org.apache.uima.conceptMapper.DictTerm");
		return jcasType.ll_cas.ll_getStringValue(addr, ((DictTerm_Type) jcasType).casFeatCode_Arquetipo);
	}

	public void setArquetipo(String v) {
		if (DictTerm_Type.featOkTst && ((DictTerm_Type) jcasType).casFeat_Arquetipo == null)
			jcasType.jcas.throwFeatMissing("Arquetipo", "org.apache.uima.conceptMapper.DictTerm");
		jcasType.ll_cas.ll_setStringValue(addr, ((DictTerm_Type) jcasType).casFeatCode_Arquetipo, v);
	}

	public String getAtributo() {
		if (DictTerm_Type.featOkTst && ((DictTerm_Type) jcasType).casFeat_Atributo == null)
			jcasType.jcas.throwFeatMissing("Atributo", "org.apache.uima.conceptMapper.DictTerm");
		return jcasType.ll_cas.ll_getStringValue(addr, ((DictTerm_Type) jcasType).casFeatCode_Atributo);
	}

	public void setAtributo(String v) {
		if (DictTerm_Type.featOkTst && ((DictTerm_Type) jcasType).casFeat_Atributo == null)
			jcasType.jcas.throwFeatMissing("Atributo", "org.apache.uima.conceptMapper.DictTerm");
		jcasType.ll_cas.ll_setStringValue(addr, ((DictTerm_Type) jcasType).casFeatCode_Atributo, v);
	}

	public String getConstraint() {
		if (DictTerm_Type.featOkTst && ((DictTerm_Type) jcasType).casFeat_Constraint == null)
			jcasType.jcas.throwFeatMissing("Constraint", "org.apache.uima.conceptMapper.DictTerm");
		return jcasType.ll_cas.ll_getStringValue(addr, ((DictTerm_Type) jcasType).casFeatCode_Constraint);
	}

	public void setConstraint(String v) {
		if (DictTerm_Type.featOkTst && ((DictTerm_Type) jcasType).casFeat_Constraint == null)
			jcasType.jcas.throwFeatMissing("Constraint", "org.apache.uima.conceptMapper.DictTerm");
		jcasType.ll_cas.ll_setStringValue(addr, ((DictTerm_Type) jcasType).casFeatCode_Constraint, v);
	}

	/**
	 * Last of the eight features; adding one means a field pair and a constructor lookup in
	 * DictTerm_Type plus a getter and setter pair here.
	 */
	public String getInfoVariant() {
		if (DictTerm_Type.featOkTst && ((DictTerm_Type) jcasType).casFeat_InfoVariant == null)
			jcasType.jcas.throwFeatMissing("InfoVariant", "org.apache.uima.conceptMapper.DictTerm");
		return jcasType.ll_cas.ll_getStringValue(addr, ((DictTerm_Type) jcasType).casFeatCode_InfoVariant);
	}

	public void setInfoVariant(String v) {
		if (DictTerm_Type.featOkTst && ((DictTerm_Type) jcasType).casFeat_InfoVariant == null)
			jcasType.jcas.throwFeatMissing("InfoVariant", "org.apache.uima.conceptMapper.DictTerm");
		jcasType.ll_cas.ll_setStringValue(addr, ((DictTerm_Type) jcasType).casFeatCode_InfoVariant, v);
	}
}
