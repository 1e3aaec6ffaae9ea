/* Stand-in (stubs/): replaces the outside ISO 13606 RM library; only the members SAPRM calls. */
package org.galnobex.siie.iso13606.rm;

/**
 * Elemento de una entrada: Cluster o Element.
 */
public abstract class Item extends RecordComponent {
}
