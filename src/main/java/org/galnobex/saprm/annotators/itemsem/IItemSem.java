package org.galnobex.saprm.annotators.itemsem;

import org.galnobex.saprm.annotators.Contexto;
import org.galnobex.saprm.annotators.types.item.ItemSemAnnotation;

/**
 * Interfaz IItemSem
 * Gestor de un tipo de ítem semántico: decide a qué arquetipo y a qué campo va cada ítem.
 */
public interface IItemSem {

	/**
	 * @return El arquetipo (nombre de fichero) al que pertenece el ítem, o "" para seguir en el actual
	 */
	public String detectarArquetipo(Contexto contexto, ItemSemAnnotation item);

	/**
	 * @return Un campo del arquetipo actual, aún sin asignar, para el ítem, o "" si no hay ninguno
	 */
	public String detectarCampoArquetipo(Contexto contexto, ItemSemAnnotation item);

}
