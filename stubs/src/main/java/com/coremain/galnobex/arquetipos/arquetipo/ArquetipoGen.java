/* Stand-in (stubs/): replaces the outside archetype and terminology library, which can't be had; only the members SAPRM calls. */
package com.coremain.galnobex.arquetipos.arquetipo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.galnobex.utils.Configuration;
import org.openehr.am.archetype.Archetype;
import org.openehr.am.archetype.assertion.Assertion;
import org.openehr.am.archetype.constraintmodel.ArchetypeSlot;
import org.openehr.am.archetype.constraintmodel.CAttribute;
import org.openehr.am.archetype.constraintmodel.CComplexObject;
import org.openehr.am.archetype.constraintmodel.CObject;
import org.openehr.am.archetype.constraintmodel.CPrimitiveObject;
import org.openehr.am.archetype.constraintmodel.ConstraintRef;
import org.openehr.am.archetype.constraintmodel.primitive.CInteger;
import org.openehr.am.archetype.constraintmodel.primitive.CPrimitive;
import org.openehr.am.archetype.constraintmodel.primitive.CReal;
import org.openehr.am.archetype.constraintmodel.primitive.CString;
import org.openehr.am.archetype.ontology.ArchetypeTerm;
import org.openehr.am.archetype.ontology.OntologyBinding;
import org.openehr.am.archetype.ontology.OntologyBindingItem;
import org.openehr.am.archetype.ontology.TermBindingItem;
import org.openehr.rm.support.basic.Interval;

import com.coremain.galnobex.arquetipos.GestorArquetipos;

/**
 * Arquetipo ADL ya leído y las consultas sobre él.
 * Un campo es el código at de un nodo. Los arquetipos se nombran por su fichero (con ".adl").
 */
public class ArquetipoGen {

	private static final String IDIOMA = "es";

	private final Archetype arquetipo;
	private final String nombreFichero;

	protected ArquetipoGen(Archetype arquetipo, String nombreFichero) {
		this.arquetipo = arquetipo;
		this.nombreFichero = nombreFichero;
	}

	/**
	 * Copia que comparte el arquetipo leído y el nombre del fichero.
	 */
	protected ArquetipoGen(ArquetipoGen otro) {
		this(otro.arquetipo, otro.nombreFichero);
	}

	/**
	 * Definición (nodo raíz) del arquetipo.
	 */
	public CComplexObject obtenerObjeto() {
		return arquetipo.getDefinition();
	}

	public String getNombreFichero() {
		return nombreFichero;
	}

	/**
	 * Identificador del arquetipo (archetype_id).
	 */
	public String getNombreArquetipo() {
		return arquetipo.getArchetypeId().getValue();
	}

	/**
	 * Camino de slots desde obj hasta el arquetipo nombre, recorriendo los arquetipos incluidos.
	 * Cada entrada es el fichero incluido, o "fichero#min max" con conCardinalidad (max -1 si no tiene límite).
	 * @return lista + el camino encontrado, o lista vacía si no se encuentra.
	 */
	public List<String> buscarPathLista(CComplexObject obj, String nombre, List<String> lista, boolean conCardinalidad) {
		return buscarPath(obj, nombre, lista, conCardinalidad, new HashSet<String>());
	}

	private List<String> buscarPath(CComplexObject obj, String nombre, List<String> lista, boolean conCardinalidad, Set<String> visitados) {
		for (CObject nodo : nodos(obj)) {
			if (!(nodo instanceof ArchetypeSlot)) continue;
			for (String incluido : incluidos((ArchetypeSlot) nodo)) {
				List<String> nueva = new ArrayList<String>(lista);
				nueva.add(conCardinalidad ? incluido + "#" + cardinalidad(nodo) : incluido);
				if (incluido.equalsIgnoreCase(nombre)) return nueva;
				if (visitados.add(incluido.toLowerCase())) {
					ArquetipoGen arq = GestorArquetipos.ObtenerArquetipo(incluido);
					if (arq != null) {
						List<String> r = buscarPath(arq.obtenerObjeto(), nombre, nueva, conCardinalidad, visitados);
						if (!r.isEmpty()) return r;
					}
				}
			}
		}
		return new ArrayList<String>();
	}

	/**
	 * Indica si algún slot de este arquetipo (sin bajar a los incluidos) incluye el arquetipo nombre.
	 */
	public boolean incluyeArquetipo(String nombre) {
		for (CObject nodo : nodos(obtenerObjeto())) {
			if (nodo instanceof ArchetypeSlot) {
				for (String incluido : incluidos((ArchetypeSlot) nodo)) {
					if (incluido.equalsIgnoreCase(nombre)) return true;
				}
			}
		}
		return false;
	}

	/**
	 * Indica si el campo es un ELEMENT o un slot.
	 */
	public boolean esElemento(String campo) {
		return buscarNodo(campo) != null;
	}

	/**
	 * Tipo del campo: "Arc" para un slot; para un ELEMENT, según el tipo de su valor
	 * (Boolean, Coded, Text o el nombre del tipo); "" si no existe.
	 */
	public String buscarTipoCampo(String campo) {
		CObject nodo = buscarNodo(campo);
		if (nodo == null) return "";
		if (nodo instanceof ArchetypeSlot) return "Arc";
		CObject valor = valorDe(nodo);
		if (valor == null) return "";
		String tipo = valor.getRmTypeName();
		if (tipo.equalsIgnoreCase("BL")) return "Boolean";
		if (tipo.equalsIgnoreCase("CV")) return "Coded";
		if (tipo.equalsIgnoreCase("ST")) return "Text";
		return tipo;
	}

	/**
	 * Primer arquetipo incluido por el slot campo; "" si el campo no es un slot.
	 */
	public String buscarArquetipoCampo(String campo) {
		CObject nodo = buscarNodo(campo);
		if (nodo instanceof ArchetypeSlot) {
			List<String> lista = incluidos((ArchetypeSlot) nodo);
			if (!lista.isEmpty()) return lista.get(0);
		}
		return "";
	}

	/**
	 * Código at del ELEMENT cuyo texto es nombre (sin distinguir mayúsculas); null si no hay.
	 */
	public String buscarCampoPorNombre(String nombre) {
		for (String campo : obtenerCampos()) {
			String texto = buscarDefinicion(campo);
			if (texto != null && texto.equalsIgnoreCase(nombre)) return campo;
		}
		return null;
	}

	/**
	 * Texto del código at en la ontología; null si no hay.
	 */
	public String buscarDefinicion(String codigo) {
		if (codigo == null) return null;
		ArchetypeTerm termino = arquetipo.getOntology().termDefinition(IDIOMA, codigo);
		return termino == null ? null : termino.getText();
	}

	/**
	 * Código enlazado al código at en la terminología principal; null si no hay.
	 */
	public String buscarCodigoPrincipal(String codigo) {
		String principal = Configuration.getConstant("terminologia.principal");
		for (String[] enlace : enlaces()) {
			if (enlace[0].equalsIgnoreCase(principal) && enlace[1].equalsIgnoreCase(codigo)) return enlace[2];
		}
		return null;
	}

	/**
	 * Enlaces del código at en las otras terminologías (terminología, código); null si no hay.
	 */
	public HashMap<String, String> buscarOtherBinding(String codigo) {
		String principal = Configuration.getConstant("terminologia.principal");
		HashMap<String, String> r = new HashMap<String, String>();
		for (String[] enlace : enlaces()) {
			if (!enlace[0].equalsIgnoreCase(principal) && enlace[1].equalsIgnoreCase(codigo)) r.put(enlace[0], enlace[2]);
		}
		return r.isEmpty() ? null : r;
	}

	/**
	 * Para un código de terminología: el texto del código at enlazado a él; si no lo hay, el código ac
	 * que restringe un campo CV del arquetipo; si tampoco, "".
	 */
	public String buscarTerminoPorCodigo(String codigo) {
		for (String[] enlace : enlaces()) {
			if (enlace[2].equalsIgnoreCase(codigo)) {
				String texto = buscarDefinicion(enlace[1]);
				if (texto != null) return texto;
			}
		}
		for (CObject nodo : nodos(obtenerObjeto())) {
			if (nodo instanceof ConstraintRef) return ((ConstraintRef) nodo).getReference();
		}
		return "";
	}

	/**
	 * Unidad para un campo PQ: la permitida igual a unidad, con la grafía del arquetipo; si el arquetipo
	 * no la tiene, unidad tal cual. Para otros campos, unidad ("" si es null).
	 */
	public String buscarUnit(String campo, String unidad) {
		String r = unidad == null ? "" : unidad;
		CObject valor = valorDe(buscarNodo(campo));
		if (valor == null || !valor.getRmTypeName().equalsIgnoreCase("PQ")) return r;
		CPrimitive unidades = primitivoDe(valor, "units");
		if (unidades instanceof CString && ((CString) unidades).getList() != null) {
			for (String u : ((CString) unidades).getList()) {
				if (u.equalsIgnoreCase(r)) return u;
			}
		}
		return r;
	}

	/**
	 * Comprueba el valor contra la restricción ADL del campo: "true" o "false".
	 * PQ, INT y REAL deben ser un número dentro del intervalo (si lo hay); BL, "true" o "false".
	 * Cualquier otro caso, campo desconocido o valor vacío: "true".
	 */
	public String validarCampo(String campo, String valor) {
		if (valor == null || valor.equals("")) return "true";
		CObject obj = valorDe(buscarNodo(campo));
		if (obj == null) return "true";
		String tipo = obj.getRmTypeName();
		if (tipo.equalsIgnoreCase("BL")) {
			return String.valueOf(valor.equalsIgnoreCase("true") || valor.equalsIgnoreCase("false"));
		}
		if (tipo.equalsIgnoreCase("PQ") || tipo.equalsIgnoreCase("INT") || tipo.equalsIgnoreCase("REAL")) {
			double numero;
			try {
				numero = Double.parseDouble(valor.trim());
			} catch (NumberFormatException e) {
				return "false";
			}
			CPrimitive restriccion = primitivoDe(obj, "value");
			Interval<?> intervalo = null;
			if (restriccion instanceof CReal) intervalo = ((CReal) restriccion).getInterval();
			else if (restriccion instanceof CInteger) intervalo = ((CInteger) restriccion).getInterval();
			return String.valueOf(dentro(intervalo, numero));
		}
		return "true";
	}

	/**
	 * Códigos at de todos los ELEMENT, en el orden de la definición.
	 */
	public List<String> obtenerCampos() {
		List<String> r = new ArrayList<String>();
		for (CObject nodo : nodos(obtenerObjeto())) {
			if (esElement(nodo)) r.add(nodo.getNodeId());
		}
		return r;
	}

	/**
	 * Código at del ELEMENT enlazado (term_bindings) al código de terminología; "" si no hay.
	 */
	public String buscarCampoPorCodigo(String codigo) {
		List<String> campos = obtenerCampos();
		for (String[] enlace : enlaces()) {
			if (enlace[2].equalsIgnoreCase(codigo) && campos.contains(enlace[1])) return enlace[1];
		}
		return "";
	}

	// ---- auxiliares ----

	/**
	 * Todos los nodos bajo raiz (incluida), en orden de la definición.
	 */
	private List<CObject> nodos(CObject raiz) {
		List<CObject> r = new ArrayList<CObject>();
		if (raiz == null) return r;
		r.add(raiz);
		if (raiz instanceof CComplexObject) {
			for (CAttribute atributo : ((CComplexObject) raiz).getAttributes()) {
				for (CObject hijo : atributo.getChildren()) {
					r.addAll(nodos(hijo));
				}
			}
		}
		return r;
	}

	private boolean esElement(CObject nodo) {
		return nodo instanceof CComplexObject && nodo.getRmTypeName().equalsIgnoreCase("ELEMENT");
	}

	/**
	 * ELEMENT o slot con el código campo; null si no hay.
	 */
	private CObject buscarNodo(String campo) {
		if (campo == null) return null;
		for (CObject nodo : nodos(obtenerObjeto())) {
			if ((esElement(nodo) || nodo instanceof ArchetypeSlot) && campo.equalsIgnoreCase(nodo.getNodeId())) return nodo;
		}
		return null;
	}

	/**
	 * Restricción del valor (atributo value) de un ELEMENT; null si no hay.
	 */
	private CObject valorDe(CObject elemento) {
		if (!esElement(elemento)) return null;
		CAttribute atributo = ((CComplexObject) elemento).getAttribute("value");
		if (atributo == null || atributo.getChildren().isEmpty()) return null;
		return atributo.getChildren().get(0);
	}

	/**
	 * Restricción primitiva del atributo de obj; null si no hay.
	 */
	private CPrimitive primitivoDe(CObject obj, String nombreAtributo) {
		if (!(obj instanceof CComplexObject)) return null;
		CAttribute atributo = ((CComplexObject) obj).getAttribute(nombreAtributo);
		if (atributo == null) return null;
		for (CObject hijo : atributo.getChildren()) {
			if (hijo instanceof CPrimitiveObject) return ((CPrimitiveObject) hijo).getItem();
		}
		return null;
	}

	private boolean dentro(Interval<?> intervalo, double numero) {
		if (intervalo == null) return true;
		if (!intervalo.isLowerUnbounded() && intervalo.getLower() != null) {
			double inf = ((Number) intervalo.getLower()).doubleValue();
			if (numero < inf || (numero == inf && !intervalo.isLowerIncluded())) return false;
		}
		if (!intervalo.isUpperUnbounded() && intervalo.getUpper() != null) {
			double sup = ((Number) intervalo.getUpper()).doubleValue();
			if (numero > sup || (numero == sup && !intervalo.isUpperIncluded())) return false;
		}
		return true;
	}

	/**
	 * Ficheros que incluye el slot, sacados de "archetype_id/value matches {/X.v1/}" como "X.v1.adl".
	 */
	private List<String> incluidos(ArchetypeSlot slot) {
		List<String> r = new ArrayList<String>();
		if (slot.getIncludes() == null) return r;
		for (Assertion a : slot.getIncludes()) {
			String expresion = a.getStringExpression();
			int pos = expresion == null ? -1 : expresion.indexOf("{/");
			if (pos > -1) r.add(expresion.substring(pos + 2, expresion.length() - 1).replace("/", ".adl"));
		}
		return r;
	}

	/**
	 * "min max" de las ocurrencias del nodo; max -1 si no tiene límite.
	 */
	private String cardinalidad(CObject nodo) {
		Interval<Integer> ocurrencias = nodo.getOccurrences();
		int min = 0;
		int max = -1;
		if (ocurrencias != null) {
			if (ocurrencias.getLower() != null) min = ocurrencias.getLower();
			if (!ocurrencias.isUpperUnbounded() && ocurrencias.getUpper() != null) max = ocurrencias.getUpper();
		}
		return min + " " + max;
	}

	/**
	 * Enlaces de términos del arquetipo como {terminología, código at, código}.
	 * Los términos llegan como "[SNOMED-CT::386661006]".
	 */
	private List<String[]> enlaces() {
		List<String[]> r = new ArrayList<String[]>();
		List<OntologyBinding> lista = arquetipo.getOntology().getTermBindingList();
		if (lista == null) return r;
		for (OntologyBinding enlace : lista) {
			for (OntologyBindingItem item : enlace.getBindingList()) {
				if (!(item instanceof TermBindingItem)) continue;
				for (String termino : ((TermBindingItem) item).getTerms()) {
					String t = termino.trim();
					if (t.startsWith("[") && t.endsWith("]")) t = t.substring(1, t.length() - 1);
					int pos = t.indexOf("::");
					r.add(new String[] { enlace.getTerminology(), item.getCode(), pos > -1 ? t.substring(pos + 2) : t });
				}
			}
		}
		return r;
	}
}
