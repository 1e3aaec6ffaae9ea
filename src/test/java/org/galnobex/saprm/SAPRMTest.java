/*
 * Runs notes through the whole analysis and checks what comes out. It covers the XML, dAdl and
 * console outputs that SAPRM.main writes from a note file, and the dAdl string the ANALYZE_TEXT
 * service returns without touching the folder. It also checks the annotations left in the JCas by
 * the inherited analizar helper. Most expected counts and codes derive from NOTA, so editing that
 * text shifts several assertions at once. The last test points the server port property at a port
 * where nothing listens, then restores it in a finally block so its closing check reaches the real
 * server again.
 */
package org.galnobex.saprm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.uima.jcas.JCas;
import org.galnobex.saprm.annotators.nlp.sentence.SentenceAnnotation;
import org.galnobex.saprm.annotators.types.arquetipo.ArquetipoAnnotation;
import org.galnobex.saprm.annotators.types.arquetipo.CampoArquetipoAnnotation;
import org.galnobex.saprm.result.IResult;
import org.galnobex.saprm.result.ResultManager;
import org.junit.Test;

/**
 * El SAPRM, por la línea de comandos (SAPRM.main) y por el servicio
 * (INT004_SIIE_SAPRM), con el servidor NLP en marcha.
 */
public class SAPRMTest extends PruebaSAPRM {

	/**
	 * Four-zone note with one "Zona" command sentence per zone, each ending in a newline; its 38.5
	 * temperature, 400 mg dose and 8-hour interval are the values the output tests search for.
	 */
	static final String NOTA = "Zona Subjetivo. Paciente que acude por tos y fiebre de 2 días de evolución. Refiere dolor de garganta.\n"
			+ "Zona Objetivo. Buen estado general. Tos sin estertores. Temperatura 38.5 grados. No petequias.\n"
			+ "Zona Impresión. Catarro.\n"
			+ "Zona Plan. Ibuprofeno 400 mg cada 8 horas. Reposo.\n";

	/**
	 * Captures everything r prints to System.out by swapping in a PrintStream over a byte buffer;
	 * the finally puts the previous stream back even if r throws, so a failing test does not leave
	 * later output swallowed.
	 */
	private static String salidaDe(Runnable r) {
		PrintStream antes = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			r.run();
		} finally {
			System.setOut(antes);
		}
		return out.toString();
	}

	/**
	 * Returns the first field annotation whose attribute name matches exactly, in the order the
	 * inherited anotaciones helper lists them, or null when none matches.
	 */
	private static CampoArquetipoAnnotation campo(JCas jcas, String atributo) {
		for (CampoArquetipoAnnotation c : PruebaSAPRM.<CampoArquetipoAnnotation>anotaciones(jcas, CampoArquetipoAnnotation.type))
			if (c.getAtributo().equals(atributo)) return c;
		return null;
	}

	@Test
	public void notaAXML() throws Exception {
		escribir("nota.txt", NOTA);
		// Arguments as these tests use them: note file, output file, report name and output
		// format.
		SAPRM.main(new String[] { "nota.txt", "nota1.xml", "Urgencias", "XML" });
		String xml = leer("nota1.xml");
		// Splitting on the opening tag gives one more piece than there are tags, hence the minus
		// one; NOTA yields ten archetype elements.
		assertEquals(10, xml.split("<arquetipo ").length - 1);
		assertTrue(xml.contains("<arquetipo nombre=\"CEN-EN13606-ENTRY.Temperatura.v1.adl\""));
		assertTrue(xml.contains("codigoatributo=\"at0001\" codigodato=\"386725007\" valor=\"38.5\" unidad=\"Cel\""));
		assertTrue(xml.contains("atributo=\"Fármaco\" codigoatributo=\"at0001\" codigodato=\"387207008#SNOMED-CT\""));
		assertTrue(xml.contains("atributo=\"Dosis\" codigoatributo=\"at0002\" codigodato=\"398232005\" valor=\"400\" unidad=\"mg\""));
		assertTrue(xml.contains("atributo=\"Diagnóstico\" codigoatributo=\"at0001\" codigodato=\"82272006#SNOMED-CT\""));
		// dos resultados abiertos a la vez escriben cada uno su fichero
		JCas jcas = analizar(NOTA);
		// Both results are obtained before either is finished, so each must keep its own target
		// file; the list gives folder, file name and report name.
		IResult a = ResultManager.obtain("XML", Arrays.asList(carpeta.getPath(), "a.xml", "Urgencias"), jcas);
		IResult b = ResultManager.obtain("XML", Arrays.asList(carpeta.getPath(), "b.xml", "Urgencias"), jcas);
		a.finish();
		b.finish();
		// Each file must match the command-line output exactly, so obtain-then-finish and
		// SAPRM.main produce the same XML from the same note.
		assertEquals(xml, leer("a.xml"));
		assertEquals(xml, leer("b.xml"));
	}

	@Test
	public void notaADAdl() throws Exception {
		escribir("nota.txt", NOTA);
		SAPRM.main(new String[] { "nota.txt", "nota.dadl", "Urgencias", "dAdl" });
		String dadl = leer("nota.dadl");
		assertTrue(dadl.startsWith("archetype_id = (II) <"));
		// una SECTION por zona con todas sus ENTRY, más la genérica y la de información
		assertEquals(4, dadl.split("\\(SECTION\\)").length - 1);
		// Eleven ENTRY nodes against ten archetype elements in the XML; the information entry
		// checked below also appears as an ENTRY here.
		assertEquals(11, dadl.split("\\(ENTRY\\)").length - 1);
		assertTrue(dadl.contains("root = <\"CEN-EN13606-SECTION.Subjetivo.v1\">"));
		assertTrue(dadl.contains("root = <\"CEN-EN13606-SECTION.Plan.v1\">"));
		// The PQ block is matched together with its newline and indentation, so any change in how
		// the dAdl writer indents breaks this check.
		assertTrue(dadl.contains("value = (PQ) <\n                            unit = <\"Cel\">\n                            value = <38.5>"));
		assertTrue(dadl.contains("value = <\"Fiebre\">"));
		// entrada de información: texto original, zonas, códigos con su ruta y estado del informe
		assertTrue(dadl.contains("root = <\"CEN-EN13606-ENTRY.Informacion.v1\">"));
		assertTrue(dadl.contains("value = <\"Zona Impresión. Catarro.\">"));
		assertTrue(dadl.contains("value = <\"content[at0003]/members[at0001]/items[at0001]\">"));
		assertTrue(dadl.contains("value = <\"analizado\">"));
	}

	@Test
	public void notaAConsola() throws Exception {
		escribir("nota.txt", NOTA);
		// An empty output file name with format CL makes main print the result, which salidaDe
		// captures.
		String salida = salidaDe(() -> SAPRM.main(new String[] { "nota.txt", "", "Urgencias", "CL" }));
		assertTrue(salida.contains("arquetipo: nombre=CEN-EN13606-ENTRY.Diagnostico.v1.adl "));
		assertTrue(salida.contains("campo: atributo=Diagnóstico codigoatributo=at0001 codigodato=82272006#SNOMED-CT "));
		assertTrue(salida.contains("campo: atributo=Frecuencia codigoatributo=at0004 codigodato=307468000 valor=8 unidad=h "));
	}

	@Test
	public void sinArgumentosAnalizaLaNotaDeEjemplo() throws Exception {
		// With no arguments main still writes nota.xml and prints a summary; the Iniston, 36.3 and
		// schedule values come from that default input, not from NOTA.
		String salida = salidaDe(() -> SAPRM.main(new String[0]));
		String xml = leer("nota.xml");
		assertTrue(xml.contains("texto=\"Iniston\""));
		assertTrue(xml.contains("valor=\"36.3\" unidad=\"Cel\""));
		assertTrue(xml.contains("atributo=\"Pauta\" codigoatributo=\"at0003\" codigodato=\"307430002\" valor=\"mañana tarde noche\""));
		assertTrue(salida.contains(" - Zonas: 4"));
		// una nota con los comandos en minúsculas se analiza a ella misma
		assertEquals("tos", campo(analizar("zona subjetivo. tos."), "Síntoma").getCoveredText());
	}

	@Test
	public void servicioDevuelveDAdlSinFichero() throws Exception {
		// Counts the folder entries first, so the end of the test can show that neither service
		// call created a file.
		int ficheros = carpeta.list().length;
		// The three-argument call and the two-argument overload must both pass the same dAdl
		// checks in the loop below.
		String tres = new SAPRM().ANALYZE_TEXT("Urgencias", NOTA, "");
		String dos = new SAPRM().ANALYZE_TEXT("Urgencias", NOTA);
		for (String dadl : new String[] { tres, dos }) {
			assertTrue(dadl.startsWith("archetype_id = (II) <"));
			assertTrue(dadl.contains("root = <\"CEN-EN13606-COMPOSITION.Urgencias.v1\">"));
			assertTrue(dadl.contains("value = <38.5>"));
		}
		assertEquals(ficheros, carpeta.list().length);
	}

	@Test
	public void negacionYPalabraClave() {
		JCas jcas = analizar("Zona Subjetivo. Sin fiebre. Zona Objetivo. Afebril.");
		// "Sin fiebre" yields a Presencia field over the word fiebre with value "false", so the
		// negation is stored as a value rather than by dropping the finding.
		CampoArquetipoAnnotation presencia = campo(jcas, "Presencia");
		assertEquals("fiebre", presencia.getCoveredText());
		assertEquals("false", presencia.getValor());
		// Afebril is a keyword that fills the Fiebre field by itself, with the negative value it
		// carries.
		CampoArquetipoAnnotation fiebre = campo(jcas, "Fiebre");
		assertEquals("Afebril", fiebre.getCoveredText());
		assertEquals("false", fiebre.getValor());
	}

	@Test
	public void datosSinAsignarAlGenerico() {
		// A one-element array lets the lambda hand the JCas out, since a local captured by a
		// lambda must be effectively final.
		JCas[] jcas = new JCas[1];
		String salida = salidaDe(() -> jcas[0] = analizar("Zona Objetivo. Tos seca. Paciente colaborador, eupneico. Sin signos de distrés respiratorio."));
		// todos los pendientes llegan al genérico, no solo el primero
		assertTrue(salida.contains(" - Datos sin asignar: 2"));
		// "seca" is attached as the Comentario value of the preceding Tos instead of going to the
		// generic archetype.
		assertEquals("seca", campo(jcas[0], "Comentario").getValor());
		List<String> genericos = new ArrayList<String>();
		for (CampoArquetipoAnnotation c : PruebaSAPRM.<CampoArquetipoAnnotation>anotaciones(jcas[0], CampoArquetipoAnnotation.type))
			if (c.getAtributo().equals("Genérico Objetivo")) genericos.add(c.getCoveredText());
		// The expected list fixes both which words reach the "Genérico Objetivo" fields and the
		// order in which they appear.
		assertEquals("[Paciente colaborador, eupneico, signos]", genericos.toString());
	}

	@Test
	public void valorFueraDeRango() throws Exception {
		// 50 degrees is outside the accepted temperature range: the value is kept as written but
		// the field is marked not valid.
		JCas jcas = analizar("Zona Objetivo. Temperatura 50 grados.");
		CampoArquetipoAnnotation t = campo(jcas, "Temperatura corporal");
		assertEquals("50", t.getValor());
		assertEquals("false", t.getValido());
		String dadl = new SAPRM().ANALYZE_TEXT("Urgencias", "Zona Objetivo. Temperatura 50 grados.", "");
		// In the dAdl, the value "50" must appear after the at0019 extension, and an at0018
		// extension must also be present.
		int i = dadl.indexOf("extension = <\"at0019\">");
		assertTrue(dadl.contains("extension = <\"at0018\">"));
		assertTrue(i > 0 && dadl.indexOf("value = <\"50\">", i) > i);
	}

	@Test
	public void servidorCaidoTerminaSinError() throws Exception {
		String puerto = System.getProperty("servidor.puerto");
		// Binding to port 0 gets a free port from the operating system; closing it straight away
		// leaves a port where nothing listens.
		ServerSocket libre = new ServerSocket(0);
		System.setProperty("servidor.puerto", Integer.toString(libre.getLocalPort()));
		libre.close();
		try {
			JCas jcas = analizar(NOTA);
			assertNotNull(jcas);
			// With the server unreachable, analysis still returns a JCas, only with no sentences
			// and no archetypes.
			assertEquals(0, jcas.getAnnotationIndex(SentenceAnnotation.type).size());
			List<ArquetipoAnnotation> arqs = anotaciones(jcas, ArquetipoAnnotation.type);
			assertTrue(arqs.isEmpty());
		} finally {
			// Restored in finally, so a failed assertion above does not leave the wrong port for
			// later analyses.
			System.setProperty("servidor.puerto", puerto);
		}
		// Once the port is restored, the same note yields sentences again, so the empty result
		// above came only from the unreachable server.
		assertFalse(analizar(NOTA).getAnnotationIndex(SentenceAnnotation.type).size() == 0);
	}
}
