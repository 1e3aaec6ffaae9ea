/*
 * Feeds ReferenceModelManager archetype and attribute calls by hand, then walks the resulting
 * Composition tree. It checks the data type given to each element and the paths written for coded
 * values. nuevoArquetipo opens an entry, nuevoAtributo adds fields to it and añadirArquetipo
 * closes it into the report, in that order. The second test parses an inline ADL composition with
 * one section nested in another and asks crearPath to build the branch down to the entry slot.
 */
package org.galnobex.saprm.result.dadl;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.coremain.galnobex.arquetipos.arquetipo.Arquetipo;

import org.galnobex.siie.iso13606.rm.BL;
import org.galnobex.siie.iso13606.rm.CDCV;
import org.galnobex.siie.iso13606.rm.Cluster;
import org.galnobex.siie.iso13606.rm.Composition;
import org.galnobex.siie.iso13606.rm.Content;
import org.galnobex.siie.iso13606.rm.Element;
import org.galnobex.siie.iso13606.rm.Entry;
import org.galnobex.siie.iso13606.rm.Item;
import org.galnobex.siie.iso13606.rm.PQ;
import org.galnobex.siie.iso13606.rm.Section;
import org.junit.Test;

import se.acode.openehr.parser.ADLParser;

/**
 * Construcción del Composition: tipos de dato de cada campo y rutas de los códigos.
 */
public class ReferenceModelManagerTest {

	static final String SINTOMA = "CEN-EN13606-ENTRY.Sintoma.v1.adl";

	/**
	 * Collects elements depth-first in tree order through composition content, section members,
	 * entry items and cluster parts; other node types add nothing.
	 */
	private static void elementos(Object nodo, List<Element> r) {
		if (nodo instanceof Element) r.add((Element) nodo);
		else if (nodo instanceof Composition) for (Content c : ((Composition) nodo).getContent()) elementos(c, r);
		else if (nodo instanceof Section) for (Content c : ((Section) nodo).getMembers()) elementos(c, r);
		else if (nodo instanceof Entry) for (Item c : ((Entry) nodo).getItems()) elementos(c, r);
		else if (nodo instanceof Cluster) for (Item c : ((Cluster) nodo).getParts()) elementos(c, r);
	}

	/**
	 * Returns the first element whose archetype id extension equals the code, or null.
	 */
	private static Element elemento(Object nodo, String codigo) {
		List<Element> r = new ArrayList<Element>();
		elementos(nodo, r);
		for (Element e : r) if (e.getArchetypeId().getExtension().equals(codigo)) return e;
		return null;
	}

	@Test
	public void tiposDeDatoYRutasDeLosCodigos() {
		ReferenceModelManager rmm = new ReferenceModelManager("Urgencias", new InformacionManager());
		rmm.nuevoArquetipo(SINTOMA, "", "1", "");
		// As these calls use them, the arrays hold code, value, unit, covered text and a validity
		// flag; value "false" with no code turns into a BL.
		rmm.nuevoAtributo("at0002", new String[] { "", "false", "", "fiebre", "true" });
		rmm.nuevoAtributo("at0001", new String[] { "386661006#SNOMED-CT", "ac0001", "", "fiebre", "true" });
		// Value 3 with unit día turns into a PQ.
		rmm.nuevoAtributo("at0003", new String[] { "103335007", "3", "día", "de 3 días", "true" });
		rmm.añadirArquetipo();
		rmm.nuevoArquetipo(SINTOMA, "", "2", "");
		rmm.nuevoAtributo("at0001", new String[] { "49727002#SNOMED-CT", "ac0001", "", "tos", "true" });
		rmm.añadirArquetipo();

		Composition informe = rmm.getInforme();
		// las dos entradas de la zona quedan en una sola SECTION
		assertEquals(1, informe.getContent().size());
		assertEquals(2, ((Section) informe.getContent().get(0)).getMembers().size());
		assertEquals(Boolean.FALSE, ((BL) elemento(informe, "at0002").getValue()).isValue());
		// 3.0 is compared with zero tolerance, so the parsed number must be exact.
		PQ duracion = (PQ) elemento(informe, "at0003").getValue();
		assertEquals(3.0, duracion.getValue(), 0.0);
		assertEquals("día", duracion.getUnit());
		// un CV restringido por ac0001 toma el nombre de la terminología
		CDCV fiebre = (CDCV) elemento(informe, "at0001").getValue();
		assertEquals("386661006 SNOMED-CT Fiebre", fiebre.getCode() + " " + fiebre.getCodeSystemName() + " " + fiebre.getDisplayName().getValue());

		// la ruta lleva índice cuando hay varios hijos con el mismo código
		rmm.nuevoArquetipo("CEN-EN13606-ENTRY.Informacion.v1.adl", "", "3", "");
		String[] ruta = { "", "", "", "", "true" };
		// at0010 gives the code, and the at0013 call that follows writes that code's path into
		// position 1 of the array passed to it.
		rmm.nuevoAtributo("at0010", new String[] { "49727002#SNOMED-CT", "tos", "", "", "true" });
		rmm.nuevoAtributo("at0013", ruta);
		// tos belongs to the second Sintoma instance, hence index [1]; fiebre, added first, gets
		// [0].
		assertEquals("content[at0001]/members[at0001][1]/items[at0001]", ruta[1]);
		String[] otra = { "", "", "", "", "true" };
		rmm.nuevoAtributo("at0010", new String[] { "386661006#SNOMED-CT", "fiebre", "", "", "true" });
		rmm.nuevoAtributo("at0013", otra);
		assertEquals("content[at0001]/members[at0001][0]/items[at0001]", otra[1]);
	}

	// SECTION dentro de SECTION, escritas en el propio arquetipo, con la ranura en la de dentro
	static final String ANIDADO = "archetype (adl_version=1.4)\n\tCEN-EN13606-COMPOSITION.Anidado.v1\nconcept\n\t[at0000]\n"
			+ "language\n\toriginal_language = <[ISO_639-1::es]>\ndefinition\n\tCOMPOSITION[at0000] matches {\n"
			+ "\t\tcontent cardinality matches {0..*; unordered} matches {\n\t\t\tSECTION[at0001] matches {\n"
			+ "\t\t\t\tmembers cardinality matches {0..*; unordered} matches {\n\t\t\t\t\tSECTION[at0002] matches {\n"
			+ "\t\t\t\t\t\tmembers cardinality matches {0..*; unordered} matches {\n"
			+ "\t\t\t\t\t\t\tallow_archetype ENTRY[at0003] matches {\n\t\t\t\t\t\t\t\tinclude\n"
			+ "\t\t\t\t\t\t\t\t\tarchetype_id/value matches {/CEN-EN13606-ENTRY.Sintoma.v1/}\n"
			+ "\t\t\t\t\t\t\t}\n\t\t\t\t\t\t}\n\t\t\t\t\t}\n\t\t\t\t}\n\t\t\t}\n\t\t}\n\t}\n"
			+ "ontology\n\tterm_definitions = <\n\t\t[\"es\"] = <\n\t\t\titems = <\n"
			+ "\t\t\t\t[\"at0000\"] = <text = <\"Anidado\"> description = <\"Anidado\">>\n"
			+ "\t\t\t\t[\"at0001\"] = <text = <\"Fuera\"> description = <\"Fuera\">>\n"
			+ "\t\t\t\t[\"at0002\"] = <text = <\"Dentro\"> description = <\"Dentro\">>\n"
			+ "\t\t\t\t[\"at0003\"] = <text = <\"Síntoma\"> description = <\"Síntoma\">>\n"
			+ "\t\t\t>\n\t\t>\n\t>\n";

	@Test
	public void ranuraDosNivelesPorDebajoDeLaRaiz() throws Exception {
		// The parsed ADL is wrapped together with the file name it is known by.
		Arquetipo anidado = new Arquetipo(new ADLParser(ANIDADO).parse(), "CEN-EN13606-COMPOSITION.Anidado.v1.adl");
		ReferenceModelManager rmm = new ReferenceModelManager("Urgencias", null);
		rmm.nuevoArquetipo(SINTOMA, "", "1", "");
		rmm.nuevoAtributo("at0001", new String[] { "49727002#SNOMED-CT", "ac0001", "", "tos", "true" });
		Composition informe = rmm.getInforme();
		// crearPath receives the composition's root object, the report, the archetypes to place
		// and a starting index of 0.
		rmm.crearPath(anidado.obtenerObjeto(), informe, new ArrayList<String>(Arrays.asList(SINTOMA)), 0, anidado);
		// la rama creada llega al informe con la ENTRY y su valor
		assertEquals(1, informe.getContent().size());
		// The inner section's display name comes from the at0002 text in the inline ontology.
		assertEquals("Dentro", ((Section) ((Section) informe.getContent().get(0)).getMembers().get(0)).getName().getDisplayName().getValue());
		assertEquals("49727002", ((CDCV) elemento(informe, "at0001").getValue()).getCode());
	}
}
