package org.galnobex.saprm.annotators.utils;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Clase Term
 * Término o patrón encontrado en una frase, con los datos que pasarán al ItemSemAnnotation.
 */
@AllArgsConstructor
public class Term {
	private String texto;
	// "DictTerm", "Key" o "Pattern"
	@Getter private String tipoannot;
	@Getter private String tipo;
	@Getter private String codigo;
	@Getter private String concepto;
	@Getter private String term;
	@Getter private String arq;
	@Getter private String atributo;
	@Getter private String constraint;
	@Getter private String info;
	@Getter private int inicio;
	@Getter private int fin;
}
