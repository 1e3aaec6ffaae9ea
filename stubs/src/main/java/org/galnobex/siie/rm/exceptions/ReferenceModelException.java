/* Stand-in (stubs/): replaces the outside ISO 13606 RM library; only the members SAPRM calls. */
package org.galnobex.siie.rm.exceptions;

/**
 * Error al recorrer un objeto del modelo de referencia.
 */
public class ReferenceModelException extends Exception {

	private static final long serialVersionUID = 1L;

	public ReferenceModelException(String message, Throwable cause) {
		super(message, cause);
	}
}
