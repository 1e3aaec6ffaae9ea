package org.galnobex.saprm.annotators.types.item;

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

/** @generated */
public class ItemSemAnnotation_Type extends Annotation_Type {
  /** @generated */
  @Override
  protected FSGenerator getFSGenerator() {return fsGenerator;}
  /** @generated */
  private final FSGenerator fsGenerator = 
    new FSGenerator() {
      public FeatureStructure createFS(int addr, CASImpl cas) {
  			 if (ItemSemAnnotation_Type.this.useExistingInstance) {
  			   // Return eq fs instance if already created
  		     FeatureStructure fs = ItemSemAnnotation_Type.this.jcas.getJfsFromCaddr(addr);
  		     if (null == fs) {
  		       fs = new ItemSemAnnotation(addr, ItemSemAnnotation_Type.this);
  			   ItemSemAnnotation_Type.this.jcas.putJfsFromCaddr(addr, fs);
  			   return fs;
  		     }
  		     return fs;
        } else return new ItemSemAnnotation(addr, ItemSemAnnotation_Type.this);
  	  }
    };
  /** @generated */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = ItemSemAnnotation.typeIndexID;
  /** @generated 
     @modifiable */
  @SuppressWarnings ("hiding")
  public final static boolean featOkTst = JCasRegistry.getFeatOkTst("org.galnobex.saprm.annotators.types.item.ItemSemAnnotation");
 
  /** @generated */
  final Feature casFeat_TipoItem;
  /** @generated */
  final int     casFeatCode_TipoItem;
  /** @generated */ 
  public String getTipoItem(int addr) {
        if (featOkTst && casFeat_TipoItem == null)
      jcas.throwFeatMissing("TipoItem", "org.galnobex.saprm.annotators.types.item.ItemSemAnnotation");
    return ll_cas.ll_getStringValue(addr, casFeatCode_TipoItem);
  }
  /** @generated */    
  public void setTipoItem(int addr, String v) {
        if (featOkTst && casFeat_TipoItem == null)
      jcas.throwFeatMissing("TipoItem", "org.galnobex.saprm.annotators.types.item.ItemSemAnnotation");
    ll_cas.ll_setStringValue(addr, casFeatCode_TipoItem, v);}
    
  
 
  /** @generated */
  final Feature casFeat_Tipo;
  /** @generated */
  final int     casFeatCode_Tipo;
  /** @generated */ 
  public String getTipo(int addr) {
        if (featOkTst && casFeat_Tipo == null)
      jcas.throwFeatMissing("Tipo", "org.galnobex.saprm.annotators.types.item.ItemSemAnnotation");
    return ll_cas.ll_getStringValue(addr, casFeatCode_Tipo);
  }
  /** @generated */    
  public void setTipo(int addr, String v) {
        if (featOkTst && casFeat_Tipo == null)
      jcas.throwFeatMissing("Tipo", "org.galnobex.saprm.annotators.types.item.ItemSemAnnotation");
    ll_cas.ll_setStringValue(addr, casFeatCode_Tipo, v);}
    
  
 
  /** @generated */
  final Feature casFeat_Codigo;
  /** @generated */
  final int     casFeatCode_Codigo;
  /** @generated */ 
  public String getCodigo(int addr) {
        if (featOkTst && casFeat_Codigo == null)
      jcas.throwFeatMissing("Codigo", "org.galnobex.saprm.annotators.types.item.ItemSemAnnotation");
    return ll_cas.ll_getStringValue(addr, casFeatCode_Codigo);
  }
  /** @generated */    
  public void setCodigo(int addr, String v) {
        if (featOkTst && casFeat_Codigo == null)
      jcas.throwFeatMissing("Codigo", "org.galnobex.saprm.annotators.types.item.ItemSemAnnotation");
    ll_cas.ll_setStringValue(addr, casFeatCode_Codigo, v);}
    
  
 
  /** @generated */
  final Feature casFeat_Concepto;
  /** @generated */
  final int     casFeatCode_Concepto;
  /** @generated */ 
  public String getConcepto(int addr) {
        if (featOkTst && casFeat_Concepto == null)
      jcas.throwFeatMissing("Concepto", "org.galnobex.saprm.annotators.types.item.ItemSemAnnotation");
    return ll_cas.ll_getStringValue(addr, casFeatCode_Concepto);
  }
  /** @generated */    
  public void setConcepto(int addr, String v) {
        if (featOkTst && casFeat_Concepto == null)
      jcas.throwFeatMissing("Concepto", "org.galnobex.saprm.annotators.types.item.ItemSemAnnotation");
    ll_cas.ll_setStringValue(addr, casFeatCode_Concepto, v);}
    
  
 
  /** @generated */
  final Feature casFeat_Terminologia;
  /** @generated */
  final int     casFeatCode_Terminologia;
  /** @generated */ 
  public String getTerminologia(int addr) {
        if (featOkTst && casFeat_Terminologia == null)
      jcas.throwFeatMissing("Terminologia", "org.galnobex.saprm.annotators.types.item.ItemSemAnnotation");
    return ll_cas.ll_getStringValue(addr, casFeatCode_Terminologia);
  }
  /** @generated */    
  public void setTerminologia(int addr, String v) {
        if (featOkTst && casFeat_Terminologia == null)
      jcas.throwFeatMissing("Terminologia", "org.galnobex.saprm.annotators.types.item.ItemSemAnnotation");
    ll_cas.ll_setStringValue(addr, casFeatCode_Terminologia, v);}
    
  
 
  /** @generated */
  final Feature casFeat_Info;
  /** @generated */
  final int     casFeatCode_Info;
  /** @generated */ 
  public String getInfo(int addr) {
        if (featOkTst && casFeat_Info == null)
      jcas.throwFeatMissing("Info", "org.galnobex.saprm.annotators.types.item.ItemSemAnnotation");
    return ll_cas.ll_getStringValue(addr, casFeatCode_Info);
  }
  /** @generated */    
  public void setInfo(int addr, String v) {
        if (featOkTst && casFeat_Info == null)
      jcas.throwFeatMissing("Info", "org.galnobex.saprm.annotators.types.item.ItemSemAnnotation");
    ll_cas.ll_setStringValue(addr, casFeatCode_Info, v);}
    
  
 
  /** @generated */
  final Feature casFeat_Arquetipo;
  /** @generated */
  final int     casFeatCode_Arquetipo;
  /** @generated */ 
  public String getArquetipo(int addr) {
        if (featOkTst && casFeat_Arquetipo == null)
      jcas.throwFeatMissing("Arquetipo", "org.galnobex.saprm.annotators.types.item.ItemSemAnnotation");
    return ll_cas.ll_getStringValue(addr, casFeatCode_Arquetipo);
  }
  /** @generated */    
  public void setArquetipo(int addr, String v) {
        if (featOkTst && casFeat_Arquetipo == null)
      jcas.throwFeatMissing("Arquetipo", "org.galnobex.saprm.annotators.types.item.ItemSemAnnotation");
    ll_cas.ll_setStringValue(addr, casFeatCode_Arquetipo, v);}
    
  
 
  /** @generated */
  final Feature casFeat_Atributo;
  /** @generated */
  final int     casFeatCode_Atributo;
  /** @generated */ 
  public String getAtributo(int addr) {
        if (featOkTst && casFeat_Atributo == null)
      jcas.throwFeatMissing("Atributo", "org.galnobex.saprm.annotators.types.item.ItemSemAnnotation");
    return ll_cas.ll_getStringValue(addr, casFeatCode_Atributo);
  }
  /** @generated */    
  public void setAtributo(int addr, String v) {
        if (featOkTst && casFeat_Atributo == null)
      jcas.throwFeatMissing("Atributo", "org.galnobex.saprm.annotators.types.item.ItemSemAnnotation");
    ll_cas.ll_setStringValue(addr, casFeatCode_Atributo, v);}
    
  
 
  /** @generated */
  final Feature casFeat_Constraint;
  /** @generated */
  final int     casFeatCode_Constraint;
  /** @generated */ 
  public String getConstraint(int addr) {
        if (featOkTst && casFeat_Constraint == null)
      jcas.throwFeatMissing("Constraint", "org.galnobex.saprm.annotators.types.item.ItemSemAnnotation");
    return ll_cas.ll_getStringValue(addr, casFeatCode_Constraint);
  }
  /** @generated */    
  public void setConstraint(int addr, String v) {
        if (featOkTst && casFeat_Constraint == null)
      jcas.throwFeatMissing("Constraint", "org.galnobex.saprm.annotators.types.item.ItemSemAnnotation");
    ll_cas.ll_setStringValue(addr, casFeatCode_Constraint, v);}
    
  



  /** initialize variables to correspond with Cas Type and Features
	* @generated
	* @param jcas JCas
	* @param casType Type 
	*/
  public ItemSemAnnotation_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

    
    casFeat_TipoItem = jcas.getRequiredFeatureDE(casType, "TipoItem", "uima.cas.String", featOkTst);
    casFeatCode_TipoItem  = (null == casFeat_TipoItem) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_TipoItem).getCode();

    
    casFeat_Tipo = jcas.getRequiredFeatureDE(casType, "Tipo", "uima.cas.String", featOkTst);
    casFeatCode_Tipo  = (null == casFeat_Tipo) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_Tipo).getCode();

    
    casFeat_Codigo = jcas.getRequiredFeatureDE(casType, "Codigo", "uima.cas.String", featOkTst);
    casFeatCode_Codigo  = (null == casFeat_Codigo) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_Codigo).getCode();

    
    casFeat_Concepto = jcas.getRequiredFeatureDE(casType, "Concepto", "uima.cas.String", featOkTst);
    casFeatCode_Concepto  = (null == casFeat_Concepto) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_Concepto).getCode();

    
    casFeat_Terminologia = jcas.getRequiredFeatureDE(casType, "Terminologia", "uima.cas.String", featOkTst);
    casFeatCode_Terminologia  = (null == casFeat_Terminologia) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_Terminologia).getCode();

    
    casFeat_Info = jcas.getRequiredFeatureDE(casType, "Info", "uima.cas.String", featOkTst);
    casFeatCode_Info  = (null == casFeat_Info) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_Info).getCode();

    
    casFeat_Arquetipo = jcas.getRequiredFeatureDE(casType, "Arquetipo", "uima.cas.String", featOkTst);
    casFeatCode_Arquetipo  = (null == casFeat_Arquetipo) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_Arquetipo).getCode();

    
    casFeat_Atributo = jcas.getRequiredFeatureDE(casType, "Atributo", "uima.cas.String", featOkTst);
    casFeatCode_Atributo  = (null == casFeat_Atributo) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_Atributo).getCode();

    
    casFeat_Constraint = jcas.getRequiredFeatureDE(casType, "Constraint", "uima.cas.String", featOkTst);
    casFeatCode_Constraint  = (null == casFeat_Constraint) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_Constraint).getCode();

  }
}
