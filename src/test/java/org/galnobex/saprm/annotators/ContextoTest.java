/*
 * Drives a Contexto by hand, without running the engine, and inspects its ruta list: the chain of
 * archetypes from the report composition down to the current entry. Changing zone, adding entries,
 * switching to the generic archetype and searching the route each rewrite that list. The checks
 * read it through nombres.
 */
package org.galnobex.saprm.annotators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.apache.uima.UIMAFramework;
import org.apache.uima.jcas.JCas;
import org.apache.uima.util.CasCreationUtils;
import org.apache.uima.util.XMLInputSource;
import org.galnobex.saprm.annotators.itemsem.ManageItemSem;
import org.galnobex.saprm.annotators.types.item.ItemSemAnnotation;
import org.galnobex.saprm.annotators.utils.ArquetipoSAPRM;
import org.junit.Test;

/**
 * La ruta de arquetipos del Contexto con los arquetipos del informe Urgencias.
 */
public class ContextoTest {

	static final String SECCION = "CEN-EN13606-SECTION.", ENTRADA = "CEN-EN13606-ENTRY.";

	/**
	 * Renders the route as short names by stripping the prefix and suffix; for example
	 * CEN-EN13606-SECTION.Subjetivo.v1.adl becomes SECTION.Subjetivo.
	 */
	private static String nombres(Contexto c) {
		StringBuilder r = new StringBuilder();
		for (ArquetipoSAPRM a : c.ruta) r.append(a.getNombreFichero().replace(".v1.adl", "").replace("CEN-EN13606-", "")).append(" ");
		return r.toString().trim();
	}

	@Test
	public void rutaPorZonasYArquetipos() {
		// The trailing dot in the report name does not reach the composition name.
		Contexto c = new Contexto("Urgencias.");
		assertEquals("COMPOSITION.Urgencias", nombres(c));
		c.setZona("Subjetivo");
		assertEquals("COMPOSITION.Urgencias SECTION.Subjetivo", nombres(c));
		assertFalse(c.hayArquetipo());

		ArquetipoSAPRM sintoma = c.añadirARuta(ENTRADA + "Sintoma.v1.adl", "");
		assertEquals("COMPOSITION.Urgencias SECTION.Subjetivo ENTRY.Sintoma", nombres(c));
		// A maximum cardinality of -1 means Sintoma allows any number of instances; Temperatura
		// below returns 1.
		assertEquals(-1, sintoma.getCardMax());
		// The new entry's parent is the section at position 1 of the route.
		assertEquals(c.ruta.get(1).getId(), sintoma.getIdPadre());
		assertTrue(c.hayArquetipo());
		c.añadirCampoAsignado("at0001");

		// otra instancia del mismo arquetipo sustituye a la anterior en la ruta, sin campos asignados
		ArquetipoSAPRM otro = c.añadirARuta(ENTRADA + "Sintoma.v1.adl", "");
		assertEquals("COMPOSITION.Urgencias SECTION.Subjetivo ENTRY.Sintoma", nombres(c));
		assertFalse(otro.getId().equals(sintoma.getId()));
		assertFalse(c.campoYaAsignado("at0001"));

		c.setZona("Objetivo");
		assertEquals("COMPOSITION.Urgencias SECTION.Objetivo", nombres(c));
		assertEquals(1, c.añadirARuta(ENTRADA + "Temperatura.v1.adl", "").getCardMax());

		// The generic entry hangs directly from the composition and replaces the section in the
		// route.
		ArquetipoSAPRM generico = c.asignarAGenerico();
		assertEquals("COMPOSITION.Urgencias ENTRY.Generico", nombres(c));
		assertEquals(ENTRADA + "Generico.v1.adl", generico.getNombreFichero());
		assertTrue(c.esArqGenerico() && c.hayArquetipo());
		assertEquals("at0002", c.detectarCampoGenerico());

		c.setZona("Plan");
		assertEquals("COMPOSITION.Urgencias SECTION.Plan", nombres(c));
		// Changing zone takes the context out of generic mode.
		assertFalse(c.esArqGenerico());
	}

	@Test
	public void buscarEnRutaQuitaElActualYBuscaDebajo() throws Exception {
		// A bare CAS built from the project type system on the class path is enough here, since
		// only one annotation is needed.
		JCas jcas = CasCreationUtils.createCas(UIMAFramework.getXMLParser().parseTypeSystemDescription(
				new XMLInputSource(getClass().getClassLoader().getResource("descriptores/SAPRMTypeSystem.xml"))), null, null).getJCas();
		jcas.setDocumentText("colaborador");
		ItemSemAnnotation item = new ItemSemAnnotation(jcas, 0, 11);
		item.setTipoItem("Phrase");
		item.setTipo("sn");
		Contexto c = new Contexto("Urgencias");
		c.setZona("Objetivo");
		c.añadirARuta(ENTRADA + "Exploracion.v1.adl", "");
		// Searching a noun phrase from the Exploracion entry finds nothing; as a side effect the
		// entry is dropped and the section becomes the current archetype.
		assertEquals("", c.buscarEnRuta(item, ManageItemSem.gestionarItem("Phrase")));
		assertEquals("COMPOSITION.Urgencias SECTION.Objetivo", nombres(c));
		assertEquals(SECCION + "Objetivo.v1.adl", c.getArqS().getNombreFichero());
		// The search also rewrites the item's tipo from sn to sn2.
		assertEquals("sn2", item.getTipo());
	}
}
