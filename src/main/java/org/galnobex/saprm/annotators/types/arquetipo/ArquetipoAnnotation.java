package org.galnobex.saprm.annotators.types.arquetipo;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;
import org.apache.uima.jcas.tcas.Annotation;

/**
 * Clase que describe una anotacion para los arquetipos.
 */
public class ArquetipoAnnotation
		extends Annotation {
	/**
	 * @generated
	 * @ordered
	 */
	@SuppressWarnings("hiding")
	public final static int typeIndexID = JCasRegistry
			.register(ArquetipoAnnotation.class);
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
	protected ArquetipoAnnotation() { /* intentionally empty block */
	}

	/**
	 * Internal - constructor used by generator
	 * 
	 * @generated
	 */
	public ArquetipoAnnotation(int addr, TOP_Type type) {
		super(addr, type);
		readObject();
	}

	/**
	 * Constructor de la clase
	 * 
	 * @param jcas
	 */
	public ArquetipoAnnotation(JCas jcas) {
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
	public ArquetipoAnnotation(JCas jcas, int begin, int end) {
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
	 * getter for nombre - gets Nombre del arquetipo
	 * 
	 * @generated
	 *
	 */
	public String getNombre() {
		if (ArquetipoAnnotation_Type.featOkTst
				&& ((ArquetipoAnnotation_Type) jcasType).casFeat_nombre == null)
			jcasType.jcas.throwFeatMissing(
					"nombre",
					"org.galnobex.saprm.annotators.types.arquetipo.ArquetipoAnnotation");
		return jcasType.ll_cas.ll_getStringValue(addr,
				((ArquetipoAnnotation_Type) jcasType).casFeatCode_nombre);
	}

	/**
	 * setter for nombre - sets Nombre del arquetipo
	 * 
	 * @generated
	 *
	 */
	public void setNombre(String v) {
		if (ArquetipoAnnotation_Type.featOkTst
				&& ((ArquetipoAnnotation_Type) jcasType).casFeat_nombre == null)
			jcasType.jcas.throwFeatMissing(
					"nombre",
					"org.galnobex.saprm.annotators.types.arquetipo.ArquetipoAnnotation");
		jcasType.ll_cas.ll_setStringValue(addr,
				((ArquetipoAnnotation_Type) jcasType).casFeatCode_nombre, v);
	}

	/**
	 * getter for campoPadre - gets Indica a qui padre debe annadirse el
	 * arquetipo, puede o bien ser "module" o el identificador de un campo del
	 * arquetipo
	 * 
	 * @generated
	 *
	 */
	public String getCampoPadre() {
		if (ArquetipoAnnotation_Type.featOkTst
				&& ((ArquetipoAnnotation_Type) jcasType).casFeat_campoPadre == null)
			jcasType.jcas
					.throwFeatMissing(
							"campoPadre",
							"org.galnobex.saprm.annotators.types.arquetipo.ArquetipoAnnotation");
		return jcasType.ll_cas
				.ll_getStringValue(
						addr,
						((ArquetipoAnnotation_Type) jcasType).casFeatCode_campoPadre);
	}

	/**
	 * setter for campoPadre - sets Indica a qui padre debe annadirse el
	 * arquetipo, puede o bien ser "module" o el identificador de un campo del
	 * arquetipo
	 * 
	 * @generated
	 *
	 */
	public void setCampoPadre(String v) {
		if (ArquetipoAnnotation_Type.featOkTst
				&& ((ArquetipoAnnotation_Type) jcasType).casFeat_campoPadre == null)
			jcasType.jcas
					.throwFeatMissing(
							"campoPadre",
							"org.galnobex.saprm.annotators.types.arquetipo.ArquetipoAnnotation");
		jcasType.ll_cas.ll_setStringValue(
				addr,
				((ArquetipoAnnotation_Type) jcasType).casFeatCode_campoPadre,
				v);
	}

	/**
	 * getter for Id - gets Identificador del contenedor que identifica el arquetipo
	 * 
	 * @generated
	 *
	 */
	public String getId() {
		if (ArquetipoAnnotation_Type.featOkTst
				&& ((ArquetipoAnnotation_Type) jcasType).casFeat_Id == null)
			jcasType.jcas.throwFeatMissing(
					"Id",
					"org.galnobex.saprm.annotators.types.arquetipo.ArquetipoAnnotation");
		return jcasType.ll_cas.ll_getStringValue(addr,
				((ArquetipoAnnotation_Type) jcasType).casFeatCode_Id);
	}

	/**
	 * setter for Id - sets Identificador del contenedor que identifica el arquetipo
	 * 
	 * @generated
	 *
	 */
	public void setId(String v) {
		if (ArquetipoAnnotation_Type.featOkTst
				&& ((ArquetipoAnnotation_Type) jcasType).casFeat_Id == null)
			jcasType.jcas
					.throwFeatMissing(
							"Id",
							"org.galnobex.saprm.annotators.types.arquetipo.ArquetipoAnnotation");
		jcasType.ll_cas.ll_setStringValue(addr,
				((ArquetipoAnnotation_Type) jcasType).casFeatCode_Id, v);
	}

	/**
	 * getter for IdPadre - gets Identificador del campo donde debe anidarse el
	 * arquetipo
	 * 
	 * @generated
	 *
	 */
	public String getIdPadre() {
		if (ArquetipoAnnotation_Type.featOkTst
				&& ((ArquetipoAnnotation_Type) jcasType).casFeat_IdPadre == null)
			jcasType.jcas
					.throwFeatMissing(
							"IdPadre",
							"org.galnobex.saprm.annotators.types.arquetipo.ArquetipoAnnotation");
		return jcasType.ll_cas
				.ll_getStringValue(
						addr,
						((ArquetipoAnnotation_Type) jcasType).casFeatCode_IdPadre);
	}

	/**
	 * setter for IdPadre - sets Identificador del campo donde debe anidarse el
	 * arquetipo
	 * 
	 * @generated
	 *
	 */
	public void setIdPadre(String v) {
		if (ArquetipoAnnotation_Type.featOkTst
				&& ((ArquetipoAnnotation_Type) jcasType).casFeat_IdPadre == null)
			jcasType.jcas
					.throwFeatMissing(
							"IdPadre",
							"org.galnobex.saprm.annotators.types.arquetipo.ArquetipoAnnotation");
		jcasType.ll_cas
				.ll_setStringValue(
						addr,
						((ArquetipoAnnotation_Type) jcasType).casFeatCode_IdPadre,
						v);
	}
}
