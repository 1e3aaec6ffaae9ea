package org.galnobex.saprm.annotators.utils;

import com.coremain.galnobex.arquetipos.arquetipo.Arquetipo;
import com.coremain.galnobex.arquetipos.arquetipo.ArquetipoGen;

import lombok.Getter;
import lombok.Setter;

import org.galnobex.saprm.annotators.types.arquetipo.ArquetipoAnnotation;

/**
 * Clase ArquetipoSAPRM
 * Arquetipo de la ruta del Contexto: el arquetipo cargado con su cardinalidad en el padre
 * (-1 sin límite, -2 desconocida), su id y el de su padre, el campo del padre que lo contiene
 * y la anotación que lo representa en el CAS.
 */
@Getter
public class ArquetipoSAPRM extends ArquetipoGen {

	private int cardMax;
	@Setter private String id;
	@Setter private String idPadre = "";
	@Setter private String nodoPadre = "";
	@Setter private ArquetipoAnnotation arqAnnot = null;

	public ArquetipoSAPRM(Arquetipo arquetipo, int min, int max, String id) {
		super(arquetipo);
		this.cardMax = max;
		this.id = id;
	}
}
