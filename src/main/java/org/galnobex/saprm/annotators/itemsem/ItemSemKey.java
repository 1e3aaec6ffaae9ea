package org.galnobex.saprm.annotators.itemsem;

import org.galnobex.saprm.annotators.Contexto;
import org.galnobex.saprm.annotators.types.item.ItemSemAnnotation;

/**
 * Clase ItemSemKey
 * Palabras clave: el diccionario indica el arquetipo (categoría), el campo (Atributo) y el
 * valor (DictCanon) que fija la palabra.
 */
public class ItemSemKey implements IItemSem {

	@Override
	public String detectarArquetipo(Contexto contexto, ItemSemAnnotation item) {
		contexto.setCategoria(item.getArquetipo());
		contexto.setCampoPorKeyWord(item.getAtributo());
		contexto.setValorAsignadoPorKeyWord(item.getConcepto());
		return item.getArquetipo();
	}

	@Override
	public String detectarCampoArquetipo(Contexto contexto, ItemSemAnnotation item) {
		if (contexto.getArq().esElemento(item.getAtributo()) && !contexto.campoYaAsignado(item.getAtributo())) return item.getAtributo();
		return "";
	}
}
