package org.galnobex.saprm.annotators.itemsem;

import org.galnobex.saprm.annotators.Contexto;
import org.galnobex.saprm.annotators.types.item.ItemSemAnnotation;

/**
 * Clase ItemSemPhrase
 * Frases y palabras sin término ni patrón: ocupan un campo de texto libre (sin código) del
 * arquetipo actual, o quedan sin asignar para el arquetipo genérico.
 */
public class ItemSemPhrase implements IItemSem {

	@Override
	public String detectarArquetipo(Contexto contexto, ItemSemAnnotation item) {
		contexto.setCategoria("");
		return "";
	}

	@Override
	public String detectarCampoArquetipo(Contexto contexto, ItemSemAnnotation item) {
		for (String c : contexto.getArq().obtenerCampos()) {
			if (contexto.getArq().buscarTipoCampo(c).equalsIgnoreCase("Text") && contexto.getArq().buscarCodigoPrincipal(c) == null
					&& !contexto.campoYaAsignado(c)) return c;
		}
		return "";
	}
}
