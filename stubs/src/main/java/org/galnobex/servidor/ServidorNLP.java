/* Stand-in (stubs/): replaces the outside NLP server, which can't be had; only what the ServerAnnotator calls. */
package org.galnobex.servidor;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.apache.uima.UIMAFramework;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.Feature;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.impl.XmiCasSerializer;
import org.apache.uima.cas.text.AnnotationFS;
import org.apache.uima.resource.metadata.TypeSystemDescription;
import org.apache.uima.util.CasCreationUtils;
import org.apache.uima.util.XMLInputSource;
import org.galnobex.utils.Configuration;
import org.galnobex.utils.Utils;

/**
 * Clase ServidorNLP
 * Sustituto (stubs/) del servidor NLP externo al que se conecta el ServerAnnotator, que no
 * se puede conseguir. Atiende las conexiones una detrás de otra en 127.0.0.1 y
 * servidor.puerto: lee el texto del documento hasta el final de la entrada
 * (UTF-8), crea un CAS con el sistema de tipos del SAPRM y devuelve en XMI el mismo texto
 * con las anotaciones calculadas por reglas sencillas:
 *   - SentenceAnnotation: una por frase, terminada en punto (aunque no le siga un espacio);
 *     un punto entre dos dígitos es decimal y no cierra la frase.
 *   - TokenAnnotation (posTag, lemma): una por palabra, número ("36.3") o signo de puntuación,
 *     con etiquetas al estilo EAGLES (Fp, Fc, Fx, SPS00, CC, Z, DA0000, VMIP000, VMP0000,
 *     NC00000) sacadas de listas cortas de palabras y terminaciones.
 *   - PhraseAnnotation (labelPhrase): dentro de cada frase, los tokens seguidos nominales
 *     (NC, DA, Z) forman un "sn", los verbales un "grup-verb", y cada signo, preposición o
 *     conjunción es su propia frase con su posTag como etiqueta.
 */
public class ServidorNLP {

	private static final String SISTEMA_TIPOS = "descriptores/SAPRMTypeSystem.xml";
	private static final String FRASE = "org.galnobex.saprm.annotators.nlp.sentence.SentenceAnnotation";
	private static final String TOKEN = "org.galnobex.saprm.annotators.nlp.token.TokenAnnotation";
	private static final String SINTAGMA = "org.galnobex.saprm.annotators.nlp.phrase.PhraseAnnotation";

	private static final Set<String> PREPOSICIONES = conjunto("a", "ante", "bajo", "con", "contra", "de",
			"desde", "en", "entre", "hacia", "hasta", "para", "por", "según", "sin", "sobre", "tras", "del", "al");
	private static final Set<String> CONJUNCIONES = conjunto("y", "e", "o", "u", "ni", "pero");
	private static final Set<String> ARTICULOS = conjunto("el", "la", "los", "las", "un", "una", "unos", "unas", "lo");
	private static final Set<String> VERBOS = conjunto("es", "son", "está", "están", "ha", "han", "hay",
			"acude", "refiere", "presenta", "tiene", "niega");
	private static final String[] TERMINACIONES_VERBO = { "mos", "ron", "aba", "ía" };
	private static final String[] TERMINACIONES_PARTICIPIO = { "ado", "ido" };

	private static TypeSystemDescription tsd = null;

	/**
	 * Arranca el servidor y atiende conexiones para siempre.
	 * Un puerto dado como primer argumento tiene prioridad sobre servidor.puerto.
	 */
	public static void main(String[] args) throws Exception {
		String puerto = args.length > 0 ? args[0] : Configuration.getConstant("servidor.puerto");
		ServerSocket servidor = abrir(Integer.parseInt(puerto.trim()));
		servir(servidor);
	}

	/**
	 * Abre el socket de escucha, siempre en 127.0.0.1.
	 */
	private static ServerSocket abrir(int puerto) throws Exception {
		InetAddress local = InetAddress.getByAddress(new byte[] { 127, 0, 0, 1 });
		ServerSocket servidor = new ServerSocket(puerto, 50, local);
		Utils.log("I", "ServidorNLP: escuchando en " + local.getHostAddress() + ":" + servidor.getLocalPort());
		return servidor;
	}

	/**
	 * Atiende las conexiones una detrás de otra hasta que se cierra el socket de escucha.
	 * Un cliente que falla no para el servidor.
	 */
	private static void servir(ServerSocket servidor) {
		while (!servidor.isClosed()) {
			try (Socket cliente = servidor.accept()) {
				atender(cliente);
			} catch (SocketException e) {
				if (servidor.isClosed()) break;
				Utils.log("E", "ServidorNLP: " + e);
			} catch (Exception e) {
				Utils.log("E", "ServidorNLP: " + e);
			}
		}
		Utils.log("I", "ServidorNLP: parado");
	}

	/**
	 * Lee el texto del cliente, lo analiza y le devuelve el CAS en XMI.
	 */
	private static void atender(Socket cliente) throws Exception {
		InputStream entrada = cliente.getInputStream();
		String texto = new String(entrada.readAllBytes(), StandardCharsets.UTF_8);
		CAS cas = CasCreationUtils.createCas(sistemaTipos(), null, null);
		cas.setDocumentText(texto);
		int n = analizar(cas, texto);
		OutputStream salida = cliente.getOutputStream();
		XmiCasSerializer.serialize(cas, salida);
		salida.flush();
		Utils.log("I", "ServidorNLP: texto de " + texto.length() + " caracteres, " + n + " anotaciones");
	}

	private static synchronized TypeSystemDescription sistemaTipos() throws Exception {
		if (tsd == null) {
			URL url = ServidorNLP.class.getClassLoader().getResource(SISTEMA_TIPOS);
			if (url == null) throw new IllegalStateException("no se encuentra " + SISTEMA_TIPOS + " en el class path");
			tsd = UIMAFramework.getXMLParser().parseTypeSystemDescription(new XMLInputSource(url));
		}
		return tsd;
	}

	/**
	 * Añade al CAS frases, tokens y sintagmas. Devuelve el número de anotaciones creadas.
	 */
	private static int analizar(CAS cas, String texto) {
		Type tFrase = cas.getTypeSystem().getType(FRASE);
		Type tToken = cas.getTypeSystem().getType(TOKEN);
		Type tSintagma = cas.getTypeSystem().getType(SINTAGMA);
		Feature fPos = tToken.getFeatureByBaseName("posTag");
		Feature fLema = tToken.getFeatureByBaseName("lemma");
		Feature fEtiqueta = tSintagma.getFeatureByBaseName("labelPhrase");

		List<int[]> frases = frases(texto);
		List<int[]> tokens = tokens(texto);
		List<String> etiquetas = new ArrayList<String>();
		int n = 0;

		for (int[] f : frases) {
			cas.addFsToIndexes(cas.createAnnotation(tFrase, f[0], f[1]));
			n++;
		}
		for (int[] t : tokens) {
			String palabra = texto.substring(t[0], t[1]);
			String pos = etiqueta(palabra);
			etiquetas.add(pos);
			AnnotationFS a = cas.createAnnotation(tToken, t[0], t[1]);
			a.setStringValue(fPos, pos);
			a.setStringValue(fLema, lema(palabra, pos));
			cas.addFsToIndexes(a);
			n++;
		}

		// Sintagmas: dentro de cada frase se agrupan los tokens seguidos del mismo grupo
		for (int[] f : frases) {
			int inicio = -1, fin = -1;
			String grupo = null;
			for (int i = 0; i < tokens.size(); i++) {
				int[] t = tokens.get(i);
				if (t[0] < f[0] || t[1] > f[1]) continue;
				String pos = etiquetas.get(i);
				String g = grupo(pos);
				if (grupo != null && !grupo.equals(g)) {
					n += sintagma(cas, tSintagma, fEtiqueta, inicio, fin, grupo);
					grupo = null;
				}
				if (g == null) {
					n += sintagma(cas, tSintagma, fEtiqueta, t[0], t[1], pos);
				} else {
					if (grupo == null) inicio = t[0];
					grupo = g;
					fin = t[1];
				}
			}
			if (grupo != null) n += sintagma(cas, tSintagma, fEtiqueta, inicio, fin, grupo);
		}
		return n;
	}

	private static int sintagma(CAS cas, Type tipo, Feature etiqueta, int inicio, int fin, String valor) {
		AnnotationFS a = cas.createAnnotation(tipo, inicio, fin);
		a.setStringValue(etiqueta, valor);
		cas.addFsToIndexes(a);
		return 1;
	}

	/**
	 * Grupo del sintagma al que se une un token: "sn", "grup-verb", o null si es un signo,
	 * preposición o conjunción, que forma sintagma por sí solo.
	 */
	private static String grupo(String pos) {
		if (pos.startsWith("NC") || pos.startsWith("DA") || pos.equals("Z")) return "sn";
		if (pos.startsWith("V")) return "grup-verb";
		return null;
	}

	/**
	 * Límites [inicio, fin) de las frases: de su primer carácter que no es espacio hasta su
	 * punto incluido. El texto final sin punto es la última frase.
	 */
	private static List<int[]> frases(String texto) {
		List<int[]> frases = new ArrayList<int[]>();
		int inicio = -1;
		for (int i = 0; i < texto.length(); i++) {
			char c = texto.charAt(i);
			if (inicio < 0) {
				if (Character.isWhitespace(c)) continue;
				inicio = i;
			}
			if (c == '.' && !esDecimal(texto, i)) {
				frases.add(new int[] { inicio, i + 1 });
				inicio = -1;
			}
		}
		if (inicio >= 0) {
			int fin = texto.length();
			while (fin > inicio && Character.isWhitespace(texto.charAt(fin - 1))) fin--;
			frases.add(new int[] { inicio, fin });
		}
		return frases;
	}

	/**
	 * Un punto entre dos dígitos es separador decimal.
	 */
	private static boolean esDecimal(String texto, int i) {
		return i > 0 && i + 1 < texto.length()
				&& Character.isDigit(texto.charAt(i - 1)) && Character.isDigit(texto.charAt(i + 1));
	}

	/**
	 * Límites [inicio, fin) de los tokens: palabras (letras), números (dígitos con un punto
	 * decimal opcional) y cada signo de puntuación.
	 */
	private static List<int[]> tokens(String texto) {
		List<int[]> tokens = new ArrayList<int[]>();
		int i = 0, l = texto.length();
		while (i < l) {
			int c = texto.codePointAt(i);
			int j = i + Character.charCount(c);
			if (Character.isWhitespace(c)) {
				i = j;
				continue;
			}
			if (Character.isLetter(c)) {
				while (j < l && Character.isLetter(texto.codePointAt(j))) j += Character.charCount(texto.codePointAt(j));
			} else if (Character.isDigit(c)) {
				while (j < l && Character.isDigit(texto.charAt(j))) j++;
				if (j < l && texto.charAt(j) == '.' && esDecimal(texto, j)) {
					j++;
					while (j < l && Character.isDigit(texto.charAt(j))) j++;
				}
			}
			tokens.add(new int[] { i, j });
			i = j;
		}
		return tokens;
	}

	/**
	 * Etiqueta morfosintáctica (al estilo EAGLES) de un token.
	 */
	private static String etiqueta(String token) {
		if (token.equals(".")) return "Fp";
		if (token.equals(",")) return "Fc";
		int c = token.codePointAt(0);
		if (Character.isDigit(c)) return "Z";
		if (!Character.isLetter(c)) return "Fx";
		String p = token.toLowerCase(Locale.ROOT);
		if (PREPOSICIONES.contains(p)) return "SPS00";
		if (CONJUNCIONES.contains(p)) return "CC";
		if (ARTICULOS.contains(p)) return "DA0000";
		if (VERBOS.contains(p)) return "VMIP000";
		if (p.length() > 4) {
			for (String t : TERMINACIONES_PARTICIPIO) if (p.endsWith(t)) return "VMP0000";
			for (String t : TERMINACIONES_VERBO) if (p.endsWith(t)) return "VMIP000";
		}
		return "NC00000";
	}

	/**
	 * Lema: la palabra en minúsculas; a los nombres en plural (s tras vocal) se les quita la s.
	 * No se cuenta la i ni la u sin tilde, para dejar en paz "dosis", "crisis" o "virus".
	 */
	private static String lema(String token, String pos) {
		String p = token.toLowerCase(Locale.ROOT);
		if (pos.equals("NC00000") && p.length() > 3 && p.endsWith("s")
				&& "aeoáéíóú".indexOf(p.charAt(p.length() - 2)) >= 0)
			return p.substring(0, p.length() - 1);
		return p;
	}

	private static Set<String> conjunto(String... palabras) {
		return new HashSet<String>(Arrays.asList(palabras));
	}
}
