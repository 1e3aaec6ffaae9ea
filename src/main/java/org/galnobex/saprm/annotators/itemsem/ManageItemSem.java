package org.galnobex.saprm.annotators.itemsem;

/**
 * Clase ManageItemSem
 * Devuelve el gestor de cada tipo de ítem semántico creado por FormatterAnnotator.
 */
public class ManageItemSem {

	/**
	 * @param tipoItem - "DictTerm", "Pattern", "Key" o "Phrase"
	 * @return El gestor del tipo; el de "Phrase" para cualquier otro
	 */
	public static IItemSem gestionarItem(String tipoItem) {
		if (tipoItem.equalsIgnoreCase("DictTerm")) return new ItemSemDictTerm();
		if (tipoItem.equalsIgnoreCase("Pattern")) return new ItemSemPattern();
		if (tipoItem.equalsIgnoreCase("Key")) return new ItemSemKey();
		return new ItemSemPhrase();
	}
}
