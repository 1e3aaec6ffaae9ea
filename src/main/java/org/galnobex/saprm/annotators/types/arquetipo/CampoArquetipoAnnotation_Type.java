package org.galnobex.saprm.annotators.types.arquetipo;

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

/** El tipo CampoArquetipoAnnotation se define en el namespace org.galnobex.saprm.annotators
 * Anotacion de un solo tipo y su correspondiente a arquetipo u otros
 * Atributos:<br>
 * atributo: indica si se trata de un diagnostico, procedimiento, incapacidad o globalEval<br>
 * codigo: CIE-10<br>
 * snomed: SNOMED-CT<br>
 * idarq: Identificador del arquetipo asociado<br>
 * valor: Valor de la magnitud tomada (para exploracion y constantes vitales)<br>
 * unidad: Unidades de medida (exploracion y constantes vitales)<br>
 * valido: Indica si es una negacion<br>
 * @generated */
public class CampoArquetipoAnnotation_Type extends Annotation_Type {
  /** @generated 
   * @return the generator for this type
   */
  @Override
  protected FSGenerator getFSGenerator() {return fsGenerator;}
  /** @generated */
  private final FSGenerator fsGenerator = 
    new FSGenerator() {
      public FeatureStructure createFS(int addr, CASImpl cas) {
        if (CampoArquetipoAnnotation_Type.this.useExistingInstance) {
          // Return eq fs instance if already created
          FeatureStructure fs = CampoArquetipoAnnotation_Type.this.jcas.getJfsFromCaddr(addr);
          if (null == fs) {
            fs = new CampoArquetipoAnnotation(addr, CampoArquetipoAnnotation_Type.this);
            CampoArquetipoAnnotation_Type.this.jcas.putJfsFromCaddr(addr, fs);
            return fs;
          }
          return fs;
        } else return new CampoArquetipoAnnotation(addr, CampoArquetipoAnnotation_Type.this);
      }
    };
  /** @generated */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = CampoArquetipoAnnotation.typeIndexID;
  /** @generated 
     @modifiable */
  @SuppressWarnings ("hiding")
  public final static boolean featOkTst = JCasRegistry.getFeatOkTst("org.galnobex.saprm.annotators.types.arquetipo.CampoArquetipoAnnotation");
 
  /** @generated */
  final Feature casFeat_atributo;
  /** @generated */
  final int     casFeatCode_atributo;
  /** @generated
   * @param addr low level Feature Structure reference
   * @return the feature value 
   */ 
  public String getAtributo(int addr) {
        if (featOkTst && casFeat_atributo == null)
      jcas.throwFeatMissing("atributo", "org.galnobex.saprm.annotators.types.arquetipo.CampoArquetipoAnnotation");
    return ll_cas.ll_getStringValue(addr, casFeatCode_atributo);
  }
  /** @generated
   * @param addr low level Feature Structure reference
   * @param v value to set 
   */    
  public void setAtributo(int addr, String v) {
        if (featOkTst && casFeat_atributo == null)
      jcas.throwFeatMissing("atributo", "org.galnobex.saprm.annotators.types.arquetipo.CampoArquetipoAnnotation");
    ll_cas.ll_setStringValue(addr, casFeatCode_atributo, v);}
    
  
 
  /** @generated */
  final Feature casFeat_codigo;
  /** @generated */
  final int     casFeatCode_codigo;
  /** @generated
   * @param addr low level Feature Structure reference
   * @return the feature value 
   */ 
  public String getCodigo(int addr) {
        if (featOkTst && casFeat_codigo == null)
      jcas.throwFeatMissing("codigo", "org.galnobex.saprm.annotators.types.arquetipo.CampoArquetipoAnnotation");
    return ll_cas.ll_getStringValue(addr, casFeatCode_codigo);
  }
  /** @generated
   * @param addr low level Feature Structure reference
   * @param v value to set 
   */    
  public void setCodigo(int addr, String v) {
        if (featOkTst && casFeat_codigo == null)
      jcas.throwFeatMissing("codigo", "org.galnobex.saprm.annotators.types.arquetipo.CampoArquetipoAnnotation");
    ll_cas.ll_setStringValue(addr, casFeatCode_codigo, v);}
    
  
 
  /** @generated */
  final Feature casFeat_snomed;
  /** @generated */
  final int     casFeatCode_snomed;
  /** @generated
   * @param addr low level Feature Structure reference
   * @return the feature value 
   */ 
  public String getSnomed(int addr) {
        if (featOkTst && casFeat_snomed == null)
      jcas.throwFeatMissing("snomed", "org.galnobex.saprm.annotators.types.arquetipo.CampoArquetipoAnnotation");
    return ll_cas.ll_getStringValue(addr, casFeatCode_snomed);
  }
  /** @generated
   * @param addr low level Feature Structure reference
   * @param v value to set 
   */    
  public void setSnomed(int addr, String v) {
        if (featOkTst && casFeat_snomed == null)
      jcas.throwFeatMissing("snomed", "org.galnobex.saprm.annotators.types.arquetipo.CampoArquetipoAnnotation");
    ll_cas.ll_setStringValue(addr, casFeatCode_snomed, v);}
    
  
 
  /** @generated */
  final Feature casFeat_valor;
  /** @generated */
  final int     casFeatCode_valor;
  /** @generated
   * @param addr low level Feature Structure reference
   * @return the feature value 
   */ 
  public String getValor(int addr) {
        if (featOkTst && casFeat_valor == null)
      jcas.throwFeatMissing("valor", "org.galnobex.saprm.annotators.types.arquetipo.CampoArquetipoAnnotation");
    return ll_cas.ll_getStringValue(addr, casFeatCode_valor);
  }
  /** @generated
   * @param addr low level Feature Structure reference
   * @param v value to set 
   */    
  public void setValor(int addr, String v) {
        if (featOkTst && casFeat_valor == null)
      jcas.throwFeatMissing("valor", "org.galnobex.saprm.annotators.types.arquetipo.CampoArquetipoAnnotation");
    ll_cas.ll_setStringValue(addr, casFeatCode_valor, v);}
    
  
 
  /** @generated */
  final Feature casFeat_unidad;
  /** @generated */
  final int     casFeatCode_unidad;
  /** @generated
   * @param addr low level Feature Structure reference
   * @return the feature value 
   */ 
  public String getUnidad(int addr) {
        if (featOkTst && casFeat_unidad == null)
      jcas.throwFeatMissing("unidad", "org.galnobex.saprm.annotators.types.arquetipo.CampoArquetipoAnnotation");
    return ll_cas.ll_getStringValue(addr, casFeatCode_unidad);
  }
  /** @generated
   * @param addr low level Feature Structure reference
   * @param v value to set 
   */    
  public void setUnidad(int addr, String v) {
        if (featOkTst && casFeat_unidad == null)
      jcas.throwFeatMissing("unidad", "org.galnobex.saprm.annotators.types.arquetipo.CampoArquetipoAnnotation");
    ll_cas.ll_setStringValue(addr, casFeatCode_unidad, v);}
    
  
 
  /** @generated */
  final Feature casFeat_valido;
  /** @generated */
  final int     casFeatCode_valido;
  /** @generated
   * @param addr low level Feature Structure reference
   * @return the feature value 
   */ 
  public String getValido(int addr) {
        if (featOkTst && casFeat_valido == null)
      jcas.throwFeatMissing("valido", "org.galnobex.saprm.annotators.types.arquetipo.CampoArquetipoAnnotation");
    return ll_cas.ll_getStringValue(addr, casFeatCode_valido);
  }
  /** @generated
   * @param addr low level Feature Structure reference
   * @param v value to set 
   */    
  public void setValido(int addr, String v) {
        if (featOkTst && casFeat_valido == null)
      jcas.throwFeatMissing("valido", "org.galnobex.saprm.annotators.types.arquetipo.CampoArquetipoAnnotation");
    ll_cas.ll_setStringValue(addr, casFeatCode_valido, v);}
    
  
 
  /** @generated */
  final Feature casFeat_idarq;
  /** @generated */
  final int     casFeatCode_idarq;
  /** @generated
   * @param addr low level Feature Structure reference
   * @return the feature value 
   */ 
  public String getIdarq(int addr) {
        if (featOkTst && casFeat_idarq == null)
      jcas.throwFeatMissing("idarq", "org.galnobex.saprm.annotators.types.arquetipo.CampoArquetipoAnnotation");
    return ll_cas.ll_getStringValue(addr, casFeatCode_idarq);
  }
  /** @generated
   * @param addr low level Feature Structure reference
   * @param v value to set 
   */    
  public void setIdarq(int addr, String v) {
        if (featOkTst && casFeat_idarq == null)
      jcas.throwFeatMissing("idarq", "org.galnobex.saprm.annotators.types.arquetipo.CampoArquetipoAnnotation");
    ll_cas.ll_setStringValue(addr, casFeatCode_idarq, v);}
    
  



  /** initialize variables to correspond with Cas Type and Features
	 * @generated
	 * @param jcas JCas
	 * @param casType Type 
	 */
  public CampoArquetipoAnnotation_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

 
    casFeat_atributo = jcas.getRequiredFeatureDE(casType, "atributo", "uima.cas.String", featOkTst);
    casFeatCode_atributo  = (null == casFeat_atributo) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_atributo).getCode();

 
    casFeat_codigo = jcas.getRequiredFeatureDE(casType, "codigo", "uima.cas.String", featOkTst);
    casFeatCode_codigo  = (null == casFeat_codigo) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_codigo).getCode();

 
    casFeat_snomed = jcas.getRequiredFeatureDE(casType, "snomed", "uima.cas.String", featOkTst);
    casFeatCode_snomed  = (null == casFeat_snomed) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_snomed).getCode();

 
    casFeat_valor = jcas.getRequiredFeatureDE(casType, "valor", "uima.cas.String", featOkTst);
    casFeatCode_valor  = (null == casFeat_valor) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_valor).getCode();

 
    casFeat_unidad = jcas.getRequiredFeatureDE(casType, "unidad", "uima.cas.String", featOkTst);
    casFeatCode_unidad  = (null == casFeat_unidad) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_unidad).getCode();

 
    casFeat_valido = jcas.getRequiredFeatureDE(casType, "valido", "uima.cas.String", featOkTst);
    casFeatCode_valido  = (null == casFeat_valido) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_valido).getCode();

 
    casFeat_idarq = jcas.getRequiredFeatureDE(casType, "idarq", "uima.cas.String", featOkTst);
    casFeatCode_idarq  = (null == casFeat_idarq) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_idarq).getCode();

  }
}
