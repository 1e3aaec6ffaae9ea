package org.galnobex.saprm.annotators.types.item;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;
import org.apache.uima.jcas.tcas.Annotation;

/** El tipo ItemSemAnnotation se define en el namespace org.galnobex.saprm.annotators
 *  Tipo definido por la terminologia SNOMED-CT que puede identificarse como item para metodos semanticos
 * @generated */
public class ItemSemAnnotation extends Annotation {
  /** @generated
   * @ordered 
   */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = JCasRegistry.register(ItemSemAnnotation.class);
  /** @generated
   * @ordered 
   */
  @SuppressWarnings ("hiding")
  public final static int type = typeIndexID;
  /** @generated  */
  @Override
  public              int getTypeIndexID() {return typeIndexID;}
 
  /** Never called.  Disable default constructor
   * @generated */
  protected ItemSemAnnotation() {/* intentionally empty block */}
    
  /** Internal - constructor used by generator 
   * @generated
   * @param addr low level Feature Structure reference
   * @param type the type of this Feature Structure 
   */
  public ItemSemAnnotation(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }
  
  /** @generated */
  public ItemSemAnnotation(JCas jcas) {
    super(jcas);
    readObject();   
  } 

  /** @generated */  
  public ItemSemAnnotation(JCas jcas, int begin, int end) {
    super(jcas);
    setBegin(begin);
    setEnd(end);
    readObject();
  }   

  /** <!-- begin-user-doc -->
    * Write your own initialization here
    * <!-- end-user-doc -->
  @generated modifiable */
  private void readObject() {/*default - does nothing empty block */}
     
 
    
  //*--------------*
  //* Feature: TipoItem

  /** getter for TipoItem - gets Tipo item
   * @generated
   * @return value of the feature 
   */
  public String getTipoItem() {
    if (ItemSemAnnotation_Type.featOkTst && ((ItemSemAnnotation_Type)jcasType).casFeat_TipoItem == null)
      jcasType.jcas.throwFeatMissing("TipoItem", "org.galnobex.saprm.annotators.types.item.ItemSemAnnotation");
    return jcasType.ll_cas.ll_getStringValue(addr, ((ItemSemAnnotation_Type)jcasType).casFeatCode_TipoItem);}
    
  /** setter for TipoItem - sets Tipo item 
   * @generated
   * @param v value to set into the feature 
   */
  public void setTipoItem(String v) {
    if (ItemSemAnnotation_Type.featOkTst && ((ItemSemAnnotation_Type)jcasType).casFeat_TipoItem == null)
      jcasType.jcas.throwFeatMissing("TipoItem", "org.galnobex.saprm.annotators.types.item.ItemSemAnnotation");
    jcasType.ll_cas.ll_setStringValue(addr, ((ItemSemAnnotation_Type)jcasType).casFeatCode_TipoItem, v);}    
   
    
  //*--------------*
  //* Feature: Tipo

  /** getter for Tipo - gets Tipo
   * @generated
   * @return value of the feature 
   */
  public String getTipo() {
    if (ItemSemAnnotation_Type.featOkTst && ((ItemSemAnnotation_Type)jcasType).casFeat_Tipo == null)
      jcasType.jcas.throwFeatMissing("Tipo", "org.galnobex.saprm.annotators.types.item.ItemSemAnnotation");
    return jcasType.ll_cas.ll_getStringValue(addr, ((ItemSemAnnotation_Type)jcasType).casFeatCode_Tipo);}
    
  /** setter for Tipo - sets Tipo 
   * @generated
   * @param v value to set into the feature 
   */
  public void setTipo(String v) {
    if (ItemSemAnnotation_Type.featOkTst && ((ItemSemAnnotation_Type)jcasType).casFeat_Tipo == null)
      jcasType.jcas.throwFeatMissing("Tipo", "org.galnobex.saprm.annotators.types.item.ItemSemAnnotation");
    jcasType.ll_cas.ll_setStringValue(addr, ((ItemSemAnnotation_Type)jcasType).casFeatCode_Tipo, v);}    
   
    
  //*--------------*
  //* Feature: Codigo

  /** getter for Codigo - gets El codigo de la terminología
   * @generated
   * @return value of the feature 
   */
  public String getCodigo() {
    if (ItemSemAnnotation_Type.featOkTst && ((ItemSemAnnotation_Type)jcasType).casFeat_Codigo == null)
      jcasType.jcas.throwFeatMissing("Codigo", "org.galnobex.saprm.annotators.types.item.ItemSemAnnotation");
    return jcasType.ll_cas.ll_getStringValue(addr, ((ItemSemAnnotation_Type)jcasType).casFeatCode_Codigo);}
    
  /** setter for Codigo - sets El codigo de la terminología 
   * @generated
   * @param v value to set into the feature 
   */
  public void setCodigo(String v) {
    if (ItemSemAnnotation_Type.featOkTst && ((ItemSemAnnotation_Type)jcasType).casFeat_Codigo == null)
      jcasType.jcas.throwFeatMissing("Codigo", "org.galnobex.saprm.annotators.types.item.ItemSemAnnotation");
    jcasType.ll_cas.ll_setStringValue(addr, ((ItemSemAnnotation_Type)jcasType).casFeatCode_Codigo, v);}    
   
    
  //*--------------*
  //* Feature: Concepto

  /** getter for Concepto - gets El concepto
   * @generated
   * @return value of the feature 
   */
  public String getConcepto() {
    if (ItemSemAnnotation_Type.featOkTst && ((ItemSemAnnotation_Type)jcasType).casFeat_Concepto == null)
      jcasType.jcas.throwFeatMissing("Concepto", "org.galnobex.saprm.annotators.types.item.ItemSemAnnotation");
    return jcasType.ll_cas.ll_getStringValue(addr, ((ItemSemAnnotation_Type)jcasType).casFeatCode_Concepto);}
    
  /** setter for Concepto - sets El concepto 
   * @generated
   * @param v value to set into the feature 
   */
  public void setConcepto(String v) {
    if (ItemSemAnnotation_Type.featOkTst && ((ItemSemAnnotation_Type)jcasType).casFeat_Concepto == null)
      jcasType.jcas.throwFeatMissing("Concepto", "org.galnobex.saprm.annotators.types.item.ItemSemAnnotation");
    jcasType.ll_cas.ll_setStringValue(addr, ((ItemSemAnnotation_Type)jcasType).casFeatCode_Concepto, v);}    
   
    
  //*--------------*
  //* Feature: Terminologia

  /** getter for Terminologia - gets La terminología a la que pertenece el identificador
   * @generated
   * @return value of the feature 
   */
  public String getTerminologia() {
    if (ItemSemAnnotation_Type.featOkTst && ((ItemSemAnnotation_Type)jcasType).casFeat_Terminologia == null)
      jcasType.jcas.throwFeatMissing("Terminologia", "org.galnobex.saprm.annotators.types.item.ItemSemAnnotation");
    return jcasType.ll_cas.ll_getStringValue(addr, ((ItemSemAnnotation_Type)jcasType).casFeatCode_Terminologia);}
    
  /** setter for Terminologia - sets La terminología a la que pertenece el identificador 
   * @generated
   * @param v value to set into the feature 
   */
  public void setTerminologia(String v) {
    if (ItemSemAnnotation_Type.featOkTst && ((ItemSemAnnotation_Type)jcasType).casFeat_Terminologia == null)
      jcasType.jcas.throwFeatMissing("Terminologia", "org.galnobex.saprm.annotators.types.item.ItemSemAnnotation");
    jcasType.ll_cas.ll_setStringValue(addr, ((ItemSemAnnotation_Type)jcasType).casFeatCode_Terminologia, v);}    
   
    
  //*--------------*
  //* Feature: Info

  /** getter for Info - gets Información adicional
   * @generated
   * @return value of the feature 
   */
  public String getInfo() {
    if (ItemSemAnnotation_Type.featOkTst && ((ItemSemAnnotation_Type)jcasType).casFeat_Info == null)
      jcasType.jcas.throwFeatMissing("Info", "org.galnobex.saprm.annotators.types.item.ItemSemAnnotation");
    return jcasType.ll_cas.ll_getStringValue(addr, ((ItemSemAnnotation_Type)jcasType).casFeatCode_Info);}
    
  /** setter for Info - sets Información adicional 
   * @generated
   * @param v value to set into the feature 
   */
  public void setInfo(String v) {
    if (ItemSemAnnotation_Type.featOkTst && ((ItemSemAnnotation_Type)jcasType).casFeat_Info == null)
      jcasType.jcas.throwFeatMissing("Info", "org.galnobex.saprm.annotators.types.item.ItemSemAnnotation");
    jcasType.ll_cas.ll_setStringValue(addr, ((ItemSemAnnotation_Type)jcasType).casFeatCode_Info, v);}    
   
    
  //*--------------*
  //* Feature: Arquetipo

  /** getter for Arquetipo - gets id del arquetipo arci
   * @generated
   * @return value of the feature 
   */
  public String getArquetipo() {
    if (ItemSemAnnotation_Type.featOkTst && ((ItemSemAnnotation_Type)jcasType).casFeat_Arquetipo == null)
      jcasType.jcas.throwFeatMissing("Arquetipo", "org.galnobex.saprm.annotators.types.item.ItemSemAnnotation");
    return jcasType.ll_cas.ll_getStringValue(addr, ((ItemSemAnnotation_Type)jcasType).casFeatCode_Arquetipo);}
    
  /** setter for Arquetipo - sets id del arquetipo arci 
   * @generated
   * @param v value to set into the feature 
   */
  public void setArquetipo(String v) {
    if (ItemSemAnnotation_Type.featOkTst && ((ItemSemAnnotation_Type)jcasType).casFeat_Arquetipo == null)
      jcasType.jcas.throwFeatMissing("Arquetipo", "org.galnobex.saprm.annotators.types.item.ItemSemAnnotation");
    jcasType.ll_cas.ll_setStringValue(addr, ((ItemSemAnnotation_Type)jcasType).casFeatCode_Arquetipo, v);}    
   
    
  //*--------------*
  //* Feature: Atributo

  /** getter for Atributo - gets Atributo
   * @generated
   * @return value of the feature 
   */
  public String getAtributo() {
    if (ItemSemAnnotation_Type.featOkTst && ((ItemSemAnnotation_Type)jcasType).casFeat_Atributo == null)
      jcasType.jcas.throwFeatMissing("Atributo", "org.galnobex.saprm.annotators.types.item.ItemSemAnnotation");
    return jcasType.ll_cas.ll_getStringValue(addr, ((ItemSemAnnotation_Type)jcasType).casFeatCode_Atributo);}
    
  /** setter for Atributo - sets Atributo 
   * @generated
   * @param v value to set into the feature 
   */
  public void setAtributo(String v) {
    if (ItemSemAnnotation_Type.featOkTst && ((ItemSemAnnotation_Type)jcasType).casFeat_Atributo == null)
      jcasType.jcas.throwFeatMissing("Atributo", "org.galnobex.saprm.annotators.types.item.ItemSemAnnotation");
    jcasType.ll_cas.ll_setStringValue(addr, ((ItemSemAnnotation_Type)jcasType).casFeatCode_Atributo, v);}    
   
    
  //*--------------*
  //* Feature: Constraint

  /** getter for Constraint - gets Constraint
   * @generated
   * @return value of the feature 
   */
  public String getConstraint() {
    if (ItemSemAnnotation_Type.featOkTst && ((ItemSemAnnotation_Type)jcasType).casFeat_Constraint == null)
      jcasType.jcas.throwFeatMissing("Constraint", "org.galnobex.saprm.annotators.types.item.ItemSemAnnotation");
    return jcasType.ll_cas.ll_getStringValue(addr, ((ItemSemAnnotation_Type)jcasType).casFeatCode_Constraint);}
    
  /** setter for Constraint - sets Constraint 
   * @generated
   * @param v value to set into the feature 
   */
  public void setConstraint(String v) {
    if (ItemSemAnnotation_Type.featOkTst && ((ItemSemAnnotation_Type)jcasType).casFeat_Constraint == null)
      jcasType.jcas.throwFeatMissing("Constraint", "org.galnobex.saprm.annotators.types.item.ItemSemAnnotation");
    jcasType.ll_cas.ll_setStringValue(addr, ((ItemSemAnnotation_Type)jcasType).casFeatCode_Constraint, v);}    
  }
