/* Stand-in (stubs/): replaces the outside ISO 13606 RM library; only the members SAPRM calls. */
package org.galnobex.siie.iso13606.rm;

/**
 * Contenido de una composición: Section o Entry.
 */
public abstract class Content extends RecordComponent {
}
