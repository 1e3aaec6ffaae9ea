package org.galnobex.saprm.annotators.itemsem;

import com.coremain.galnobex.arquetipos.GestorArquetipos;

import org.galnobex.saprm.annotators.Contexto;
import org.galnobex.saprm.annotators.types.item.ItemSemAnnotation;

/**
 * Clase ItemSemPattern
 * Patrones: la negación y la asociación solo marcan el contexto (Contexto.detectarPatron);
 * un valor va al campo ligado a su código.
 */
public class ItemSemPattern implements IItemSem {

	private boolean esMarca(ItemSemAnnotation item) {
		String tipo = item.getTipo();
		return tipo.equalsIgnoreCase("negacion") || tipo.equalsIgnoreCase("asociado")
				|| tipo.equalsIgnoreCase("negativoasociado") || tipo.equalsIgnoreCase("separador");
	}

	@Override
	public String detectarArquetipo(Contexto contexto, ItemSemAnnotation item) {
		contexto.setCategoria("");
		if (esMarca(item)) return "";
		// se sigue en el arquetipo actual si tiene libre un campo para el código
		if (contexto.hayArquetipo() && !detectarCampoArquetipo(contexto, item).equalsIgnoreCase("")) return "";
		if (GestorArquetipos.buscarArquetipo(item.getCodigo(), contexto.getZona()).isEmpty()) return "";
		return contexto.buscarArquetipo(item.getCodigo());
	}

	@Override
	public String detectarCampoArquetipo(Contexto contexto, ItemSemAnnotation item) {
		if (esMarca(item)) return "";
		String campo = contexto.getArq().buscarCampoPorCodigo(item.getCodigo());
		return contexto.campoYaAsignado(campo) ? "" : campo;
	}
}
