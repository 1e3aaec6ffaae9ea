package org.galnobex.saprm.annotators.itemsem;

import org.galnobex.saprm.annotators.Contexto;
import org.galnobex.saprm.annotators.types.item.ItemSemAnnotation;

/**
 * Clase ItemSemDictTerm
 * Términos del diccionario: el arquetipo y el campo del diccionario si los indica; si no, los
 * que corresponden a su código.
 */
public class ItemSemDictTerm implements IItemSem {

	@Override
	public String detectarArquetipo(Contexto contexto, ItemSemAnnotation item) {
		contexto.setCategoria("");
		if (item.getArquetipo() != null && !item.getArquetipo().equalsIgnoreCase("")) return item.getArquetipo();
		return contexto.buscarArquetipo(item.getCodigo());
	}

	@Override
	public String detectarCampoArquetipo(Contexto contexto, ItemSemAnnotation item) {
		String atributo = item.getAtributo();
		if (atributo != null && !atributo.equalsIgnoreCase("") && contexto.getArq().esElemento(atributo))
			return contexto.campoYaAsignado(atributo) ? "" : atributo;
		// campo ligado al código en el arquetipo
		String campo = contexto.getArq().buscarCampoPorCodigo(item.getCodigo());
		if (!campo.equalsIgnoreCase(""))
			return contexto.campoYaAsignado(campo) ? "" : campo;
		// primer campo codificado libre
		for (String c : contexto.getArq().obtenerCampos()) {
			if (contexto.getArq().buscarTipoCampo(c).equalsIgnoreCase("Coded") && !contexto.campoYaAsignado(c)) return c;
		}
		return "";
	}
}
