package org.galnobex.saprm.annotators.utils;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Clase Term
 * Término o patrón encontrado en una frase, con los datos que pasarán al ItemSemAnnotation.
 */
@Getter
@AllArgsConstructor
public class Term {
	@Getter(AccessLevel.NONE) private String texto;
	// "DictTerm", "Key" o "Pattern"
	private String tipoannot;
	private String tipo;
	private String codigo;
	private String concepto;
	private String term;
	private String arq;
	private String atributo;
	private String constraint;
	private String info;
	private int inicio;
	private int fin;
}
