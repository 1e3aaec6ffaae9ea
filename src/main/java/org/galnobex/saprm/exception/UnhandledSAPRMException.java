package org.galnobex.saprm.exception;

/**
 * Exceptción simple
 */
public class UnhandledSAPRMException extends Exception
{
	/**
	 * Fixed serial version, so serialized instances stay compatible while the fields are
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;

/**
   * Constructor vacío
   */
  public UnhandledSAPRMException(){
	  super();
  }
  
  /**
   * Constructor con mensaje
   * @param msg
   * 	Mensaje con la descripción del error
   */
  public UnhandledSAPRMException(String msg){
	  super(msg);
  }
}
