/* Stand-in (stubs/): replaces the outside ISO 13606 RM library; only the members SAPRM calls. */
package org.galnobex.siie.iso13606.rm;

/**
 * Raíz de los tipos de datos.
 */
public abstract class ANY {
}
