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

/** 
 * Clase que describe una anotacion para los arquetipos.
 * @generated
 */
public class ArquetipoAnnotation_Type extends Annotation_Type {
  /** @generated 
   * @return the generator for this type
   */
  @Override
  protected FSGenerator getFSGenerator() {return fsGenerator;}
  /** @generated */
  private final FSGenerator fsGenerator = 
    new FSGenerator() {
      public FeatureStructure createFS(int addr, CASImpl cas) {
        if (ArquetipoAnnotation_Type.this.useExistingInstance) {
          // Return eq fs instance if already created
          FeatureStructure fs = ArquetipoAnnotation_Type.this.jcas.getJfsFromCaddr(addr);
          if (null == fs) {
            fs = new ArquetipoAnnotation(addr, ArquetipoAnnotation_Type.this);
            ArquetipoAnnotation_Type.this.jcas.putJfsFromCaddr(addr, fs);
            return fs;
          }
          return fs;
        } else return new ArquetipoAnnotation(addr, ArquetipoAnnotation_Type.this);
      }
    };
  /** @generated */
  public final static int typeIndexID = ArquetipoAnnotation.typeIndexID;
  /** @generated */
  @SuppressWarnings ("hiding")
  public final static boolean featOkTst = JCasRegistry.getFeatOkTst("org.galnobex.saprm.annotators.types.arquetipo.ArquetipoAnnotation");
 
  /** @generated */
  final Feature casFeat_nombre;
  /** @generated */
  final int     casFeatCode_nombre;
  /** @generated */
  public String getNombre(int addr) {
        if (featOkTst && casFeat_nombre == null)
      jcas.throwFeatMissing("nombre", "org.galnobex.saprm.annotators.types.arquetipo.ArquetipoAnnotation");
    return ll_cas.ll_getStringValue(addr, casFeatCode_nombre);
  }
  /** @generated */
  public void setNombre(int addr, String v) {
        if (featOkTst && casFeat_nombre == null)
      jcas.throwFeatMissing("nombre", "org.galnobex.saprm.annotators.types.arquetipo.ArquetipoAnnotation");
    ll_cas.ll_setStringValue(addr, casFeatCode_nombre, v);}
    
  
 
  /** @generated */
  final Feature casFeat_campoPadre;
  /** @generated */
  final int     casFeatCode_campoPadre;
  /** @generated */
  public String getCampoPadre(int addr) {
        if (featOkTst && casFeat_campoPadre == null)
      jcas.throwFeatMissing("campoPadre", "org.galnobex.saprm.annotators.types.arquetipo.ArquetipoAnnotation");
    return ll_cas.ll_getStringValue(addr, casFeatCode_campoPadre);
  }
  /** @generated */
  public void setCampoPadre(int addr, String v) {
        if (featOkTst && casFeat_campoPadre == null)
      jcas.throwFeatMissing("campoPadre", "org.galnobex.saprm.annotators.types.arquetipo.ArquetipoAnnotation");
    ll_cas.ll_setStringValue(addr, casFeatCode_campoPadre, v);}
    
  
 
  /** @generated */
  final Feature casFeat_Id;
  /** @generated */
  final int     casFeatCode_Id;
  /** @generated */
  public String getId(int addr) {
        if (featOkTst && casFeat_Id == null)
      jcas.throwFeatMissing("Id", "org.galnobex.saprm.annotators.types.arquetipo.ArquetipoAnnotation");
    return ll_cas.ll_getStringValue(addr, casFeatCode_Id);
  }
  /** @generated */
  public void setId(int addr, String v) {
        if (featOkTst && casFeat_Id == null)
      jcas.throwFeatMissing("Id", "org.galnobex.saprm.annotators.types.arquetipo.ArquetipoAnnotation");
    ll_cas.ll_setStringValue(addr, casFeatCode_Id, v);}
    
  
 
  /** @generated */
  final Feature casFeat_IdPadre;
  /** @generated */
  final int     casFeatCode_IdPadre;
  /** @generated */
  public String getIdPadre(int addr) {
        if (featOkTst && casFeat_IdPadre == null)
      jcas.throwFeatMissing("IdPadre", "org.galnobex.saprm.annotators.types.arquetipo.ArquetipoAnnotation");
    return ll_cas.ll_getStringValue(addr, casFeatCode_IdPadre);
  }
  /** @generated */
  public void setIdPadre(int addr, String v) {
        if (featOkTst && casFeat_IdPadre == null)
      jcas.throwFeatMissing("IdPadre", "org.galnobex.saprm.annotators.types.arquetipo.ArquetipoAnnotation");
    ll_cas.ll_setStringValue(addr, casFeatCode_IdPadre, v);}
    
  



  /** initialize variables to correspond with Cas Type and Features
   * @generated
   * @param jcas JCas
   * @param casType Type 
   */
  public ArquetipoAnnotation_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

 
    casFeat_nombre = jcas.getRequiredFeatureDE(casType, "nombre", "uima.cas.String", featOkTst);
    casFeatCode_nombre  = (null == casFeat_nombre) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_nombre).getCode();

 
    casFeat_campoPadre = jcas.getRequiredFeatureDE(casType, "campoPadre", "uima.cas.String", featOkTst);
    casFeatCode_campoPadre  = (null == casFeat_campoPadre) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_campoPadre).getCode();

 
    casFeat_Id = jcas.getRequiredFeatureDE(casType, "Id", "uima.cas.String", featOkTst);
    casFeatCode_Id  = (null == casFeat_Id) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_Id).getCode();

 
    casFeat_IdPadre = jcas.getRequiredFeatureDE(casType, "IdPadre", "uima.cas.String", featOkTst);
    casFeatCode_IdPadre  = (null == casFeat_IdPadre) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_IdPadre).getCode();

  }
}
