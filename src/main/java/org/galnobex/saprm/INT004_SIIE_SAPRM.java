/*
 * Declares the SAPRM service contract: analyse a text of a given type, optionally with an extra
 * info string.
 */
package org.galnobex.saprm;

import org.galnobex.saprm.exception.UnhandledSAPRMException;

public interface INT004_SIIE_SAPRM
{
	/*
	 * Metodo de servicio del SAPRM
	 */
	public String ANALYZE_TEXT(String type, String text, String info) throws UnhandledSAPRMException;

    /**
     * Overload without the info argument; it throws the same exception.
     */
    String ANALYZE_TEXT(String type, String text)
        				throws UnhandledSAPRMException;
    
}
