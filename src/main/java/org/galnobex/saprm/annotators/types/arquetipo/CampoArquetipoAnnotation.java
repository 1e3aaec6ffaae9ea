package org.galnobex.saprm.annotators.types.arquetipo;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;
import org.apache.uima.jcas.tcas.Annotation;

/**
 * Clase que describe una anotacion para cada campo de un arquetipo.
 */
public class CampoArquetipoAnnotation
		extends Annotation {
	/**
	 * @generated
	 * @ordered
	 */
	@SuppressWarnings("hiding")
	public final static int typeIndexID = JCasRegistry
			.register(CampoArquetipoAnnotation.class);
	/**
	 * @generated
	 * @ordered
	 */
	@SuppressWarnings("hiding")
	public final static int type = typeIndexID;

	/**
	 * @generated
	 */
	@Override
	public int getTypeIndexID() {
		return typeIndexID;
	}

	/**
	 * Never called. Disable default constructor
	 * 
	 * @generated
	 */
	protected CampoArquetipoAnnotation() { /* intentionally empty block */
	}

	/**
	 * Internal - constructor used by generator
	 * 
	 * @generated
	 */
	public CampoArquetipoAnnotation(int addr, TOP_Type type) {
		super(addr, type);
		readObject();
	}

	/**
	 * Constructor de la clase
	 * 
	 * @param jcas
	 */
	public CampoArquetipoAnnotation(JCas jcas) {
		super(jcas);
		readObject();
	}

	/**
	 * Constructor de la clase.
	 * 
	 * @param jcas
	 * @param begin
	 * @param end
	 */
	public CampoArquetipoAnnotation(JCas jcas, int begin, int end) {
		super(jcas);
		setBegin(begin);
		setEnd(end);
		readObject();
	}

	/**
	 * <!-- begin-user-doc --> Write your own initialization here <!--
	 * end-user-doc -->
	 */
	private void readObject() {
		/* default - does nothing empty block */
	}

	/**
	 * getter for atributo - gets Atributo del campo.
	 * 
	 * @generated
	 *
	 */
	public String getAtributo() {
		if (CampoArquetipoAnnotation_Type.featOkTst
				&& ((CampoArquetipoAnnotation_Type) jcasType).casFeat_atributo == null)
			jcasType.jcas
					.throwFeatMissing(
							"atributo",
							"org.galnobex.saprm.annotators.types.arquetipo.CampoArquetipoAnnotation");
		return jcasType.ll_cas
				.ll_getStringValue(
						addr,
						((CampoArquetipoAnnotation_Type) jcasType).casFeatCode_atributo);
	}

	/**
	 * setter for atributo - sets Atributo del campo.
	 * 
	 * @generated
	 *
	 */
	public void setAtributo(String v) {
		if (CampoArquetipoAnnotation_Type.featOkTst
				&& ((CampoArquetipoAnnotation_Type) jcasType).casFeat_atributo == null)
			jcasType.jcas
					.throwFeatMissing(
							"atributo",
							"org.galnobex.saprm.annotators.types.arquetipo.CampoArquetipoAnnotation");
		jcasType.ll_cas
				.ll_setStringValue(
						addr,
						((CampoArquetipoAnnotation_Type) jcasType).casFeatCode_atributo,
						v);
	}

	/**
	 * getter for codigo - gets Código del campo.
	 * 
	 * @generated
	 *
	 */
	public String getCodigo() {
		if (CampoArquetipoAnnotation_Type.featOkTst
				&& ((CampoArquetipoAnnotation_Type) jcasType).casFeat_codigo == null)
			jcasType.jcas.throwFeatMissing(
					"codigo",
					"org.galnobex.saprm.annotators.types.arquetipo.CampoArquetipoAnnotation");
		return jcasType.ll_cas
				.ll_getStringValue(addr,
						((CampoArquetipoAnnotation_Type) jcasType).casFeatCode_codigo);
	}

	/**
	 * setter for codigo - sets Código del campo.
	 * 
	 * @generated
	 *
	 */
	public void setCodigo(String v) {
		if (CampoArquetipoAnnotation_Type.featOkTst
				&& ((CampoArquetipoAnnotation_Type) jcasType).casFeat_codigo == null)
			jcasType.jcas.throwFeatMissing(
					"codigo",
					"org.galnobex.saprm.annotators.types.arquetipo.CampoArquetipoAnnotation");
		jcasType.ll_cas
				.ll_setStringValue(
						addr,
						((CampoArquetipoAnnotation_Type) jcasType).casFeatCode_codigo,
						v);
	}

	/**
	 * getter for snomed - gets Snomed del campo.
	 * 
	 * @generated
	 *
	 */
	public String getSnomed() {
		if (CampoArquetipoAnnotation_Type.featOkTst
				&& ((CampoArquetipoAnnotation_Type) jcasType).casFeat_snomed == null)
			jcasType.jcas.throwFeatMissing(
					"snomed",
					"org.galnobex.saprm.annotators.types.arquetipo.CampoArquetipoAnnotation");
		return jcasType.ll_cas
				.ll_getStringValue(addr,
						((CampoArquetipoAnnotation_Type) jcasType).casFeatCode_snomed);
	}

	/**
	 * setter for snomed - sets Snomed del campo.
	 * 
	 * @generated
	 *
	 */
	public void setSnomed(String v) {
		if (CampoArquetipoAnnotation_Type.featOkTst
				&& ((CampoArquetipoAnnotation_Type) jcasType).casFeat_snomed == null)
			jcasType.jcas.throwFeatMissing(
					"snomed",
					"org.galnobex.saprm.annotators.types.arquetipo.CampoArquetipoAnnotation");
		jcasType.ll_cas
				.ll_setStringValue(
						addr,
						((CampoArquetipoAnnotation_Type) jcasType).casFeatCode_snomed,
						v);
	}

	/**
	 * getter for valor - gets Valor del campo.
	 * 
	 * @generated
	 *
	 */
	public String getValor() {
		if (CampoArquetipoAnnotation_Type.featOkTst
				&& ((CampoArquetipoAnnotation_Type) jcasType).casFeat_valor == null)
			jcasType.jcas.throwFeatMissing(
					"valor",
					"org.galnobex.saprm.annotators.types.arquetipo.CampoArquetipoAnnotation");
		return jcasType.ll_cas
				.ll_getStringValue(addr,
						((CampoArquetipoAnnotation_Type) jcasType).casFeatCode_valor);
	}

	/**
	 * setter for valor - sets Valor del campo.
	 * 
	 * @generated
	 *
	 */
	public void setValor(String v) {
		if (CampoArquetipoAnnotation_Type.featOkTst
				&& ((CampoArquetipoAnnotation_Type) jcasType).casFeat_valor == null)
			jcasType.jcas.throwFeatMissing(
					"valor",
					"org.galnobex.saprm.annotators.types.arquetipo.CampoArquetipoAnnotation");
		jcasType.ll_cas
				.ll_setStringValue(
						addr,
						((CampoArquetipoAnnotation_Type) jcasType).casFeatCode_valor,
						v);
	}

	/**
	 * getter for unidad - gets Unidad del campo.
	 * 
	 * @generated
	 *
	 */
	public String getUnidad() {
		if (CampoArquetipoAnnotation_Type.featOkTst
				&& ((CampoArquetipoAnnotation_Type) jcasType).casFeat_unidad == null)
			jcasType.jcas.throwFeatMissing(
					"unidad",
					"org.galnobex.saprm.annotators.types.arquetipo.CampoArquetipoAnnotation");
		return jcasType.ll_cas
				.ll_getStringValue(
						addr,
						((CampoArquetipoAnnotation_Type) jcasType).casFeatCode_unidad);
	}

	/**
	 * setter for unidad - sets Unidad del campo.
	 * 
	 * @generated
	 *
	 */
	public void setUnidad(String v) {
		if (CampoArquetipoAnnotation_Type.featOkTst
				&& ((CampoArquetipoAnnotation_Type) jcasType).casFeat_unidad == null)
			jcasType.jcas.throwFeatMissing(
					"unidad",
					"org.galnobex.saprm.annotators.types.arquetipo.CampoArquetipoAnnotation");
		jcasType.ll_cas
				.ll_setStringValue(
						addr,
						((CampoArquetipoAnnotation_Type) jcasType).casFeatCode_unidad,
						v);
	}

	/**
	 * getter for valido - gets Indica si el campo es válido (true / false).
	 * 
	 * @generated
	 *
	 */
	public String getValido() {
		if (CampoArquetipoAnnotation_Type.featOkTst
				&& ((CampoArquetipoAnnotation_Type) jcasType).casFeat_valido == null)
			jcasType.jcas.throwFeatMissing(
					"valido",
					"org.galnobex.saprm.annotators.types.arquetipo.CampoArquetipoAnnotation");
		return jcasType.ll_cas
				.ll_getStringValue(
						addr,
						((CampoArquetipoAnnotation_Type) jcasType).casFeatCode_valido);
	}

	/**
	 * setter for valido - sets Indica si el campo es válido (true / false).
	 * 
	 * @generated
	 *
	 */
	public void setValido(String v) {
		if (CampoArquetipoAnnotation_Type.featOkTst
				&& ((CampoArquetipoAnnotation_Type) jcasType).casFeat_valido == null)
			jcasType.jcas.throwFeatMissing(
					"valido",
					"org.galnobex.saprm.annotators.types.arquetipo.CampoArquetipoAnnotation");
		jcasType.ll_cas
				.ll_setStringValue(
						addr,
						((CampoArquetipoAnnotation_Type) jcasType).casFeatCode_valido,
						v);
	}

	/**
	 * getter for idarq - gets Identificador del campo en el arquetipo (campo
	 * unique del XML). Se usa para expresiones XPATH
	 * 
	 * @generated
	 *
	 */
	public String getIdarq() {
		if (CampoArquetipoAnnotation_Type.featOkTst
				&& ((CampoArquetipoAnnotation_Type) jcasType).casFeat_idarq == null)
			jcasType.jcas.throwFeatMissing(
					"idarq",
					"org.galnobex.saprm.annotators.types.arquetipo.CampoArquetipoAnnotation");
		return jcasType.ll_cas
				.ll_getStringValue(addr,
						((CampoArquetipoAnnotation_Type) jcasType).casFeatCode_idarq);
	}

	/**
	 * setter for idarq - sets Identificador del campo en el arquetipo (campo unique
	 * del XML). Se usa para expresiones XPATH
	 * 
	 * @generated
	 *
	 */
	public void setIdarq(String v) {
		if (CampoArquetipoAnnotation_Type.featOkTst
				&& ((CampoArquetipoAnnotation_Type) jcasType).casFeat_idarq == null)
			jcasType.jcas.throwFeatMissing(
					"idarq",
					"org.galnobex.saprm.annotators.types.arquetipo.CampoArquetipoAnnotation");
		jcasType.ll_cas
				.ll_setStringValue(
						addr,
						((CampoArquetipoAnnotation_Type) jcasType).casFeatCode_idarq,
						v);
	}
}
