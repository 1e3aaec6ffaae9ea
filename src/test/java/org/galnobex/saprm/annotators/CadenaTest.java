/*
 * Checks each stage of the analysis chain with short notes. It covers how zone annotations span
 * the text from one command to the next, and how dictionary terms are chosen per zone and mapped
 * to archetypes. It also checks how patterns are normalised into value and unit, and how archetype
 * cardinality decides whether a new instance is created or an existing one reused. Most tests go
 * through the inherited analizar helper. One test builds the engine from the configured descriptor
 * path and runs it twice, to show that a reused engine gives the same ids for the same text.
 */
package org.galnobex.saprm.annotators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.uima.analysis_engine.AnalysisEngine;
import org.apache.uima.conceptMapper.DictTerm;
import org.apache.uima.jcas.JCas;
import org.galnobex.saprm.PruebaSAPRM;
import org.galnobex.saprm.annotators.norm.NormalizadoresTest;
import org.galnobex.saprm.annotators.types.arquetipo.ArquetipoAnnotation;
import org.galnobex.saprm.annotators.types.arquetipo.CampoArquetipoAnnotation;
import org.galnobex.saprm.annotators.types.regex.PatternAnnotation;
import org.galnobex.saprm.annotators.types.zona.ZonaSOIPAnnotation;
import org.galnobex.saprm.annotators.utils.UimaUtils;
import org.galnobex.utils.Configuration;
import org.junit.Test;

/**
 * Cada paso de la cadena de análisis sobre notas propias: servidor NLP, zonas, conceptos,
 * patrones y asignación a arquetipos.
 */
public class CadenaTest extends PruebaSAPRM {

	@Test
	public void zonasDesdeCadaComandoHastaElSiguiente() {
		// Subjetivo appears twice, so the test shows that a repeated command opens a new zone
		// rather than merging with the earlier one.
		String nota = "Zona Subjetivo. Tos. Zona Objetivo. Tos. Zona Subjetivo. Fiebre. Zona Impresión. Catarro. Zona Plan. Ibuprofeno.";
		JCas jcas = analizar(nota);
		String texto = jcas.getDocumentText();
		List<String> zonas = new ArrayList<String>();
		for (ZonaSOIPAnnotation z : PruebaSAPRM.<ZonaSOIPAnnotation>anotaciones(jcas, ZonaSOIPAnnotation.type)) {
			zonas.add(z.getNombreZona() + ":" + z.getCoveredText());
			assertTrue(z.getCoveredText().startsWith("Zona "));
			// Each zone ends either at the end of the text or just before the space that precedes
			// the next command, so the separating space belongs to no zone.
			assertTrue(z.getEnd() == texto.length() || texto.startsWith(" Zona ", z.getEnd()));
		}
		// Zone names lose the accent (Impresion) while the covered text keeps it (Impresión).
		assertEquals("[Subjetivo:Zona Subjetivo. Tos., Objetivo:Zona Objetivo. Tos., Subjetivo:Zona Subjetivo. Fiebre., "
				+ "Impresion:Zona Impresión. Catarro., Plan:Zona Plan. Ibuprofeno.]", zonas.toString());
		// una frase de comando no aporta campos
		for (CampoArquetipoAnnotation c : PruebaSAPRM.<CampoArquetipoAnnotation>anotaciones(jcas, CampoArquetipoAnnotation.type))
			assertTrue(!c.getCoveredText().startsWith("Zona"));
	}

	@Test
	public void conceptosDelDiccionarioSegunLaZona() {
		// Tos appears in two zones and exantemas under a negation, so both the per-zone choice and
		// negated findings are exercised.
		JCas jcas = analizar("Zona Subjetivo. Tos. Zona Objetivo. Tos. No exantemas. Zona Impresión. Catarro.");
		List<String> codigos = new ArrayList<String>();
		for (CampoArquetipoAnnotation c : PruebaSAPRM.<CampoArquetipoAnnotation>anotaciones(jcas, CampoArquetipoAnnotation.type))
			if (c.getSnomed().contains("#")) codigos.add(c.getIdarq() + ":" + c.getCoveredText() + ":" + c.getSnomed());
		// "tos" está en dos grupos: síntoma en Subjetivo, hallazgo en Objetivo
		assertEquals("[3:Tos:49727002#SNOMED-CT, 5:Tos:263731006#SNOMED-CT, 6:exantemas:271807003#SNOMED-CT, 8:Catarro:82272006#SNOMED-CT]", codigos.toString());
		List<String> arquetipos = new ArrayList<String>();
		for (ArquetipoAnnotation a : PruebaSAPRM.<ArquetipoAnnotation>anotaciones(jcas, ArquetipoAnnotation.type)) arquetipos.add(a.getNombre());
		// The two Objetivo findings, Tos and exantemas, each get their own Exploracion instance,
		// in text order.
		assertEquals("[CEN-EN13606-ENTRY.Sintoma.v1.adl, CEN-EN13606-ENTRY.Exploracion.v1.adl, CEN-EN13606-ENTRY.Exploracion.v1.adl, "
				+ "CEN-EN13606-ENTRY.Diagnostico.v1.adl]", arquetipos.toString());
		// DictTerm carries the canonical form, the semantic group and the terminology; the plural
		// exantemas is flagged as a variant.
		for (DictTerm t : PruebaSAPRM.<DictTerm>anotaciones(jcas, DictTerm.type)) {
			if (t.getCoveredText().equals("Catarro")) assertEquals("síndrome catarral|diagnostico|SNOMED-CT",
					t.getDictCanon() + "|" + t.getDictSG() + "|" + t.getDictTerm());
			if (t.getCoveredText().equals("exantemas")) assertEquals("plural", t.getInfoVariant());
		}
		// la misma palabra dos veces en una frase da dos términos
		arquetipos.clear();
		for (ArquetipoAnnotation a : PruebaSAPRM.<ArquetipoAnnotation>anotaciones(analizar("Zona Subjetivo. Tos seca y tos productiva."), ArquetipoAnnotation.type))
			arquetipos.add(a.getNombre() + ":" + a.getCoveredText());
		// Each occurrence gets its own Sintoma instance, and the covered text stretches to the
		// word after it (seca, productiva).
		assertEquals("[CEN-EN13606-ENTRY.Sintoma.v1.adl:Tos seca, CEN-EN13606-ENTRY.Sintoma.v1.adl:tos productiva]", arquetipos.toString());
	}

	@Test
	public void elMismoMotorAnalizaDosNotas() throws Exception {
		// The descriptor path is built from two configuration constants joined by the platform
		// file separator.
		AnalysisEngine ae = UimaUtils.getAE(Configuration.getConstant("galnobex.saprm.pathAE") + File.separator
				+ Configuration.getConstant("galnobex.saprm.analysisengine"), null);
		List<String> rondas = new ArrayList<String>();
		for (int i = 0; i < 2; i++) {
			// The report name and a dot are put in front of the note in the text handed to runAE.
			JCas jcas = UimaUtils.runAE(ae, "Urgencias.Zona Subjetivo. Tos. Zona Plan. Ibuprofeno 400 mg.", "text/plain", null);
			List<String> arquetipos = new ArrayList<String>();
			for (ArquetipoAnnotation a : PruebaSAPRM.<ArquetipoAnnotation>anotaciones(jcas, ArquetipoAnnotation.type))
				arquetipos.add(a.getId() + ":" + a.getCoveredText());
			rondas.add(arquetipos.toString());
		}
		// Identical ids in both rounds show that numbering restarts for each document on a reused
		// engine.
		assertEquals("[[3:Tos, 5:Ibuprofeno 400 mg], [3:Tos, 5:Ibuprofeno 400 mg]]", rondas.toString());
	}

	@Test
	public void patronesNormalizadosEnSusCampos() {
		JCas jcas = analizar("Zona Subjetivo. Fiebre de 3 días de evolución. Zona Objetivo. Afebril 36.3 grados. "
				+ "Zona Plan. Ibuprofeno 400 mg cada 8 horas. Iniston 10 mañana tarde noche.");
		List<String> patrones = new ArrayList<String>();
		for (PatternAnnotation p : PruebaSAPRM.<PatternAnnotation>anotaciones(jcas, PatternAnnotation.type))
			patrones.add(p.getTypePattern() + "=" + p.getNormalizedForm());
		// Normalised forms are value-unit pairs: "3 días" becomes 3-día and "cada 8 horas" 8-h,
		// while the pauta keeps its words; Iniston 10 gets 10-mg although the note gives no unit.
		assertEquals("[duracion=3-día, temperatura=36.3-Cel, medida=400-mg, ocurrencias=8-h, medida=10-mg, pauta=mañana tarde noche]",
				patrones.toString());
		List<String> campos = new ArrayList<String>();
		for (CampoArquetipoAnnotation c : PruebaSAPRM.<CampoArquetipoAnnotation>anotaciones(jcas, CampoArquetipoAnnotation.type))
			if (c.getUnidad() != null && !c.getUnidad().equals("")) campos.add(c.getAtributo() + "=" + c.getValor() + " " + c.getUnidad());
		// Only fields with a non-empty unit are kept, and their value and unit match the pattern
		// pairs above, for example 400-mg gives Dosis=400 mg.
		assertEquals("[Duración=3 día, Temperatura corporal=36.3 Cel, Dosis=400 mg, Frecuencia=8 h, Dosis=10 mg]", campos.toString());
	}

	@Test
	public void fechaDeInicioYUnidadQueElArquetipoNoLista() {
		JCas jcas = analizar("Zona Subjetivo. Fiebre desde ayer. Zona Objetivo. Fiebre de 101 grados Farenheit.");
		// Yesterday is computed as in NormalizadoresTest, so the expected date follows the clock
		// when the test runs.
		Calendar ayer = Calendar.getInstance();
		ayer.add(Calendar.DAY_OF_YEAR, -1);
		List<String> campos = new ArrayList<String>();
		for (CampoArquetipoAnnotation c : PruebaSAPRM.<CampoArquetipoAnnotation>anotaciones(jcas, CampoArquetipoAnnotation.type))
			if (c.getAtributo().equals("Fecha de inicio") || c.getAtributo().equals("Temperatura corporal"))
				campos.add(c.getAtributo() + "=" + c.getValor() + " " + c.getUnidad() + " " + c.getValido());
		// la fecha absoluta no lleva unidad; la unidad F se conserva y el valor fuera de rango no es válido
		assertEquals("[Fecha de inicio=" + NormalizadoresTest.fecha(ayer) + "  true, Temperatura corporal=101 F false]", campos.toString());
	}

	@Test
	public void cardinalidadYReutilizacionDeArquetipos() {
		// Temperatura admite una sola instancia: la segunda no crea otra; la palabra clave y el
		// valor comparten la misma; Síntoma admite varias.
		JCas jcas = analizar("Zona Subjetivo. Tos. Fiebre. Zona Objetivo. Afebril 36.3 grados. Temperatura 37 grados.");
		List<String> arquetipos = new ArrayList<String>();
		for (ArquetipoAnnotation a : PruebaSAPRM.<ArquetipoAnnotation>anotaciones(jcas, ArquetipoAnnotation.type))
			arquetipos.add(a.getNombre().replace("CEN-EN13606-ENTRY.", "").replace(".v1.adl", "") + ":" + a.getCoveredText());
		// Two Sintoma instances and one Temperatura spanning from Afebril to its value; the second
		// Temperatura keyword ends up in the generic archetype, since Temperatura allows a single
		// instance.
		assertEquals("[Sintoma:Tos, Sintoma:Fiebre, Temperatura:Afebril 36.3 grados, Generico:Temperatura]", arquetipos.toString());
	}
}
