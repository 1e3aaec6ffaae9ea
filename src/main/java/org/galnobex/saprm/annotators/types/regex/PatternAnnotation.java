package org.galnobex.saprm.annotators.types.regex;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;
import org.apache.uima.jcas.tcas.Annotation;

/** @generated */
public class PatternAnnotation extends Annotation {
  /** @generated
   * @ordered 
   */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = JCasRegistry.register(PatternAnnotation.class);
  /** @generated
   * @ordered 
   */
  @SuppressWarnings ("hiding")
  public final static int type = typeIndexID;
  /** @generated
   * @return index of the type  
   */
  @Override
  public              int getTypeIndexID() {return typeIndexID;}
 
  /** Never called.  Disable default constructor
   * @generated */
  protected PatternAnnotation() {/* intentionally empty block */}
    
  /** Internal - constructor used by generator 
   * @generated
   * @param addr low level Feature Structure reference
   * @param type the type of this Feature Structure 
   */
  public PatternAnnotation(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }
  
  /** @generated
   * @param jcas JCas to which this Feature Structure belongs 
   */
  public PatternAnnotation(JCas jcas) {
    super(jcas);
    readObject();   
  } 

  /** @generated
   * @param jcas JCas to which this Feature Structure belongs
   * @param begin offset to the begin spot in the SofA
   * @param end offset to the end spot in the SofA 
  */  
  public PatternAnnotation(JCas jcas, int begin, int end) {
    super(jcas);
    setBegin(begin);
    setEnd(end);
    readObject();
  }   

  /** 
   * <!-- begin-user-doc -->
   * Write your own initialization here
   * <!-- end-user-doc -->
   *
   * @generated modifiable 
   */
  private void readObject() {/*default - does nothing empty block */}
     
 
    
  //*--------------*
  //* Feature: typePattern

  /** getter for typePattern - gets 
   * @generated
   * @return value of the feature 
   */
  public String getTypePattern() {
    if (PatternAnnotation_Type.featOkTst && ((PatternAnnotation_Type)jcasType).casFeat_typePattern == null)
      jcasType.jcas.throwFeatMissing("typePattern", "org.galnobex.saprm.annotators.types.regex.PatternAnnotation");
    return jcasType.ll_cas.ll_getStringValue(addr, ((PatternAnnotation_Type)jcasType).casFeatCode_typePattern);}
    
  /** setter for typePattern - sets  
   * @generated
   * @param v value to set into the feature 
   */
  public void setTypePattern(String v) {
    if (PatternAnnotation_Type.featOkTst && ((PatternAnnotation_Type)jcasType).casFeat_typePattern == null)
      jcasType.jcas.throwFeatMissing("typePattern", "org.galnobex.saprm.annotators.types.regex.PatternAnnotation");
    jcasType.ll_cas.ll_setStringValue(addr, ((PatternAnnotation_Type)jcasType).casFeatCode_typePattern, v);}    
   
    
  //*--------------*
  //* Feature: codePattern

  /** getter for codePattern - gets 
   * @generated
   * @return value of the feature 
   */
  public String getCodePattern() {
    if (PatternAnnotation_Type.featOkTst && ((PatternAnnotation_Type)jcasType).casFeat_codePattern == null)
      jcasType.jcas.throwFeatMissing("codePattern", "org.galnobex.saprm.annotators.types.regex.PatternAnnotation");
    return jcasType.ll_cas.ll_getStringValue(addr, ((PatternAnnotation_Type)jcasType).casFeatCode_codePattern);}
    
  /** setter for codePattern - sets  
   * @generated
   * @param v value to set into the feature 
   */
  public void setCodePattern(String v) {
    if (PatternAnnotation_Type.featOkTst && ((PatternAnnotation_Type)jcasType).casFeat_codePattern == null)
      jcasType.jcas.throwFeatMissing("codePattern", "org.galnobex.saprm.annotators.types.regex.PatternAnnotation");
    jcasType.ll_cas.ll_setStringValue(addr, ((PatternAnnotation_Type)jcasType).casFeatCode_codePattern, v);}    
   
    
  //*--------------*
  //* Feature: normalizedForm

  /** getter for normalizedForm - gets 
   * @generated
   * @return value of the feature 
   */
  public String getNormalizedForm() {
    if (PatternAnnotation_Type.featOkTst && ((PatternAnnotation_Type)jcasType).casFeat_normalizedForm == null)
      jcasType.jcas.throwFeatMissing("normalizedForm", "org.galnobex.saprm.annotators.types.regex.PatternAnnotation");
    return jcasType.ll_cas.ll_getStringValue(addr, ((PatternAnnotation_Type)jcasType).casFeatCode_normalizedForm);}
    
  /** setter for normalizedForm - sets  
   * @generated
   * @param v value to set into the feature 
   */
  public void setNormalizedForm(String v) {
    if (PatternAnnotation_Type.featOkTst && ((PatternAnnotation_Type)jcasType).casFeat_normalizedForm == null)
      jcasType.jcas.throwFeatMissing("normalizedForm", "org.galnobex.saprm.annotators.types.regex.PatternAnnotation");
    jcasType.ll_cas.ll_setStringValue(addr, ((PatternAnnotation_Type)jcasType).casFeatCode_normalizedForm, v);}    
  }
