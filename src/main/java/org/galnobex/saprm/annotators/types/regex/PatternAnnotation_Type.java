package org.galnobex.saprm.annotators.types.regex;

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
public class PatternAnnotation_Type extends Annotation_Type {
  /** @generated */
  @Override
  protected FSGenerator getFSGenerator() {return fsGenerator;}
  /** @generated */
  private final FSGenerator fsGenerator = 
    new FSGenerator() {
      public FeatureStructure createFS(int addr, CASImpl cas) {
  			 if (PatternAnnotation_Type.this.useExistingInstance) {
  			   // Return eq fs instance if already created
  		     FeatureStructure fs = PatternAnnotation_Type.this.jcas.getJfsFromCaddr(addr);
  		     if (null == fs) {
  		       fs = new PatternAnnotation(addr, PatternAnnotation_Type.this);
  			   PatternAnnotation_Type.this.jcas.putJfsFromCaddr(addr, fs);
  			   return fs;
  		     }
  		     return fs;
        } else return new PatternAnnotation(addr, PatternAnnotation_Type.this);
  	  }
    };
  /** @generated */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = PatternAnnotation.typeIndexID;
  /** @generated 
     @modifiable */
  @SuppressWarnings ("hiding")
  public final static boolean featOkTst = JCasRegistry.getFeatOkTst("org.galnobex.saprm.annotators.types.regex.PatternAnnotation");
 
  /** @generated */
  final Feature casFeat_typePattern;
  /** @generated */
  final int     casFeatCode_typePattern;
  /** @generated */ 
  public String getTypePattern(int addr) {
        if (featOkTst && casFeat_typePattern == null)
      jcas.throwFeatMissing("typePattern", "org.galnobex.saprm.annotators.types.regex.PatternAnnotation");
    return ll_cas.ll_getStringValue(addr, casFeatCode_typePattern);
  }
  /** @generated */    
  public void setTypePattern(int addr, String v) {
        if (featOkTst && casFeat_typePattern == null)
      jcas.throwFeatMissing("typePattern", "org.galnobex.saprm.annotators.types.regex.PatternAnnotation");
    ll_cas.ll_setStringValue(addr, casFeatCode_typePattern, v);}
    
  
 
  /** @generated */
  final Feature casFeat_codePattern;
  /** @generated */
  final int     casFeatCode_codePattern;
  /** @generated */ 
  public String getCodePattern(int addr) {
        if (featOkTst && casFeat_codePattern == null)
      jcas.throwFeatMissing("codePattern", "org.galnobex.saprm.annotators.types.regex.PatternAnnotation");
    return ll_cas.ll_getStringValue(addr, casFeatCode_codePattern);
  }
  /** @generated */    
  public void setCodePattern(int addr, String v) {
        if (featOkTst && casFeat_codePattern == null)
      jcas.throwFeatMissing("codePattern", "org.galnobex.saprm.annotators.types.regex.PatternAnnotation");
    ll_cas.ll_setStringValue(addr, casFeatCode_codePattern, v);}
    
  
 
  /** @generated */
  final Feature casFeat_normalizedForm;
  /** @generated */
  final int     casFeatCode_normalizedForm;
  /** @generated */ 
  public String getNormalizedForm(int addr) {
        if (featOkTst && casFeat_normalizedForm == null)
      jcas.throwFeatMissing("normalizedForm", "org.galnobex.saprm.annotators.types.regex.PatternAnnotation");
    return ll_cas.ll_getStringValue(addr, casFeatCode_normalizedForm);
  }
  /** @generated */    
  public void setNormalizedForm(int addr, String v) {
        if (featOkTst && casFeat_normalizedForm == null)
      jcas.throwFeatMissing("normalizedForm", "org.galnobex.saprm.annotators.types.regex.PatternAnnotation");
    ll_cas.ll_setStringValue(addr, casFeatCode_normalizedForm, v);}
    
  



  /** initialize variables to correspond with Cas Type and Features
	* @generated
	* @param jcas JCas
	* @param casType Type 
	*/
  public PatternAnnotation_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

    
    casFeat_typePattern = jcas.getRequiredFeatureDE(casType, "typePattern", "uima.cas.String", featOkTst);
    casFeatCode_typePattern  = (null == casFeat_typePattern) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_typePattern).getCode();

    
    casFeat_codePattern = jcas.getRequiredFeatureDE(casType, "codePattern", "uima.cas.String", featOkTst);
    casFeatCode_codePattern  = (null == casFeat_codePattern) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_codePattern).getCode();

    
    casFeat_normalizedForm = jcas.getRequiredFeatureDE(casType, "normalizedForm", "uima.cas.String", featOkTst);
    casFeatCode_normalizedForm  = (null == casFeat_normalizedForm) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_normalizedForm).getCode();

  }
}
