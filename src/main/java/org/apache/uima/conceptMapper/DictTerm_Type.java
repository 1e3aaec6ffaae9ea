/*
 * Holds, for one CAS, the type-system handles for DictTerm: for each of eight string features, a
 * Feature object and its integer code, looked up once in the constructor. It also supplies the
 * generator the CAS uses to turn an address into a DictTerm object. Its accessors read or write a
 * feature at a raw address without building that object. DictTerm's own accessors cast their
 * jcasType to this class and use the same fields, so both paths share these codes and the same
 * featOkTst check.
 */
package org.apache.uima.conceptMapper;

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
 * Objeto de tipo de DictTerm, con los códigos de los rasgos del diccionario del SAPRM.
 */
public class DictTerm_Type extends Annotation_Type {

	/**
	 * The CAS asks for this when it needs a Java object for a DictTerm address; the returned field
	 * is set by its initializer before the constructor body runs, so it is ready when the
	 * constructor registers it.
	 */
	@Override
	protected FSGenerator getFSGenerator() {
		return fsGenerator;
	}

	/**
	 * With useExistingInstance on, one address maps to one DictTerm object, cached in the JCas;
	 * otherwise each call wraps the address in a new object, so two lookups of the same annotation
	 * give distinct objects.
	 */
	@SuppressWarnings("hiding")
	private final FSGenerator fsGenerator = new FSGenerator() {
		public FeatureStructure createFS(int addr, CASImpl cas) {
			if (DictTerm_Type.this.useExistingInstance) {
				FeatureStructure fs = DictTerm_Type.this.jcas.getJfsFromCaddr(addr);
				// First lookup for this address: build the wrapper and cache it, so later lookups
				// return this same object.
				if (null == fs) {
					fs = new DictTerm(addr, DictTerm_Type.this);
					DictTerm_Type.this.jcas.putJfsFromCaddr(addr, fs);
					return fs;
				}
				return fs;
			} else
				return new DictTerm(addr, DictTerm_Type.this);
		}
	};

	/**
	 * Kept equal to DictTerm.typeIndexID so both classes refer to one registry slot.
	 */
	@SuppressWarnings("hiding")
	public final static int typeIndexID = DictTerm.typeIndexID;

	/**
	 * Read once per class from JCasRegistry; when false, every accessor skips the missing-feature
	 * check.
	 */
	@SuppressWarnings("hiding")
	public final static boolean featOkTst = JCasRegistry
			.getFeatOkTst("org.apache.uima.conceptMapper.DictTerm");

	/**
	 * Null when the type system lacks DictCanon; the accessors test this field, not the code.
	 */
	final Feature casFeat_DictCanon;

	/**
	 * Code used by the low-level CAS calls; JCas.INVALID_FEATURE_CODE when casFeat_DictCanon is
	 * null.
	 */
	final int casFeatCode_DictCanon;

	/**
	 * Same check and read as DictTerm.getDictCanon, but addr is a raw CAS address, so no DictTerm
	 * object is needed.
	 */
	public String getDictCanon(int addr) {
		if (featOkTst && casFeat_DictCanon == null)
			jcas.throwFeatMissing("DictCanon", "org.apache.uima.conceptMapper.DictTerm");
		return ll_cas.ll_getStringValue(addr, casFeatCode_DictCanon);
	}

	public void setDictCanon(int addr, String v) {
		if (featOkTst && casFeat_DictCanon == null)
			jcas.throwFeatMissing("DictCanon", "org.apache.uima.conceptMapper.DictTerm");
		ll_cas.ll_setStringValue(addr, casFeatCode_DictCanon, v);
	}

	/**
	 * Each remaining feature repeats the DictCanon pattern: a Feature that may be null, its code,
	 * and a check-then-access getter and setter.
	 */
	final Feature casFeat_DictSG;

	final int casFeatCode_DictSG;

	public String getDictSG(int addr) {
		if (featOkTst && casFeat_DictSG == null)
			jcas.throwFeatMissing("DictSG", "org.apache.uima.conceptMapper.DictTerm");
		return ll_cas.ll_getStringValue(addr, casFeatCode_DictSG);
	}

	public void setDictSG(int addr, String v) {
		if (featOkTst && casFeat_DictSG == null)
			jcas.throwFeatMissing("DictSG", "org.apache.uima.conceptMapper.DictTerm");
		ll_cas.ll_setStringValue(addr, casFeatCode_DictSG, v);
	}

	final Feature casFeat_DictCode;

	final int casFeatCode_DictCode;

	public String getDictCode(int addr) {
		if (featOkTst && casFeat_DictCode == null)
			jcas.throwFeatMissing("DictCode", "org.apache.uima.conceptMapper.DictTerm");
		return ll_cas.ll_getStringValue(addr, casFeatCode_DictCode);
	}

	public void setDictCode(int addr, String v) {
		if (featOkTst && casFeat_DictCode == null)
			jcas.throwFeatMissing("DictCode", "org.apache.uima.conceptMapper.DictTerm");
		ll_cas.ll_setStringValue(addr, casFeatCode_DictCode, v);
	}

	final Feature casFeat_DictTerm;

	final int casFeatCode_DictTerm;

	public String getDictTerm(int addr) {
		if (featOkTst && casFeat_DictTerm == null)
			jcas.throwFeatMissing("DictTerm", "org.apache.uima.conceptMapper.DictTerm");
		return ll_cas.ll_getStringValue(addr, casFeatCode_DictTerm);
	}

	public void setDictTerm(int addr, String v) {
		if (featOkTst && casFeat_DictTerm == null)
			jcas.throwFeatMissing("DictTerm", "org.apache.uima.conceptMapper.DictTerm");
		ll_cas.ll_setStringValue(addr, casFeatCode_DictTerm, v);
	}

	final Feature casFeat_Arquetipo;

	final int casFeatCode_Arquetipo;

	public String getArquetipo(int addr) {
		if (featOkTst && casFeat_Arquetipo == null)
			jcas.throwFeatMissing("Arquetipo", "org.apache.uima.conceptMapper.DictTerm");
		return ll_cas.ll_getStringValue(addr, casFeatCode_Arquetipo);
	}

	public void setArquetipo(int addr, String v) {
		if (featOkTst && casFeat_Arquetipo == null)
			jcas.throwFeatMissing("Arquetipo", "org.apache.uima.conceptMapper.DictTerm");
		ll_cas.ll_setStringValue(addr, casFeatCode_Arquetipo, v);
	}

	final Feature casFeat_Atributo;

	final int casFeatCode_Atributo;

	public String getAtributo(int addr) {
		if (featOkTst && casFeat_Atributo == null)
			jcas.throwFeatMissing("Atributo", "org.apache.uima.conceptMapper.DictTerm");
		return ll_cas.ll_getStringValue(addr, casFeatCode_Atributo);
	}

	public void setAtributo(int addr, String v) {
		if (featOkTst && casFeat_Atributo == null)
			jcas.throwFeatMissing("Atributo", "org.apache.uima.conceptMapper.DictTerm");
		ll_cas.ll_setStringValue(addr, casFeatCode_Atributo, v);
	}

	final Feature casFeat_Constraint;

	final int casFeatCode_Constraint;

	public String getConstraint(int addr) {
		if (featOkTst && casFeat_Constraint == null)
			jcas.throwFeatMissing("Constraint", "org.apache.uima.conceptMapper.DictTerm");
		return ll_cas.ll_getStringValue(addr, casFeatCode_Constraint);
	}

	public void setConstraint(int addr, String v) {
		if (featOkTst && casFeat_Constraint == null)
			jcas.throwFeatMissing("Constraint", "org.apache.uima.conceptMapper.DictTerm");
		ll_cas.ll_setStringValue(addr, casFeatCode_Constraint, v);
	}

	final Feature casFeat_InfoVariant;

	final int casFeatCode_InfoVariant;

	public String getInfoVariant(int addr) {
		if (featOkTst && casFeat_InfoVariant == null)
			jcas.throwFeatMissing("InfoVariant", "org.apache.uima.conceptMapper.DictTerm");
		return ll_cas.ll_getStringValue(addr, casFeatCode_InfoVariant);
	}

	public void setInfoVariant(int addr, String v) {
		if (featOkTst && casFeat_InfoVariant == null)
			jcas.throwFeatMissing("InfoVariant", "org.apache.uima.conceptMapper.DictTerm");
		ll_cas.ll_setStringValue(addr, casFeatCode_InfoVariant, v);
	}

	/**
	 * Built once per CAS for this type; super sets the inherited jcas, casImpl and ll_cas fields
	 * that the registration below and every accessor rely on.
	 */
	public DictTerm_Type(JCas jcas, Type casType) {
		super(jcas, casType);
		// Registers the generator, so the CAS builds DictTerm objects rather than plain
		// annotations for addresses of this type.
		casImpl.getFSClassRegistry().addGeneratorForType(
				(TypeImpl) this.casType, getFSGenerator());

		// Looks the feature up by name with range type uima.cas.String; a null result is stored as
		// is and mapped to INVALID_FEATURE_CODE on the next line.
		casFeat_DictCanon = jcas.getRequiredFeatureDE(casType, "DictCanon", "uima.cas.String", featOkTst);
		// Example: if the descriptor declares DictCanon, this holds its real code; if not,
		// INVALID_FEATURE_CODE, and getDictCanon with featOkTst on throws before reading with it.
		casFeatCode_DictCanon = (null == casFeat_DictCanon) ? JCas.INVALID_FEATURE_CODE
				: ((FeatureImpl) casFeat_DictCanon).getCode();

		casFeat_DictSG = jcas.getRequiredFeatureDE(casType, "DictSG", "uima.cas.String", featOkTst);
		casFeatCode_DictSG = (null == casFeat_DictSG) ? JCas.INVALID_FEATURE_CODE
				: ((FeatureImpl) casFeat_DictSG).getCode();

		casFeat_DictCode = jcas.getRequiredFeatureDE(casType, "DictCode", "uima.cas.String", featOkTst);
		casFeatCode_DictCode = (null == casFeat_DictCode) ? JCas.INVALID_FEATURE_CODE
				: ((FeatureImpl) casFeat_DictCode).getCode();

		casFeat_DictTerm = jcas.getRequiredFeatureDE(casType, "DictTerm", "uima.cas.String", featOkTst);
		casFeatCode_DictTerm = (null == casFeat_DictTerm) ? JCas.INVALID_FEATURE_CODE
				: ((FeatureImpl) casFeat_DictTerm).getCode();

		casFeat_Arquetipo = jcas.getRequiredFeatureDE(casType, "Arquetipo", "uima.cas.String", featOkTst);
		casFeatCode_Arquetipo = (null == casFeat_Arquetipo) ? JCas.INVALID_FEATURE_CODE
				: ((FeatureImpl) casFeat_Arquetipo).getCode();

		casFeat_Atributo = jcas.getRequiredFeatureDE(casType, "Atributo", "uima.cas.String", featOkTst);
		casFeatCode_Atributo = (null == casFeat_Atributo) ? JCas.INVALID_FEATURE_CODE
				: ((FeatureImpl) casFeat_Atributo).getCode();

		casFeat_Constraint = jcas.getRequiredFeatureDE(casType, "Constraint", "uima.cas.String", featOkTst);
		casFeatCode_Constraint = (null == casFeat_Constraint) ? JCas.INVALID_FEATURE_CODE
				: ((FeatureImpl) casFeat_Constraint).getCode();

		// Each lookup stands alone, so a type system missing only InfoVariant still yields valid
		// codes for the other seven features.
		casFeat_InfoVariant = jcas.getRequiredFeatureDE(casType, "InfoVariant", "uima.cas.String", featOkTst);
		casFeatCode_InfoVariant = (null == casFeat_InfoVariant) ? JCas.INVALID_FEATURE_CODE
				: ((FeatureImpl) casFeat_InfoVariant).getCode();
	}
}
