/*
 * Assembles an ISO 13606 extract tree, rooted at a Composition, from ADL archetypes while a report
 * is being read. The constructor builds the root from the report-type archetype. Then, for each
 * archetype instance, nuevoArquetipo creates a fresh node, nuevoAtributo builds each value Element
 * with its ADL ancestors and merges that chain into the fresh node, and añadirArquetipo grafts the
 * node into the root through the slot path that leads to its archetype. Merging relies on node ids
 * stored in each II extension, so nodes that share an id are joined rather than duplicated.
 * limpiar strips the per-instance ids once building ends, and print logs the tree.
 */
package org.galnobex.saprm.result.dadl;

import com.coremain.galnobex.arquetipos.GestorArquetipos;
import com.coremain.galnobex.arquetipos.arquetipo.Arquetipo;
import com.coremain.galnobex.terminologia.GestorTerminologia;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.openehr.am.archetype.assertion.Assertion;
import org.openehr.am.archetype.constraintmodel.ArchetypeSlot;
import org.openehr.am.archetype.constraintmodel.CAttribute;
import org.openehr.am.archetype.constraintmodel.CComplexObject;
import org.openehr.am.archetype.constraintmodel.CObject;
import org.galnobex.saprm.annotators.utils.CommandsManager;
import org.galnobex.siie.iso13606.rm.ANY;
import org.galnobex.siie.iso13606.rm.CDCV;
import org.galnobex.siie.iso13606.rm.Cluster;
import org.galnobex.siie.iso13606.rm.Composition;
import org.galnobex.siie.iso13606.rm.Content;
import org.galnobex.siie.iso13606.rm.Element;
import org.galnobex.siie.iso13606.rm.Entry;
import org.galnobex.siie.iso13606.rm.II;
import org.galnobex.siie.iso13606.rm.Item;
import org.galnobex.siie.iso13606.rm.RecordComponent;
import org.galnobex.siie.iso13606.rm.ST;
import org.galnobex.siie.iso13606.rm.Section;
import org.galnobex.utils.Configuration;
import org.galnobex.utils.Utils;

/**
 * One instance holds the state of one report: the public building methods read and write the
 * fields below (current archetype, current node, instance ids, last stored code). Calls for a
 * report must therefore come in the order nuevoArquetipo, then nuevoAtributo for each value, then
 * añadirArquetipo, repeated for each archetype.
 */
public class ReferenceModelManager {

	/**
	 * Report type given to the constructor; nuevoArquetipo ignores an archetype whose name equals
	 * it ignoring case, and it is passed to every gestor call.
	 */
	private String tipoInforme = "";
	/**
	 * Archetype of the report root; añadirArquetipo searches its constraint tree for the slot path
	 * of each finished archetype.
	 */
	private Arquetipo arqInforme = null;
	/**
	 * Root of the tree being built; set once in the constructor and only grown afterwards.
	 */
	public Composition informe = null;
	/**
	 * Archetype of the instance being read. It is null before the first nuevoArquetipo and after a
	 * name that GestorArquetipos could not load, and while it is null nuevoAtributo does nothing.
	 */
	private Arquetipo arqActual = null;
	/**
	 * Also compared, without ".adl", with node roots in existe, and parsed by crearNodo() to find
	 * the RM class.
	 */
	private String arquetipoActual = ""; //nombre del arquetipo
	/**
	 * Node built for the current archetype instance; values are merged into it, and at the end of
	 * the slot path crearPath copies its children into the tree.
	 */
	private RecordComponent nodoActual = null; 
	/**
	 * Instance id of the current archetype; añadirCampos writes it into the identifierName of each
	 * II it creates, and an empty value leaves identifierName unset.
	 */
	private String idAct = "";
	/**
	 * Instance id of the archetype read before the current one; nuevoArquetipo shifts it from
	 * idAct.
	 */
	private String idAnt = "";
	/**
	 * Set together with EsHijo by nuevoArquetipo; when it is non-empty and EsHijo holds,
	 * añadirArquetipo appends the current archetype to the slot path.
	 */
	private String campoPadre = "";
	/**
	 * Parent instance id passed to nuevoArquetipo; existe compares it with the identifierName of
	 * existing nodes.
	 */
	private String idPadre = "";
	/**
	 * True only when the new archetype names as its parent the instance read just before it.
	 */
	private boolean EsHijo = false;
	/**
	 * Gates the Utils.log tracing inside the building methods; print logs regardless.
	 */
	private boolean debug = false;
	/**
	 * Holds only the part before '#' of a coded value, e.g. "123#SCT" gives "123"; it stays empty
	 * until the gestor first asks for it.
	 */
	private String codigoSnomed = ""; // cs para buscar el path 
	/**
	 * Each entry counts one occurrence already handed out, so a code seen twice resolves to its
	 * second match on the second lookup.
	 */
	private List<String> identificados = new ArrayList<String>(); // lista de snomed identificados

	/**
	 * May be null; every call through it is guarded, and without it no gestor actions run.
	 */
	private IReportManager gestor;

	// Constructor, crear arquetipo informe
	public ReferenceModelManager( String tipoInforme, IReportManager gestor) { 
		this.tipoInforme = tipoInforme;
		this.gestor = gestor;
		// The report type is first mapped to an archetype file name and then loaded; añadirCampos
		// uses arqInforme directly, so the type must resolve to a loadable archetype.
		String nombre = CommandsManager.obtenerArquetipo(tipoInforme);
		this.arqInforme = GestorArquetipos.ObtenerArquetipo(nombre);

		// crear informe
		this.informe = new Composition();
		// The root takes node id at0000, the archetype root, and because idAct is still empty its
		// II gets no identifierName.
		añadirCampos(informe, arqInforme, "at0000");
	}

	// Crear nuevo arquetipo
	public void nuevoArquetipo( String arquetipo, String campo, String id, String idpadre ) {

		// Must run before the values of each archetype instance. A name equal to the report type
		// is skipped because the constructor already built that root, and in that case no field
		// changes.
		if (this.debug) Utils.log("nuevoArquetipo "+arquetipo+"-"+campo+"-"+id+"-"+idpadre+"-"+idAnt+"-");

		// si no es el inicial
		if ( !arquetipo.equalsIgnoreCase(tipoInforme)) {
			// cargar arquetipo actual 
			this.arqActual = GestorArquetipos.ObtenerArquetipo(arquetipo);
			// When the archetype cannot be loaded, arqActual stays null, so the values that follow
			// are dropped until the next successful call, and the ids are not shifted.
			if (this.arqActual != null ) {
				this.idPadre = idpadre;
				// The ids shift by one instance: after ids "1" then "2", idAnt is "1" and idAct is
				// "2", so a call with idpadre "1" marks the new instance as a child.
				this.idAnt = this.idAct;
				this.idAct =	id; // cargar el id del archetypeId
				campoPadre = ""; EsHijo = false; 
				// A child only when campo, idpadre and the previous id are all non-empty and the
				// previous id equals idpadre; the last clause repeats that comparison
				// case-sensitively, so "A1" and "a1" do not match.
				if ( !campo.equalsIgnoreCase("") && !idpadre.equalsIgnoreCase("") && !idAnt.equalsIgnoreCase("")
						&& idAnt.equalsIgnoreCase(idpadre) && this.idPadre.equals(this.idAnt)) {
					this.EsHijo = true;
					this.campoPadre = campo; // cargar el atributo del nodo padre
				}

				// arquetipoActual must be set before crearNodo(), which reads the RM class out of
				// that name; the new node starts with no parent and no children.
				if (this.debug) Utils.log(arquetipo +" "+this.idAnt+" "+this.idAct+" "+this.idPadre);

				// cargar el nombre del arquetipo actual
				setArquetipoActual(arquetipo);
				// crear nuevo nodo
				setNodoActual(crearNodo());
				
				if (debug) Utils.log("EsHijo "+this.EsHijo+" "+this.campoPadre);
			}
			else {
				if (this.debug) Utils.log("Arquetipo nulo");
			}
		}
	}

	// Añadir arquetipo a la estructura, y crear su path
	public void añadirArquetipo( ) {
		
		// Must follow the last nuevoAtributo of the current instance. If the gestor answers
		// "crearCamposInformacion", its extra fields are added as attributes before grafting, so
		// they end up inside the grafted node.
		if (this.debug) Utils.log("Buscando "+getArquetipoActual());
		
		if (this.gestor != null) {
			String accion = this.gestor.terminarArquetipo( tipoInforme, getArquetipoActual());
			if (accion.equalsIgnoreCase("crearCamposInformacion")) {
				if (this.gestor != null && this.gestor.hayNuevosCampos()) {
					crearAtributos(this.gestor.getNuevosCampos());
				}
			}
		}
		// buscar la ruta del arquetipo en el padre 
		List<String> path = this.arqInforme.buscarPathLista(this.arqInforme.obtenerObjeto(), getArquetipoActual(), new ArrayList<String>(), false);
		
		// The list from the report archetype holds one archetype file name per slot level, from
		// the root down, and crearPath matches path.get(pos) against each slot's include name. A
		// child archetype gets its own name appended, which makes crearPath descend one more slot
		// level below its parent.
		if (this.EsHijo && !this.campoPadre.equalsIgnoreCase("")) path.add(arquetipoActual);

		if (this.debug) for (String p : path) Utils.log(" -- "+p); 
		
		// crear el path del arquetipo y añadir el nodo creado
		crearPath(this.arqInforme.obtenerObjeto(), this.informe, path, 0, this.arqInforme);
	}

	/**
	 * Entries run in insertion order, each key an attribute code and each value its datos array,
	 * just as if each were passed to nuevoAtributo in turn.
	 */
	private void crearAtributos(LinkedHashMap<String, String[]> nuevosCampos) {
		for (Map.Entry<String, String[]> e : nuevosCampos.entrySet()) {
			nuevoAtributo(e.getKey(), e.getValue());
		}
	}

	// Nuevo atributo del arquetipo
	public void nuevoAtributo( String codigoatributo, String[] datos ) {

		// datos is indexed at least up to 4: [0] a coded value written code#codeSystemName, [1]
		// the value text, [2] the unit, [4] a flag compared with "false". Values for an attribute
		// code not found in the archetype are dropped, since buscarAtributo then returns null.
		if (this.debug) Utils.log("nuevoAtributo "+codigoatributo+" "+datos);

		// si hay arquetipo actual, tratar los datos siguientes
		if (this.arqActual != null) {
			
			if (this.gestor != null) { 
				String path = "";
				// A "false" flag makes the gestor receive the path of the last stored code right
				// away. The path is kept in a local so that the "obtenerPath" action below reuses
				// it instead of resolving again, which would consume a second occurrence in
				// identificados.
				if (datos[4].equalsIgnoreCase("false")) {
					path = obtenerPath();
					this.gestor.gestionarDatoFalso(datos, path);
				}
				// An empty answer leaves datos untouched. "codigoSnomed" stores the code of this
				// value for later lookups, and "obtenerPath" replaces datos[1] with the path of
				// the stored code, so the Element value becomes that path text.
				String cambio = this.gestor.tratarCampo(tipoInforme, getArquetipoActual(), codigoatributo);
				if (!cambio.equalsIgnoreCase("")) {
					if (cambio.equalsIgnoreCase("codigoSnomed")) {
						// Only a non-empty code holding '#' is stored, e.g. "123#SCT" stores
						// "123"; without '#' the previous code stays.
						if (datos.length>-1 && !datos[0].equalsIgnoreCase("") && datos[0].indexOf("#")>-1) {
							String[] codigo = datos[0].split("#");
							this.codigoSnomed = codigo[0];
						}
					}
					else if (cambio.equalsIgnoreCase("obtenerPath")) {
						// With no stored code nothing is resolved and datos[1] keeps its value; a
						// lookup that finds nothing writes an empty string into datos[1].
						if (!this.codigoSnomed.equalsIgnoreCase("")) {
							if (path.equalsIgnoreCase("")) path = obtenerPath();
							datos[1]= path;
						}
					}
				}
			}

			if (this.debug) Utils.log(" ----------------------------------- ");

			// buscar caracteristica y crear objeto
			RecordComponent nodo = buscarAtributo(this.arqActual.obtenerObjeto(), this.arqActual, codigoatributo, datos, "");
			// The chain from buscarAtributo starts below the archetype root; enarquetipo true
			// tells existe not to stop at nodes of the current archetype.
			if (nodo != null) {
				if (this.debug) Utils.log("nuevoAtributo "+nodo.getClass().getName());
				// comprobar si existe ya en la estructura, o se puede meter en otro nodo existente
				añadirNodoEnPath( nodo, getNodoActual(), true);
			}
		}
	}
	
	/**
	 * Works on a copy so the recursive search can consume entries without touching identificados.
	 * Example: code c appears twice; the first call has an empty copy and returns the first match,
	 * after which identificados is [c]. The second call removes c from its copy at the first
	 * match, skips it and returns the second. A failed lookup records nothing.
	 */
	private String obtenerPath() {
		List<String> copia = new ArrayList<String>();
		for (String s : identificados) { 
			copia.add( s ) ;
		}
		String path = obtenerPath(this.informe, this.codigoSnomed, copia);
		if (!path.equalsIgnoreCase("")) {
			this.identificados.add( this.codigoSnomed );
			return path;
		}
		return "";
	}

	/**
	 * Returns "" when the code is not below c. Each level wraps the node id it reports in
	 * parentheses, and the parent turns that into its attribute name: Element at0005 gives
	 * "(at0005)", a Cluster at0003 above it "(at0003)/parts[at0005]", an Entry at0002
	 * "(at0002)/items[at0003]/parts[at0005]", and the Composition
	 * "content[at0002]/items[at0003]/parts[at0005]" with no segment of its own. Only one
	 * parenthesised group is ever left in p, so replace touches just that group.
	 */
	private String obtenerPath(RecordComponent c, String codigo, List<String> controlidentificados) {
		String path = "";
		String campo = "";
		boolean encontrado = false;

		// The extension holds the node id set by añadirCampos.
		if (c.getArchetypeId()!=null) campo = c.getArchetypeId().getExtension();
		
		// buscar objeto de datos
		if (c.toString().indexOf("Element")>-1) {
			ANY any = ((Element)c).getValue();

			// comprobar si es un CDCV con el código buscado
			if (any!=null) {
				if ( any.getClass().getName().equalsIgnoreCase(Configuration.getConstant("galnobex.en13606")+"."+"CDCV") ) {
					CDCV cd = (CDCV) any;
					if (cd.getCode() != null && cd.getCode().equalsIgnoreCase(codigo)) encontrado = true;
				}
			}
		}
		
		// A match whose code is still in the copy is consumed and skipped, so the search continues
		// to the next occurrence.
		if (encontrado) {
			if (controlidentificados.contains(codigo)) {
				int pos = controlidentificados.indexOf( codigo );
				controlidentificados.remove( pos );
				encontrado = false;
			}
		}

		if (encontrado) {
			path = "("+campo+")";
		}
		else {
			// An index is appended only when all children share one node id and there are at least
			// two of them. Example: three members all at0010 with the match in the third give
			// "members[at0010][2]", counting from zero; mixed ids give no index even when there
			// are several children.
			boolean esLista = false, masDeUno = false;
			if (c instanceof Composition) {	
				List<String> ats= new ArrayList<String>();
				for (Content c2 : ((Composition)c).getContent()) {
					if (!ats.contains(c2.getArchetypeId().getExtension())) ats.add(c2.getArchetypeId().getExtension());
				}
				if (ats.size() == 1) esLista = true;
				if (((Composition)c).getContent().size()>1) masDeUno = true;
				
				// The loop stops at the first non-empty result, so the search runs depth-first,
				// left to right.
				for (int i=0; i< ((Composition)c).getContent().size() && path.equalsIgnoreCase("") ; i++) {
					Content c2 = ((Composition)c).getContent().get(i);
					String p = obtenerPath(c2, codigo, controlidentificados);
					if (!p.equalsIgnoreCase("")) {
						String aux = "";
						if (esLista && masDeUno) aux = "["+i+"]";
						path = p.replace("(", "content[").replace(")", "]"+aux);
					}
				}
				return path;
			}
			else if (c instanceof Section) {	
				List<String> ats= new ArrayList<String>();
				for (Content c2 : ((Section)c).getMembers()) {
					if (!ats.contains(c2.getArchetypeId().getExtension())) ats.add(c2.getArchetypeId().getExtension());
				}
				if (ats.size() == 1) esLista = true;
				if (((Section)c).getMembers().size()>1) masDeUno = true;
				
				for (int i=0; i< ((Section)c).getMembers().size() && path.equalsIgnoreCase("") ; i++) {
					Content c2 = ((Section)c).getMembers().get(i);
					String p = obtenerPath(c2, codigo, controlidentificados);
					if (!p.equalsIgnoreCase("")) {
						String aux = "";
						if (esLista && masDeUno) aux = "["+i+"]";
						// Sections, entries and clusters prefix their own node id in parentheses,
						// which their own parent converts in turn.
						path = "("+campo+")"+"/"+p.replace("(", "members[").replace(")", "]"+aux);
					}
				}
				return path;
			}
			else if (c instanceof Entry) {	
				List<String> ats= new ArrayList<String>();
				for (Item c2 : ((Entry)c).getItems()) {
					if (!ats.contains(c2.getArchetypeId().getExtension())) ats.add(c2.getArchetypeId().getExtension());
				}
				if (ats.size() == 1) esLista = true;
				if (((Entry)c).getItems().size()>1) masDeUno = true;
				
				for (int i=0; i< ((Entry)c).getItems().size() && path.equalsIgnoreCase("") ; i++) {
					Item c2 = ((Entry)c).getItems().get(i);
					String p = obtenerPath(c2, codigo, controlidentificados);
					if (!p.equalsIgnoreCase("")) {
						String aux = "";
						if (esLista && masDeUno) aux = "["+i+"]";
						path = "("+campo+")"+"/"+p.replace("(", "items[").replace(")", "]"+aux);
					}
				}
				return path;
			}
			else if (c instanceof Cluster) {	
				List<String> ats= new ArrayList<String>();
				for (Item c2 : ((Cluster)c).getParts()) {
					if (!ats.contains(c2.getArchetypeId().getExtension())) ats.add(c2.getArchetypeId().getExtension());
				}
				if (ats.size() == 1) esLista = true;
				if (((Cluster)c).getParts().size()>1) masDeUno = true;
				
				for (int i=0; i< ((Cluster)c).getParts().size() && path.equalsIgnoreCase("") ; i++) {
					Item c2 = ((Cluster)c).getParts().get(i);
					String p = obtenerPath(c2, codigo, controlidentificados);
					if (!p.equalsIgnoreCase("")) {
						String aux = "";
						if (esLista && masDeUno) aux = "["+i+"]";
						path = "("+campo+")"+"/"+p.replace("(", "parts[").replace(")", "]"+aux);
					}
				}
				return path;
			}
		}
		return path;
	}

	public Composition getInforme() {
		return this.informe;
	}

	// buscar nodo de atributo 
	public CComplexObject buscarNodo(CComplexObject cc, String codigoatributo) {

		// Depth-first over the constraint tree, returning the first COMPOSITION, CLUSTER, SECTION,
		// ENTRY or ELEMENT object whose node id equals codigoatributo ignoring case, or null.
		// Objects of other RM types are neither matched nor searched below, and each match or
		// descent is cast to CComplexObject.
		CComplexObject ccf =null;
		
		List<CAttribute> list = cc.getAttributes();
		for (int i = 0; i < list.size() && ccf==null  ; i++) { // obtener todos los atributos 
			CAttribute at = list.get(i);

			List<CObject> objetos = at.getChildren();
			for (int j = 0; j < objetos.size() && ccf==null ; j++) {
				CObject obj = objetos.get(j);

				if ( esNodo(obj.getRmTypeName()) || esNodoFinal(obj.getRmTypeName())) { 
					if ( obj.getNodeId().equalsIgnoreCase(codigoatributo)) return (CComplexObject) obj;
					else ccf = buscarNodo((CComplexObject) obj, codigoatributo);
				}
			}
		}
		return ccf;
	}

	// buscar atributo en compoundobject, crear campo AT (definido en ADL)
	public RecordComponent buscarAtributo(CComplexObject cc, Arquetipo arquetipo, String codigoatributo, String[] datos, String cad) {

		// Depth-first like buscarNodo, but only ELEMENT objects match, and a match yields a new
		// Element with its value. On the way back up, each enclosing complex object gets its own
		// parentless RM node wrapping the result: for root, ENTRY at0001, CLUSTER at0002, ELEMENT
		// at0003, a search for at0003 returns Entry(at0001) holding Cluster(at0002) holding
		// Element(at0003). cc itself is never wrapped, STRUCTURE_TYPE objects are not searched,
		// and cad is only the log indent.
		RecordComponent r = null;

		if (this.debug) Utils.log(cad+"buscarAtributo "+codigoatributo+" "+cc.getRmTypeName()+" "+cc.getNodeId());

		List<CAttribute> list = cc.getAttributes();
		for (int i = 0; i < list.size() && r==null ; i++) { // obtener todos los atributos 
			CAttribute at = list.get(i);

			List<CObject> objetos = at.getChildren();
			for (int j = 0; j < objetos.size() && r==null  ; j++) {
				CObject obj = objetos.get(j);

				// nodo final ELEMENT con el código buscado
				if ( esNodoFinal(obj.getRmTypeName())) {
					if ( obj.getNodeId().equalsIgnoreCase(codigoatributo) ) {
						r = crearElement((CComplexObject)obj, obj.getNodeId(), datos);
						return r;
					}
				}
				else if (obj instanceof CComplexObject && !obj.getRmTypeName().equalsIgnoreCase("STRUCTURE_TYPE")) {
					RecordComponent r2 = buscarAtributo( (CComplexObject) obj, arquetipo, codigoatributo, datos, cad+"  ");

					// cuando encontramos algo, hay que crear la estructura del RM
					if (r2!= null) {
						RecordComponent rN = crearNodo( obj.getRmTypeName(), obj.getNodeId(), arquetipo, null);
						if (this.debug) Utils.log("AñadirNodo Tipo 1");
						añadirNodo(r2, rN);
						return rN;
					}
				}
			}
		}
		return r;
	}

	// crear element y datos 
	private RecordComponent crearElement(CComplexObject cc, String nodeid, String[] datos) { 

		// The Element takes its archetype fields from arqActual, not from the archetype passed to
		// buscarAtributo.
		org.galnobex.siie.iso13606.rm.Element elemento = new org.galnobex.siie.iso13606.rm.Element();

		if (this.debug) Utils.log("crearElement "+cc.getRmTypeName()+" "+nodeid+" "+datos);

		// recoger campos
		añadirCampos(elemento, this.arqActual, nodeid);

		// obtener info del nodo ELEMENT (hijos)
		List<CAttribute> list = cc.getAttributes();
		// Each child constraint of each attribute is a candidate data type. Each valid one is
		// built and set in turn, so when several apply, the last non-null value is the one kept.
		for (int i = 0; i < list.size() ; i++) { // obtener todos los atributos 

			CAttribute at = list.get(i);
			if (this.debug) Utils.log("AT "+i+" : "+at.getRmAttributeName()+"-"+at.getChildren().size());

			// obtener tipo
			List<CObject> objetos = at.getChildren();
			for (int j = 0; j < objetos.size(); j++) {

				CObject obj = objetos.get(j);
				// si el dato pasado es válido para el atributo actual
				if (validarDato(obj.getRmTypeName(), datos)) {
					if (this.debug) Utils.log(j+" : "+obj.getRmTypeName()+" "+obj.getNodeId()+" "+obj.isRequired()+" "+obj.getClass().getName());

					// crear tipo 
					ANY dato = crearTipoDato( obj.getRmTypeName(), datos );
					if (dato != null) elemento.setValue(dato);
				}
			}
		}
		return elemento;
	}

	// datos TSDATE
	private boolean validarDato(String tipo, String[] datos) {
		// Only a TSDATE alternative with a numeric datos[1] is rejected; every other type passes.
		boolean r = true;
		// si el tipo es TSDATE, un dato numérico no es válido
		if (tipo.equalsIgnoreCase("TSDATE") && Utils.isNumeric(datos[1])) r = false;
		return r;
	}

	/**
	 * Builds the value by reflection, calling setters whose names match case-insensitively. "null"
	 * and "" count as absent, and CV maps to the class CDCV. A setter that throws is logged and
	 * the remaining setters still run. A type that cannot be instantiated gives null.
	 */
	private ANY crearTipoDato(String tipo, String[] data) {

		Object instancia = null;
		Class<?> objeto = null;
		Integer resInt; Boolean resBL; Double resDo; 

		String clase = tipo;
		if (clase.equalsIgnoreCase("CV")) clase = "CDCV";

		// Null or empty data returns null without loading any class.
		if ( data!=null && data.length >= 1 ) {
			// instanciar tipo 
			try {
				objeto = Class.forName(Configuration.getConstant("galnobex.en13606")+"."+clase);
				instancia = objeto.newInstance();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			if (instancia == null) return null;

			if (this.debug) Utils.log("clase "+clase);

			// asignar los datos mediante los setters del tipo
			for (Method m : objeto.getMethods()) {
				try {
					if (m.getName().equalsIgnoreCase("setValue")) {

						if (data[1]!=null && !data[1].equalsIgnoreCase("null") && !data[1].equalsIgnoreCase("")) {
							if (this.debug) Utils.log(" - método "+m.getName()+" "+data[1]);
							// datos[1] is converted according to the target class: BL through
							// Boolean.parseBoolean, where anything but "true" in any case gives
							// false; REAL, PQV, PQ and PQR through Double.parseDouble; INT through
							// Integer.parseInt; every other class gets the raw string.
							if (clase.equalsIgnoreCase("BL")) {
								resBL = Boolean.parseBoolean(data[1]);
								if (this.debug) Utils.log(" resBL = "+resBL);
								m.invoke(instancia, resBL);
							}
							else if (clase.equalsIgnoreCase("REAL") || clase.equalsIgnoreCase("PQV") || 
									 clase.equalsIgnoreCase("PQ")   || clase.equalsIgnoreCase("PQR")	) {
								resDo = Double.parseDouble(data[1]);
								if (this.debug) Utils.log(" resDO = "+resDo);
								m.invoke(instancia, resDo);
							}
							else if (clase.equalsIgnoreCase("INT")) {
								resInt = Integer.parseInt(data[1]);
								if (this.debug) Utils.log(" resIN = "+resInt);
								m.invoke(instancia, resInt);
							}
							else m.invoke(instancia, data[1]); 
						}
					}
					else if (m.getName().equalsIgnoreCase("setDisplayName")) {

						if (data[1]!=null && !data[1].equalsIgnoreCase("null") && !data[1].equalsIgnoreCase("")) {
							// A display text made of ac plus four digits is a constraint code, not
							// readable text. The name is then looked up in the terminology with
							// the code part of datos[0], which must split into exactly two parts
							// on '#', and an empty description sets nothing.
							if (!esConstraintDef(data[1])) { // si no es ac---
								if (this.debug) Utils.log(" - método1 "+m.getName()+" "+data[1]);
								m.invoke(instancia, crearTipoST(data[1])); 
							}
							else { // si es constraint-definition-codes buscar nombre en la terminologia
								if (!data[0].equalsIgnoreCase("null") && !data[0].equalsIgnoreCase("")) {

									//conseguir el nombre y meterlo
									String[] codigo = data[0].split("#");
									if (codigo.length==2) {
										String desc = GestorTerminologia.obtenerTermino(codigo[0]);

										if (!desc.equalsIgnoreCase("")) m.invoke(instancia, crearTipoST(desc));
									}
								}							
							}
						}
					}
					else if (m.getName().equalsIgnoreCase("setUnit")) {

						if (data[2]!=null && !data[2].equalsIgnoreCase("null") && !data[2].equalsIgnoreCase("")) {
							if (this.debug) Utils.log(" - método "+m.getName()+" "+data[2]);
							// A PQR unit becomes a CDCV: "mg#UCUM" gives code "mg" and system
							// "UCUM", while "mg" alone becomes only the display name. Other
							// classes receive the unit string as it is.
							if (clase.equalsIgnoreCase("PQR")) {

								if (data[2].indexOf("#")>-1) {
									String[] info = data[2].split("#");
									m.invoke(instancia, crearTipoCDCV(info[0], info[1], ""));
								}
								else m.invoke(instancia, crearTipoCDCV("", "", data[2]));
							}
							else m.invoke(instancia, data[2]);
						}
					}
					else if (m.getName().equalsIgnoreCase("setCode")) {

						if (data[0]!=null && !data[0].equalsIgnoreCase("null") && !data[0].equalsIgnoreCase("")) {
							if (this.debug) Utils.log(" - método "+m.getName()+" "+data[0]);

							// "123#SCT" sets code "123"; a value of only "#" splits into no parts,
							// so the raw "#" is set.
							String[] info = data[0].split("#");
							if ( info.length > 0) {
								if (!info[0].equalsIgnoreCase("") && !info[0].equalsIgnoreCase("null")) m.invoke(instancia, info[0]); // code
							}
							else m.invoke(instancia, data[0]);
						}
					}
					else if (m.getName().equalsIgnoreCase("setCodeSystemName")) {
						
						if (data[0]!=null && !data[0].equalsIgnoreCase("null") && !data[0].equalsIgnoreCase("")) {
							// The system name is taken only when a second part exists, so "123"
							// alone leaves it unset.
							String[] info = data[0].split("#");
							if ( info.length > 1) {
								if (!info[1].equalsIgnoreCase("") && !info[1].equalsIgnoreCase("null")) m.invoke(instancia, info[1]); // csname
							}
						}
					}
					else if (m.getName().equalsIgnoreCase("setCodeSystemVersion")) {
						// The version is fixed at "1" whatever datos holds.
						m.invoke(instancia, "1");
					}
				} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
					e.printStackTrace();
				} 
			}
		}
		return (ANY)instancia;
	}

	private boolean esConstraintDef(String cad) { // si tiene un acxxxx
		// The whole string must match: "ac0003" does, "ac003" and "ac0003x" do not.
		return Pattern.matches("ac[0-9]{4}", cad);
	}

	private String obtenerTipoDato(Class<?> clase) {
		// Returns the simple type name of a public field named Value in any case, the last one if
		// there are several, or "String" when there is none.
		String r = "String";
		for (Field f : clase.getFields()) {
			if (f.getName().equalsIgnoreCase("Value")) r = f.getType().getSimpleName();
		}
		if (this.debug) Utils.log("Tipo value "+r);
		return r;
	}
	
	private boolean esNodoFinal(String cad) {
		// Only ELEMENT holds a value, so it is the one leaf type the searches match.
		return cad.equalsIgnoreCase("ELEMENT");
	}

	private boolean esNodo(String cad) {
		// The four container types whose RM nodes can hold children.
		if (cad.equalsIgnoreCase("COMPOSITION") || cad.equalsIgnoreCase("CLUSTER") || cad.equalsIgnoreCase("SECTION") || cad.equalsIgnoreCase("ENTRY"))
			return true;
		return false;
	}

	// crear el path del arquetipo, y la metainformación del atributo, crea el objeto correspondiente además de la ruta
	public RecordComponent crearPath(CComplexObject cc, RecordComponent nodo, List<String> path, int pos, Arquetipo arquetipo) {

		// Walks the constraint tree of cc looking for the slot whose include names path.get(pos).
		// encon stops this level once a slot has matched; the nested-container branch does not set
		// it, so its siblings are still examined. Returns the node made for the deepest matched
		// slot, or null when no slot below cc matched.
		boolean encon = false;
		if (this.debug) Utils.log("crearPath "+pos);
		

		// obtener de ADL los atributos y objetos 
		RecordComponent r = null;
		List<CAttribute> list = cc.getAttributes();
		for (int i = 0; i < list.size() && !encon ; i++) { // obtener todos los atributos 
			CAttribute at = list.get(i);

			List<CObject> objetos = at.getChildren();
			for (int j = 0; j < objetos.size() && !encon ; j++) {
				CObject obj = objetos.get(j);


				if (comprobarTipoNodo(obj, "ArchetypeSlot")) {
					Set<Assertion> lista = ((ArchetypeSlot)obj).getIncludes();
					for (Assertion a : lista) {
						// The archetype name is the text after "{/" in the include expression,
						// without its last character and with '/' turned into ".adl": "…{/abc/}"
						// gives "abc.adl".
						String nom = obtenerCadenaFinal(a.getStringExpression(), "{/").replace("/", ".adl");
						Arquetipo arq = GestorArquetipos.ObtenerArquetipo(nom);

						// si el id del slot, es el mismo del path en la posición, es el slot que se debe usar
						if (nom.equalsIgnoreCase( path.get(pos) ) ) {
							// Un nodo intermedio del path (la SECTION de la zona) que ya está en el padre se
							// reutiliza, y así las ENTRY de una zona quedan en una sola SECTION.
							r = (pos+1 < path.size()) ? buscarHijo(nodo, arquetipo, obj.getNodeId()) : null;
							if (r == null) r = crearNodo(obj.getRmTypeName(), obj.getNodeId(), arquetipo, nodo);
							pos++;
							encon = true;

							// ir creando el path de las coincidencias. Si es el último, añadir el nodo actual
							if ( pos < path.size() ) crearPath(GestorArquetipos.ObtenerArquetipo(nom).obtenerObjeto(), r, path, pos, arq);
							else if (pos == path.size()){
								if (this.debug) Utils.log("Ultimo elemento "+obj.getNodeId());
								// si hay un nodo creado para la información actual, añadir
								if (getNodoActual()!=null) {
									añadirHijosNodo( getNodoActual(), r);
									modificarMeaning(r, getNodoActual().getMeaning().getCode(), getNodoActual().getMeaning().getCodeSystemName());
								}
							}
						}
					}
				}
				else if (obj instanceof CComplexObject && esNodo(obj.getRmTypeName()) ) { 
					// A container on the way to the slot gets a parentless node. Only when
					// something matched below it and a current node exists is that node merged
					// into nodo through añadirNodoEnPath with enarquetipo false, which lets existe
					// reuse matching containers.
					RecordComponent rN = crearNodo(obj.getRmTypeName(), obj.getNodeId(), arquetipo, null);
					RecordComponent r2 = crearPath((CComplexObject)obj, rN, path, pos, arquetipo);

					if( r2!=null && getNodoActual()!=null) {
						if (this.debug) Utils.log("crearPath:añadir "+obj.getRmTypeName()+" "+obj.getNodeId()+" "+arquetipo);
						añadirNodoEnPath( rN, nodo, false);	
					}
					if (r2!=null) r = r2;
				}
			}
		}
		return r;
	}

	// Hijo de padre creado para el nodo nodeid del arquetipo; null si no lo hay.
	private RecordComponent buscarHijo(RecordComponent padre, Arquetipo arquetipo, String nodeid) {
		// Matches a child whose II root is the archetype file name without ".adl" and whose
		// extension is nodeid, both ignoring case; the first such child wins.
		String raiz = arquetipo.getNombreFichero().replace(".adl","");
		for (RecordComponent h : obtenerHijosNodo(padre)) {
			if (h.getArchetypeId().getRoot().equalsIgnoreCase(raiz) && h.getArchetypeId().getExtension().equalsIgnoreCase(nodeid)) return h;
		}
		return null;
	}

	private RecordComponent crearNodo( String tipo, String nodeid, Arquetipo arquetipo, RecordComponent padre  ) {

		// The RM class comes from the type name, e.g. "SECTION" gives class Section in the
		// configured package. The node then gets archetype fields for nodeid, and it is appended
		// under padre only when padre is given.
		RecordComponent r = null;
		try {
			r = (RecordComponent) Class.forName(Configuration.getConstant("galnobex.en13606")+"."+PrimeraEnMay(tipo)).newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		// recoger info arquetipo
		añadirCampos(r, arquetipo, nodeid);

		if (this.debug) Utils.log("crearNodo "+tipo+" "+r.getClass().getName()+" "+r.getMeaning().getCode()+" "+r.getMeaning().getCodeSystemName() );

		// añadir campo
		if (padre != null) {
			if (this.debug) Utils.log("AñadirNodo Tipo 2");
			añadirNodo(r, padre);
		}
		return r;
	}

	private String PrimeraEnMay(String cad) {
		// Example: "CLUSTER" and "cluster" both give "Cluster".
		return cad.substring(0, 1).toUpperCase()+cad.substring(1).toLowerCase();
	}

	public void añadirNodo( RecordComponent r, RecordComponent padre ) {

		// When child and parent come from different archetypes, the parent's meaning is replaced
		// with at0000 and the child's archetype root as system name: a parent of root A receiving
		// a child of root B ends with meaning at0000/B. Composition and Section take Content
		// children, Entry and Cluster take Item children, and a parent of any other type does not
		// get the child.
		if ( r != null ) { // obtener datos sobre añadido 
			String cad = r.getClass().getName();
			if (r.getMeaning() != null) cad += " "+r.getArchetypeId().getRoot()+" "+r.getMeaning().getCode();
			cad += " a "+padre.getClass().getName(); 
			if (padre.getMeaning() != null) cad += " "+padre.getArchetypeId().getRoot()+" "+padre.getMeaning().getCode(); 
			if (this.debug) Utils.log("Añadir nodo "+cad);

			// modificar datos al padre!!
			if( !r.getArchetypeId().getRoot().equalsIgnoreCase(padre.getArchetypeId().getRoot())){
				modificarMeaning(padre, "at0000", r.getArchetypeId().getRoot());
			}


			// añadir elemento
			if ( padre instanceof Composition )
				((Composition)padre).getContent().add((Content)r);
			else if ( padre instanceof Section  )
				((Section)padre).getMembers().add((Content)r);
			else if ( padre instanceof Entry  )
				((Entry)padre).getItems().add((Item)r);
			else if ( padre instanceof Cluster  )
				((Cluster)padre).getParts().add((Item)r);
		}
	}

	public void añadirNodoEnPath( RecordComponent r, RecordComponent padre, boolean enarquetipo) {

		// An empty parent simply takes the node. Otherwise every existing child with the same node
		// id goes to revisarNodo, which can happen for more than one child, and the node is
		// appended directly only when no child shares its id. Example: the current Entry holds
		// Cluster at0002 and the incoming chain is Cluster at0002 with Element at0005; both
		// clusters have at0002, so revisarNodo merges them. enarquetipo is only passed on to
		// existe.
		if ( r != null ) { // obtener datos sobre añadido 
			String cad = r.getClass().getName();
			if (r.getMeaning() != null) cad += " "+r.getMeaning().getCode();
			cad += " a "+padre.getClass().getName(); 
			if (padre.getMeaning() != null) cad += " "+padre.getMeaning().getCode();
			if (this.debug) Utils.log("Añadir nodo en path: "+cad);


			boolean añadido = false;
			if (this.debug) Utils.log("AñadirNodo Tipo 3");

			// añadir elemento
			if ( padre instanceof Composition ) {
				if (((Composition)padre).getContent().size()!=0) {
					for (Content c : ((Composition)padre).getContent()) {
						if (c.getArchetypeId().getExtension().equalsIgnoreCase(r.getArchetypeId().getExtension())) {
							revisarNodo(r, c, enarquetipo);
							añadido = true;
						}
					}
				}
				else {
					añadirNodo(r, padre); 
					añadido = true;
				}
				if (!añadido) añadirNodo(r, padre); 
			}
			else if ( padre instanceof Section ){
				if (((Section)padre).getMembers().size()!=0) {
					for (Content c : ((Section)padre).getMembers()) {
						if (c.getArchetypeId().getExtension().equalsIgnoreCase(r.getArchetypeId().getExtension())) {
							revisarNodo(r, c, enarquetipo);
							añadido = true;
						}
					}
				}
				else {
					añadirNodo(r, padre);
					añadido = true;
				}
				if (!añadido) añadirNodo(r, padre);
			}
			else if ( padre instanceof Entry  ) {
				if (((Entry)padre).getItems().size()!=0) {
					for (Item c : ((Entry)padre).getItems()) {
						if (c.getArchetypeId().getExtension().equalsIgnoreCase(r.getArchetypeId().getExtension())) {
							revisarNodo(r, c, enarquetipo);
							añadido = true;
						}
					}
				}
				else {
					añadirNodo(r, padre);
					añadido = true;
				}
				if (!añadido) añadirNodo(r, padre);
			}
			else if ( padre instanceof Cluster ) {
				if (((Cluster)padre).getParts().size()!=0) {
					for (Item c : ((Cluster)padre).getParts()) {
						if (this.debug) Utils.log("Cluster: "+c.getMeaning().getCode()+" "+r.getMeaning().getCode());
						//revisar si ya se puede meter en alguno (si el arquetipo actual ya es hijo - si el arquetipo en el informe es llamado por el slot)
						if (c.getArchetypeId().getExtension().equalsIgnoreCase(r.getArchetypeId().getExtension())) {
							revisarNodo(r, c, enarquetipo);
							añadido = true;
						}
					}
				} 
				else {
					añadirNodo(r, padre);
					añadido = true;
				}
				if (!añadido) añadirNodo(r, padre);
			}
		}
	}

	private void revisarNodo(RecordComponent r, RecordComponent padre, boolean enarquetipo) {

		// existe locates where the incoming chain joins the existing one. With fewer than two
		// entries, r becomes a further child of the matched node. Otherwise, when the first two
		// entries share a node id, the first child of entry 0 is added under entry 1; if not,
		// entry 0 itself is added under entry 1. Example: r Cluster at0002 holding Element at0005,
		// against an existing Cluster at0002 holding Element at0004, gives [r, existing, Element
		// at0005], so Element at0005 is added to the existing cluster.
		if (this.debug) Utils.log("revisarNodo "+r.getMeaning().getCode()+" ("+r.getClass().getName()+") "+padre.getMeaning().getCode()+" ("+padre.getClass().getName()+")");

		List<RecordComponent> nodosUnion = existe(r, padre, enarquetipo, "" );
		// no hay nodos de unión: añadir directamente al padre
		if (nodosUnion == null || nodosUnion.size() < 2) {
			if ( padre instanceof Composition )
				((Composition)padre).getContent().add((Content)r);
			else if ( padre instanceof Section  )
				((Section)padre).getMembers().add((Content)r);
			else if ( padre instanceof Entry  )
				((Entry)padre).getItems().add((Item)r);
			else if ( padre instanceof Cluster  )
				((Cluster)padre).getParts().add((Item)r);
		}
		else {
			if (this.debug) Utils.log("union "+nodosUnion.get(0).getMeaning().getCode()+" "+nodosUnion.get(1).getMeaning().getCode());

			// comprobar si la unión es correcta, si la union del primer elemento es el mismo arquetipo que del segundo
			if (nodosUnion.get(0).getArchetypeId().getExtension().equalsIgnoreCase(nodosUnion.get(1).getArchetypeId().getExtension())) {
				List<RecordComponent> lista = obtenerHijosNodo(nodosUnion.get(0));
				RecordComponent rN = lista.get(0);

				if (this.debug) Utils.log("union "+rN.getMeaning().getCode()+" "+nodosUnion.get(1).getMeaning().getCode());
				if (this.debug) Utils.log("AñadirNodo Tipo 4");
				// añadir nodo de existe y quedarse con padre
				añadirNodo(rN, nodosUnion.get(1));
			}
			else {
				if (this.debug) Utils.log("AñadirNodo Tipo 5");
				añadirNodo(nodosUnion.get(0), nodosUnion.get(1));
			}
		}
	}
	
	// 0 - nodo1 raiz | 1 - nodo2 raiz  | 2 - hijo donde terminan al unirse | 3 - nodo cruce 1 | 4 nodo cruce 2 
	private List<RecordComponent> existe(RecordComponent r, RecordComponent padre, boolean enarquetipo, String cad ) {

		// The legend above names the slots; the code fills at most the first three per call.
		// Different node ids end the descent with [r]. With enarquetipo false, a node of the
		// current archetype also ends it: [r] when EsHijo holds and idPadre equals padre's
		// identifierName, [] when EsHijo holds otherwise, and [null] for a non-child. Otherwise
		// each child of r is compared with each child of padre. A one-entry result gives [r,
		// padre, entry], a two-entry result is copied, a three-entry result keeps its first entry
		// and then padre or its second entry according to its third, and an empty one adds r,
		// padre, null.
		List<RecordComponent> res = new ArrayList<RecordComponent>(); 

		if (this.debug) Utils.log(cad+"existe "+r.getMeaning().getCode()+" = "+padre.getMeaning().getCode()+"/"+r.getArchetypeId().getExtension());


		if (padre == null || r== null) return res;

		if ( !padre.getArchetypeId().getExtension().equalsIgnoreCase(r.getArchetypeId().getExtension())) {
			res.add(r);
			if (this.debug) Utils.log(cad+" diferente campo en mismo arquetipo");
			return res;
		}

		if (this.debug) Utils.log(cad+""+enarquetipo+" "+r.getMeaning().getCodeSystemName()+" "+r.getArchetypeId().getRoot()+" "+this.arquetipoActual.replace(".adl", ""));


		if ( !enarquetipo && r.getArchetypeId().getRoot().equalsIgnoreCase(this.arquetipoActual.replace(".adl", ""))) { 

			if (this.EsHijo) {
				if (this.idPadre.equalsIgnoreCase(padre.getArchetypeId().getIdentifierName())) {
					res.add(r);
					return res;
				}
				return res;
			}
			else {
				// ir al padre del padre
				res.add(null);
				if (this.debug) Utils.log(cad+" mismo arquetipo, ir a padre");
				return res;
			}
		}

		List<RecordComponent> rn = null;
		List<RecordComponent> lista = obtenerHijosNodo(r);

		for (RecordComponent rh : lista) {

			if ( padre instanceof Composition ) {
				for (Content c : ((Composition)padre).getContent() ) {

					// Further siblings are compared only while nothing has been found or the last
					// result named a joining child; a completed join stops the scan.
					if (res.size() == 0 || ( res.size()==3 && res.get(2)!=null) ){
						rn = existe(rh, c, enarquetipo, cad+"   ");

						if (rn != null) {
							if (rn.size()==0) {
								res.add(r);	res.add(padre); res.add(null);
							}
							if (rn.size()>=1 && rn.size()<=3) res.clear();
							if (rn.size() == 1) {
								res.add(r);	res.add(padre); res.add( rn.get(0) );
							}
							if (rn.size() == 3) {
								res.add( rn.get(0) );
								if (rn.get(2)==null) res.add(padre);
								else res.add( rn.get(1) );
							}
							if (rn.size() == 2) {
								res.add( rn.get(0) );	res.add( rn.get(1) );
							}
						}
					}
				}
			}
			else if ( padre instanceof Section ) {
				for (Content c : ((Section)padre).getMembers() ) {
					
					if (res.size() == 0 || ( res.size()==3 && res.get(2)!=null) ){
						rn = existe(rh, c, enarquetipo, cad+"   ");

						if (rn != null) {
							if (rn.size()==0) {
								res.add(r);	res.add(padre); res.add(null);
							}
							if (rn.size()>=1 && rn.size()<=3) res.clear();
							if (rn.size() == 1) {
								res.add(r);	res.add(padre); res.add( rn.get(0) );
							}
							if (rn.size() == 3) {
								res.add( rn.get(0) );
								if (rn.get(2)==null) res.add(padre);
								else res.add( rn.get(1) );
							}
							if (rn.size() == 2) {
								res.add( rn.get(0) );	res.add( rn.get(1) );

							}
						}
					}
				}
			}

			else if ( padre instanceof Entry  ) {
				for (Item i : ((Entry)padre).getItems() ) {
					
					if (res.size() == 0 || ( res.size()==3 && res.get(2)!=null) ){
						rn = existe(rh, i, enarquetipo, cad+"   ");

						if (rn != null) {
							if (rn.size()==0) {
								res.add(r);	res.add(padre); res.add(null);
							}
							if (rn.size()>=1 && rn.size()<=3) res.clear();
							if (rn.size() == 1) {
								res.add(r);	res.add(padre); res.add( rn.get(0) );
							}
							if (rn.size() == 3) {
								res.add( rn.get(0) );
								if (rn.get(2)==null) res.add(padre);
								else res.add( rn.get(1) );
							}
							if (rn.size() == 2) {
								res.add( rn.get(0) );	res.add( rn.get(1) );

							}
						}
					}
				}
			}
			else if ( padre instanceof Cluster  ) {
				for (Item i : ((Cluster)padre).getParts() ) {

					if (res.size() == 0 || ( res.size()==3 && res.get(2)!=null) ){
						rn = existe(rh, i, enarquetipo, cad+"   ");
						
						if (rn != null) {
							if (rn.size()==0) {
								res.add(r);	res.add(padre); res.add(null);
							}
							if (rn.size()>=1 && rn.size()<=3) res.clear();
							if (rn.size() == 1) {
								res.add(r);	res.add(padre);	res.add( rn.get(0) );
							}
							if (rn.size() == 3) {
								res.add( rn.get(0) );
								if (rn.get(2)==null) res.add(padre);
								else res.add( rn.get(1) );							}
							if (rn.size() == 2) {
								res.add( rn.get(0) );	res.add( rn.get(1) );

							}
						}
					}
				}
			}
		}

		if (this.debug) {
			if (res!=null && res.size() >= 5) Utils.log(cad+"devuelve "+res.size()+" "+r.getMeaning().getCode()+" "+res.get(0).getMeaning().getCode()+" "+res.get(1).getMeaning().getCode()+
					" "+res.get(2).getMeaning().getCode()+" "+res.get(3).getMeaning().getCode()+" "+res.get(4).getMeaning().getCode()  );
			else if (res!=null && res.size() >= 2) Utils.log(cad+"devuelve "+res.size()+" "+r.getMeaning().getCode()+" "+res.get(0).getMeaning().getCode()+" "+res.get(1).getMeaning().getCode()  );
			else Utils.log(cad+"devuelve "+r.getMeaning().getCode()+" "+res.size()  );
		}
		return res;
	}

	public List<RecordComponent> obtenerHijosNodo(RecordComponent r) {

		// Returns a new list, so callers may add to the node while iterating it; an Element or
		// other leaf gives an empty list.
		List<RecordComponent> lista = new ArrayList<RecordComponent>();

		if ( r instanceof Composition ) {
			for (Content c : ((Composition)r).getContent()) {
				lista.add( c );
			}
			return lista;
		}
		else if ( r instanceof Section ) {
			for (Content c : ((Section)r).getMembers()) {
				lista.add( c );
			}
			return lista;
		}
		else if ( r instanceof Entry ) {
			for (Item c : ((Entry)r).getItems()) {
				lista.add( c );
			}
			return lista;
		}
		else if ( r instanceof Cluster ) {
			for (Item c : ((Cluster)r).getParts()) {
				lista.add( c );
			}
			return lista;
		}
		return lista;
	}

	public void añadirHijosNodo( RecordComponent r, RecordComponent padre ) {

		// Copies rather than moves: children of r are appended to padre and stay in r. Composition
		// and Section parents take r's Content children, Entry and Cluster parents its Item
		// children; when r's kind does not fit, as with an Entry's items for a Section, the helper
		// returns an empty list and nothing is added.
		String cad = r.getClass().getName();
		if (r.getMeaning() != null) cad += " "+r.getMeaning().getCode();
		cad += " a "+padre.getClass().getName(); 
		if (padre.getMeaning() != null) cad += " "+padre.getMeaning().getCode();
		if (this.debug) Utils.log("Añadir hijos nodo "+cad);

		if ( padre instanceof Composition )
			((Composition)padre).getContent().addAll( obtenerHijosNodoContent(r) );
		else if ( padre instanceof Section  )
			((Section)padre).getMembers().addAll( obtenerHijosNodoContent(r) );
		else if ( padre instanceof Entry  )
			((Entry)padre).getItems().addAll( obtenerHijosNodoItem(r) );
		else if ( padre instanceof Cluster  )
			((Cluster)padre).getParts().addAll( obtenerHijosNodoItem(r) );
	}

	private List<Content> obtenerHijosNodoContent(RecordComponent r) {

		List<Content> lista = new ArrayList<Content>(); 

		if ( r instanceof Composition ) {
			for (Content c : ((Composition)r).getContent()) {
				lista.add( c );
			}
			return lista;
		}
		else if ( r instanceof Section ) {
			for (Content c : ((Section)r).getMembers()) {
				lista.add( c );
			}
			return lista;
		} 
		return lista;
	}

	private List<Item> obtenerHijosNodoItem(RecordComponent r) {

		List<Item> lista = new ArrayList<Item>(); 

		if ( r instanceof Entry ) {
			for (Item i : ((Entry)r).getItems()) {
				lista.add( i );
			}
			return lista;
		}
		else if ( r instanceof Cluster ) {
			for (Item i : ((Cluster)r).getParts()) {
				lista.add( i );
			}
			return lista;
		}
		return lista;
	}

	// obtener el nuevo nodo a crear - solo cuando hay nuevo arquetipo
	public RecordComponent crearNodo() {
		// Builds the node for the current archetype from its file name. A name longer than ten
		// characters loses its first twelve and is cut at the next '.', so a twelve-character
		// prefix followed by "ENTRY.x.adl" gives "ENTRY" and class Entry. The node gets the
		// archetype's root fields with at0000.
		RecordComponent r = null;
		String tipo = getArquetipoActual();
		if (tipo.length()>10) {
			tipo = tipo.substring(12);
			int pos = tipo.indexOf(".");
			tipo = tipo.substring(0, pos);
		}
		
		try {
			r = (RecordComponent) Class.forName( Configuration.getConstant("galnobex.en13606")+"."+PrimeraEnMay(tipo)).newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		// crear campos simples (archetypeID, meaning, name)
		añadirCampos(  r, getArqActual(), "at0000" );
		return r;
	}

	/**
	 * Fills the three identifying fields of r from the archetype and the node id: archetypeId has
	 * as root the file name without ".adl", extension codigoAtributo and identifierName idAct;
	 * meaning is codigoAtributo within that root; name carries the node's main code, a terminology
	 * name and the definition text.
	 */
	private void añadirCampos(RecordComponent r, Arquetipo arq, String codigoAtributo) {

		//añadir archetypeId
		r.setArchetypeId(crearTipoII( arq.getNombreFichero().replace(".adl",""), codigoAtributo, this.idAct));

		//añadir meaning
		r.setMeaning( crearTipoCDCV(codigoAtributo, arq.getNombreFichero().replace(".adl",""), ""));

		//añadir name 
		String nombre = arq.buscarDefinicion(codigoAtributo); // definition
		if (nombre==null) nombre="";
		
		String codigo = "";
		if (codigo.equalsIgnoreCase("")) codigo = arq.buscarCodigoPrincipal( codigoAtributo );
		if (codigo==null) codigo="";
			
		String term = ""; // other_binding
		// A terminology is chosen only when a main code exists: the local terminology when the
		// other-binding map has that key, otherwise the first key the HashMap yields, whose order
		// is not fixed, and the principal terminology when there is no other binding. With no code
		// the name has display text only.
		if (!codigo.equalsIgnoreCase("") && term.equalsIgnoreCase("")) { // terminology
			if ( arq.buscarOtherBinding(codigoAtributo) != null ) {
				HashMap<String, String> lista = arq.buscarOtherBinding(codigoAtributo); // buscar otro binding
				if (lista.get(Configuration.getConstant("terminologia.local")) == null) {

					for (Map.Entry<String, String> e : lista.entrySet() ) {
						if (term.equalsIgnoreCase("")) 
							term = e.getKey();
					}
				}
				else  term = Configuration.getConstant("terminologia.local");
			}
			else  term = Configuration.getConstant("terminologia.principal");
		}
		r.setName( crearTipoCDCV(codigo, term, nombre) );
	}

	private void modificarMeaning( RecordComponent r, String code, String csn ) {
		if (this.debug) Utils.log("modificarMeaning de "+r.getArchetypeId().getExtension()+" a "+code+" "+csn);
		// Replaces the meaning with a new CDCV, dropping any display name it had.
		r.setMeaning( crearTipoCDCV(code, csn, ""));
	}

	private CDCV crearTipoCDCV(String codigo, String nombresistema, String displayName) {
		// An empty string leaves the matching field unset rather than storing "".
		CDCV valor = new CDCV();
		if (!codigo.equalsIgnoreCase("")) valor.setCode(codigo);
		if (!nombresistema.equalsIgnoreCase("")) valor.setCodeSystemName(nombresistema);
		if (!displayName.equalsIgnoreCase("")) valor.setDisplayName(crearTipoST(displayName));
		return valor;
	}

	private ST crearTipoST(String valor) {
		ST st = new ST();
		st.setValue(valor);
		return st; 
	}
	
	private II crearTipoII(String root, String extension, String identifierName) {
		// root is always set; an empty extension or identifierName is left unset, as happens for
		// every II built while idAct is empty.
		II ii = new II();
		ii.setRoot(root);
		if (!extension.equalsIgnoreCase("")) ii.setExtension(extension);
		if (!identifierName.equalsIgnoreCase("")) ii.setIdentifierName(identifierName);
		return ii;
	}

	private String obtenerCadenaFinal(String origen, String cadena) {
		// Skips two characters past the marker and drops the last character: "x{/abc/}" with "{/"
		// gives "abc/".
		return origen.substring(origen.indexOf(cadena)+2, origen.length()-1);
	}

	private boolean comprobarTipoNodo(CObject obj, String clase) {
		// Exact class-name comparison, so a subclass of the named type does not count.
		return obj.getClass().getName().equalsIgnoreCase("org.openehr.am.archetype.constraintmodel."+clase);
	} 

	public String getArquetipoActual() {
		return arquetipoActual;
	}

	public void setArquetipoActual(String arquetipoActual) {
		this.arquetipoActual = arquetipoActual;
	}

	public RecordComponent getNodoActual() {
		return nodoActual;
	}

	public void setNodoActual(RecordComponent nodoActual) {
		this.nodoActual = nodoActual;
	}

	public Arquetipo getArqActual() {
		return arqActual;
	}

	public void setArqActual(Arquetipo arqActual) {
		this.arqActual = arqActual;
	}

	// funciones varias - para limpieza y print
	public void limpiar() { // para borrar los rastros de los procesos de unión!!!
		// Clears the instance ids once the tree is complete; existe relies on them while building,
		// so this must run only after the last añadirArquetipo. The private overload does not
		// enter Composition content, which is why the root's content is walked here.
		limpiarNodo(this.informe); 
		for ( Content c : informe.getContent() ) {
			limpiar( c );
		}
	}

	private void limpiar(RecordComponent c) {
		// Recurses through section members, entry items and cluster parts; Elements end the walk.
		limpiarNodo( c );
		if ( c instanceof Section ) {
			for ( Content c2 : ((Section)c).getMembers() ) {
				limpiar( c2 );
			}
		}
		else if ( c instanceof Entry ) {
			for ( Item c2 : ((Entry)c).getItems() ) {
				limpiar( c2 );
			}
		}
		else if ( c instanceof Cluster ) {
			for ( Item c2 : ((Cluster)c).getParts() ) {
				limpiar( c2 );
			}
		} 
	}

	private void limpiarNodo(RecordComponent c) {
		// Sets identifierName to null and leaves root and extension as they are.
		if (c.getArchetypeId() != null && c.getArchetypeId().getIdentifierName()!=null )
			c.getArchetypeId().setIdentifierName(null);
	}

	public void print() {
		// Logs each subtree of the root content whatever debug says; the root itself is not
		// printed.
		for ( Content c : this.informe.getContent() ) {
			printSimple( c, "" );
		}
	}

	private void printSimple(RecordComponent c, String cad) {
		// One log line per node, indented three spaces per level, showing the II fields and, when
		// a name code exists, the name code and system.
		String r = cad; 
		if (c.getArchetypeId()!=null) r += " arc_id root: "+c.getArchetypeId().getRoot()+" ext: "+c.getArchetypeId().getExtension()+" ide: "+c.getArchetypeId().getIdentifierName();
		if (c.getName()!=null && c.getName().getCode() != null) 
			r += " name:"+c.getName().getCode()+" csn:"+c.getName().getCodeSystemName();
		Utils.log(r);

		if ( c instanceof Section ) {
			for ( Content c2 : ((Section)c).getMembers() ) {
				printSimple( c2, cad+"   " );
			}
		}
		else if ( c instanceof Entry  ) {
			for ( Item c2 : ((Entry)c).getItems() ) {
				printSimple( c2, cad+"   " );
			}
		}
		else if  ( c instanceof Cluster  ) {
			for ( Item c2 : ((Cluster)c).getParts() ) {
				printSimple( c2, cad+"   " );
			}
		}
	}

	private void printComplete( RecordComponent c, String cad ) {


		// Logs one node in detail: name text, II, meaning, name, and value by data type, then its
		// children indented three spaces more. A node whose II extension differs from its meaning
		// code, as can happen after añadirNodo sets a parent's meaning to at0000, is flagged with
		// "DIFERENTE AT".
		String r = cad;
		if (c.getName()!=null && c.getName().getDisplayName() != null) { 
			r += " "+c.getName().getDisplayName().getValue();
			Utils.log(r);
		}
		
		r = cad;
		if (c.getArchetypeId()!=null) { 
			r += " arc_id root: "+c.getArchetypeId().getRoot()+" ext: "+c.getArchetypeId().getExtension(); 
			Utils.log(r);
		}
		r = cad;

		if (c.getMeaning()!=null) { 
			r += " meaning code:"+c.getMeaning().getCode()+" csn:"+c.getMeaning().getCodeSystemName(); 
			if (c.getMeaning().getDisplayName()!=null) r += " value:"+c.getMeaning().getDisplayName().getValue();
			Utils.log(r);
		}
		r = cad; 
		if (c.getName()!=null) { 
			r += " name:";
			if (c.getName().getCode() != null) 
				r += c.getName().getCode()+" csn:"+c.getName().getCodeSystemName();
			if (c.getName().getDisplayName() != null) 
				r += " value:"+c.getName().getDisplayName().getValue();
			Utils.log(r);
		}
		if (c.getArchetypeId()!=null && c.getMeaning()!=null && !c.getArchetypeId().getExtension().equalsIgnoreCase(c.getMeaning().getCode())) 
			Utils.log(cad+" ---> DIFERENTE AT");

		r = cad; 
		// Value types are recognised by runtime class name within the configured package; other
		// types log only their class name without the package.
		if (c.toString().indexOf("Element")>-1) {
			ANY any = ((Element)c).getValue();

			if (any!=null) { 
				r += " "+any.getClass().getName().replace(Configuration.getConstant("galnobex.en13606")+".", "");
				if (any.getClass().getName().equalsIgnoreCase(Configuration.getConstant("galnobex.en13606")+"."+"ST")) 
					r += " value="+((org.galnobex.siie.iso13606.rm.ST) any).getValue();
				else if (any.getClass().getName().equalsIgnoreCase(Configuration.getConstant("galnobex.en13606")+"."+"INT")) 
					r += " value="+((org.galnobex.siie.iso13606.rm.INT) any).getValue();
				else if (any.getClass().getName().equalsIgnoreCase(Configuration.getConstant("galnobex.en13606")+"."+"BL")) 
					r += " value="+((org.galnobex.siie.iso13606.rm.BL) any).isValue();
				else if (any.getClass().getName().equalsIgnoreCase(Configuration.getConstant("galnobex.en13606")+"."+"REAL")) 
					r += " value="+((org.galnobex.siie.iso13606.rm.REAL) any).getValue();
				else if (any.getClass().getName().equalsIgnoreCase(Configuration.getConstant("galnobex.en13606")+"."+"PQ")) {
					r += " value="+((org.galnobex.siie.iso13606.rm.PQ) any).getValue();
				}
				else if (any.getClass().getName().equalsIgnoreCase(Configuration.getConstant("galnobex.en13606")+"."+"PQR")) {
					r += " value="+((org.galnobex.siie.iso13606.rm.PQR) any).getValue();
					if (((org.galnobex.siie.iso13606.rm.PQR) any).getUnit()!=null) {
						r += " unit= code:"+((org.galnobex.siie.iso13606.rm.PQR) any).getUnit().getCode()+
								" csn:"+((org.galnobex.siie.iso13606.rm.PQR) any).getUnit().getCodeSystemName(); 	
						if (((org.galnobex.siie.iso13606.rm.PQR) any).getUnit().getDisplayName()!=null)
							r += " unit-value= "+((org.galnobex.siie.iso13606.rm.PQR) any).getUnit().getDisplayName().getValue();
					}
				}
				else if (any.getClass().getName().equalsIgnoreCase(Configuration.getConstant("galnobex.en13606")+"."+"PQV")) 
					r += " value="+((org.galnobex.siie.iso13606.rm.PQV) any).getValue();
				else if (any.getClass().getName().equalsIgnoreCase(Configuration.getConstant("galnobex.en13606")+"."+"CDCV")) {
					CDCV cd = (CDCV)any; 
					
					r += " code="+cd.getCode(); 
					if (cd.getDisplayName()!=null) r += " value="+cd.getDisplayName().getValue();
					if (cd.getCodeSystemName()!=null) r += " csn="+cd.getCodeSystemName();
				}
			}
		}


		Utils.log(r);
		Utils.log(" "); 
		if ( c instanceof Section ) {
			for ( Content c2 : ((Section)c).getMembers() ) {
				printComplete( c2, cad+"   " );
			}
		}
		else if ( c instanceof Entry  ) {
			for ( Item c2 : ((Entry)c).getItems() ) {
				printComplete( c2, cad+"   " ); 
			}
		}
		else if  ( c instanceof Cluster  ) {
			for ( Item c2 : ((Cluster)c).getParts() ) {
				printComplete( c2, cad+"   " );
			}
		}
	}
}
