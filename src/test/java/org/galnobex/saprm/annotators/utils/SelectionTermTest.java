/*
 * Builds three DictTerm annotations over the same span that differ only in semantic group. It
 * loads no preferences and checks which one SelectionTerm.elegir returns.
 */
package org.galnobex.saprm.annotators.utils;

import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.List;

import org.apache.uima.UIMAFramework;
import org.apache.uima.conceptMapper.DictTerm;
import org.apache.uima.jcas.JCas;
import org.apache.uima.resource.metadata.TypeSystemDescription;
import org.apache.uima.util.CasCreationUtils;
import org.apache.uima.util.XMLInputSource;
import org.junit.Test;

/**
 * SelectionTerm, con empate entre los términos (la elección por zona la prueba CadenaTest).
 */
public class SelectionTermTest {

	/**
	 * Every term covers characters 0 to 3, so only the group tells them apart.
	 */
	private static DictTerm termino(JCas jcas, String grupo) {
		DictTerm t = new DictTerm(jcas, 0, 3);
		t.setDictSG(grupo);
		return t;
	}

	@Test
	public void conEmpateEligeElPrimero() throws Exception {
		TypeSystemDescription tsd = UIMAFramework.getXMLParser().parseTypeSystemDescription(
				new XMLInputSource(getClass().getClassLoader().getResource("descriptores/SAPRMTypeSystem.xml")));
		JCas jcas = CasCreationUtils.createCas(tsd, null, null).getJCas();
		DictTerm otro = termino(jcas, "CLAV"), sintoma = termino(jcas, "sintoma"), hallazgo = termino(jcas, "hallazgo");
		List<DictTerm> lista = Arrays.asList(otro, sintoma, hallazgo);
		// sin preferencias, empate: el primero
		SelectionTerm.cargarBindings("");
		// assertSame checks identity: the first list element itself must come back, not an equal
		// copy.
		assertSame(otro, SelectionTerm.elegir(lista));
	}
}
