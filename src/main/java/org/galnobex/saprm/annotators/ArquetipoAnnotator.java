package org.galnobex.saprm.annotators;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.uima.analysis_component.JCasAnnotator_ImplBase;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.cas.FSIndex;
import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.tcas.Annotation;
import org.galnobex.saprm.annotators.itemsem.IItemSem;
import org.galnobex.saprm.annotators.itemsem.ManageItemSem;
import org.galnobex.saprm.annotators.nlp.sentence.SentenceAnnotation;
import org.galnobex.saprm.annotators.types.arquetipo.ArquetipoAnnotation;
import org.galnobex.saprm.annotators.types.arquetipo.CampoArquetipoAnnotation;
import org.galnobex.saprm.annotators.types.item.ItemSemAnnotation;
import org.galnobex.saprm.annotators.types.zona.ZonaSOIPAnnotation;
import org.galnobex.saprm.annotators.utils.AnnotatorUtils;
import org.galnobex.saprm.annotators.utils.ArquetipoSAPRM;
import org.galnobex.saprm.annotators.utils.CommandsManager;
import org.galnobex.saprm.annotators.utils.MakerAnnotation;
import org.galnobex.utils.Configuration;
import org.galnobex.utils.Utils;

/**
 * Se encarga de la traducción del texto en contenidos de arquetipos.
 * Además, modifica el documento de entrada para incluir las anotaciones correspondientes.
 *
 */
public class ArquetipoAnnotator extends JCasAnnotator_ImplBase {

	Contexto contexto = null;
	boolean debug = Configuration.getBoolConstant("general.debug");
	
	/**
	 * Método principal del módulo.
	 */
	public void process(JCas aJCas) throws AnalysisEngineProcessException {
		Utils.log("I", "ArquetipoAnnotator: process ...");
		// Cada documento empieza con un contexto nuevo, creado en su primera frase.
		contexto = null;
		
		FSIndex sentIndex = aJCas.getAnnotationIndex(SentenceAnnotation.type);
		Iterator sentIter = sentIndex.iterator();

		while (sentIter.hasNext()) {
			
			SentenceAnnotation sent = (SentenceAnnotation)sentIter.next(); // seleccionar frase

			// The first sentence only sets up the context and the report. The continue means it is
			// never searched for items.
			if(contexto==null) {
				// Al procesar la primera frase se crea un objeto contexto, y se selecciona el informe
				// al que pertenece la frase
				contexto = new Contexto(sent.getCoveredText());
				contexto.setJcas(aJCas);
				continue;
			}
			else {
				// En el resto de frases, se obtiene su sección en el informe.
				String nuevazona = buscarZona(aJCas, sent.getBegin(), sent.getEnd());
				// Pending items are flushed only when the zone changes away from a non-empty zone.
				// Sentences outside any zone get "".
				if(!nuevazona.equalsIgnoreCase(contexto.getZona()) && !contexto.getZona().equalsIgnoreCase("")) {
					// si hubiera cambiado, y esta no fuera la primera frase, entonces se ejecuta la
					// gestión de elementos sin asignar.
					controlSinAsignar(aJCas);
				}
				contexto.setZona(nuevazona);
				contexto.setNuevafrase(true);
			}
			if(debug) Utils.log(sent.getCoveredText() + " " + CommandsManager.isCommand(contexto.getInforme(), sent.getCoveredText()));
			// Command sentences still update the zone but contribute no items.
			if(!CommandsManager.isCommand(contexto.getInforme(), sent.getCoveredText())) {

				// para cada item semántico encontrado en la frase, y que se encuentra dentro de la misma.
				FSIndex index = aJCas.getAnnotationIndex(ItemSemAnnotation.type);
				for (Iterator<ItemSemAnnotation> it1 = index.iterator(); it1.hasNext();) {
					ItemSemAnnotation item = it1.next();
					
					// Every item in the document is scanned for each sentence, and only items
					// lying wholly inside the sentence are used.
					if(item.getBegin()>=sent.getBegin() && item.getEnd()<=sent.getEnd()) {
						if(debug) Utils.log("ItemSem(" + item.getBegin() + "," + item.getEnd() + "): " 
							+ item.getCoveredText() + "(" + item.getTipoItem() + ", " + item.getTipo() + 
							", " + item.getCodigo() + ", " + item.getConcepto() + ")" + contexto.getZona());
						
						// se carga la clase de gestión de items semánticos (definidas en el paquete "itemsem")
						IItemSem gestor = ManageItemSem.gestionarItem(item.getTipoItem());
						
						// se crea/cierra el árbol de arquetipos, ajustándolo al ítem recuperado.
						crearArquetipo(aJCas, gestor.detectarArquetipo(contexto, item), item, "", gestor);
						
						// se asigna el ítem al arquetipo actual en curso.
						asignarItem(aJCas, item, gestor);
						
						if(contexto.isNuevafrase()) contexto.setNuevafrase(false);
					}
				}
			}
		}
		// Items left pending after the last sentence are flushed to the last archetype.
		if(contexto!=null && contexto.hayArquetipo()) 
			controlSinAsignar(aJCas); // Asignar los elementos no asignados al último arquetipo.
		if(debug && contexto!=null) Utils.log("NOIDENT: "+contexto.getNoident().toString());
	}
	
	/**
	 * Adscribe el ítem al último arquetipo, asignando todos los campos que sean necesarios
	 * 
	 * @param aJCas
	 * @param item
	 * @param gestor
	 */
	private void asignarItem(JCas aJCas, ItemSemAnnotation item, IItemSem gestor) {

		contexto.detectarPatron(item);
		if(debug) Utils.log("asignarItem 1");
		
		// revisar si existe expresión en la tabla de keywords
		if(!contexto.getCampoPorKeyWord().equalsIgnoreCase("")) {
			crearCampo(aJCas, contexto.getCampoPorKeyWord(), "Key", item.getTipo(), "", "", contexto.getValorAsignadoPorKeyWord(), item.getBegin(), item.getEnd());
			contexto.getArqAnnot().setEnd(item.getEnd()); 
		}
		else {
			if(debug) Utils.log("asignarItem 2 " + contexto.hayArquetipo() + " " + contexto.getCategoria() + " " + contexto.esArqGenerico());
			if(contexto.hayArquetipo() && 
				(contexto.getCategoria().equalsIgnoreCase("") || !contexto.getCategoria().equalsIgnoreCase(item.getArquetipo()))) {
				// recuperar el campo dentro del último arquetipo
				String campo = "";
				if(contexto.esArqGenerico()) {
					if(!esPatron(item)) campo = contexto.detectarCampoGenerico();
				}
				else {
					campo = gestor.detectarCampoArquetipo(contexto, item);
				}
				if(debug) Utils.log("asignarItem 3 " + campo);

				if(campo!=null && !campo.equalsIgnoreCase("")) {

					if(contexto.getArq().esElemento(campo)) {
						if(debug) Utils.log("campo: "+campo+" "+contexto.getArq().buscarTipoCampo(campo));
						// An "Arc" field is a nested archetype. The child is opened, and the field
						// is detected again inside it.
						if(contexto.getArq().buscarTipoCampo(campo).equalsIgnoreCase("Arc")) {
							// si el campo corresponde a otro arquetipo entonces se crea uno "hijo" del primero
							if(debug) Utils.log("arquetipo campo: "+campo+" "+contexto.getArq().buscarArquetipoCampo(campo));
							crearArquetipo(aJCas, contexto.getArq().buscarArquetipoCampo(campo), item, campo, gestor);
							campo = gestor.detectarCampoArquetipo(contexto, item);
						}
						if(campo!=null && !campo.equalsIgnoreCase("")) {
							crearCampo(aJCas, campo, item);
							if(campo!=null && !campo.equalsIgnoreCase(""))
								contexto.cerrarAnotacion(item.getEnd());
							if(debug) Utils.log("---> "+item.getCoveredText()+" "+"arquetipo "+contexto.getArqAnnot().getNombre()+" "+item.getEnd());
							if(debug) Utils.log("  ");
						}
						else if(!esPatron(item)) contexto.añadirSinAsignar(item);
					}
					else {
						// si no esta el campo en el arquetipo se establece section como "campo".
						contexto.setSection(campo);
					}
				}
				else if(!esPatron(item))
					contexto.añadirSinAsignar(item);
			}
		}
	}

	/**
	 * El ítem se considera patrón (patrón de un arquetipo)
	 * 
	 * @param item
	 * @return
	 */
	private boolean esPatron(ItemSemAnnotation item) {
		return item.getTipoItem().equalsIgnoreCase("Pattern");
	}

	/**
	 * Se crea la anotación correspondiente al arquetipo.
	 * 
	 * @param aJCas
	 * @param nom
	 * @param item
	 * @param campo
	 * @param gestor
	 */
	private void crearArquetipo(JCas aJCas, String nom, ItemSemAnnotation item, String campo, IItemSem gestor) {
		if(nom!=null && !nom.equalsIgnoreCase("")) {

			boolean valido = true;
			int cardMax = -1;
			
			int numOcurrencias = 0;
			// This is counted before the path is extended or any annotation is added, so it covers
			// only annotations already in the index.
			numOcurrencias = obtenerNumOcuAnotacion(nom);

			ArquetipoSAPRM arq = null;
			if(debug) Utils.log(nom+" "+campo+" "+numOcurrencias);
			boolean yaAsignado = false;
			if(campo.equalsIgnoreCase("")) {
				// When the name differs from the current archetype, pending items are flushed and
				// the path is extended before field detection, so detection runs against the new
				// archetype. When the name is the same, extension happens below instead.
				if(!nom.equalsIgnoreCase(contexto.getArqS().getNombreFichero())) {
					if(contexto.hayArquetipo()) {
						if(debug) Utils.log("controles");
						// solo revisar para un arquetipo padre
						controlSinAsignar(aJCas);
					}
					arq = contexto.añadirARuta(nom, campo);
					if(debug) Utils.log("creando "+nom+" "+arq.getId());
				}

				// Assigned fields are cleared just for this call, so the detector can return a
				// field even if it is already filled. They are restored right after, and the check
				// below then tells whether this item would repeat a field the archetype already
				// holds.
				contexto.anularAsignados();
				
				String campoAct = gestor.detectarCampoArquetipo(contexto, item);

				contexto.recargarAsignados();

				if(debug) Utils.log(campoAct+" "+ contexto.campoYaAsignado(campoAct));
				if (contexto.campoYaAsignado(campoAct))
					yaAsignado = true;
			}
			else {
				// A child archetype reached through an "Arc" field counts as having no earlier
				// occurrences, so it always gets a new annotation unless cardMax is 0.
				numOcurrencias = 0;
			}
			if(arq==null) {
				// asignar el siguiente arquetipo a validar a la ruta
				if(contexto.hayArquetipo()) {
					if(debug) Utils.log("controles");
					controlSinAsignar(aJCas);
				}
				arq = contexto.añadirARuta(nom, campo);
				if(debug) Utils.log("creando "+nom+" "+arq.getId());
			}
			cardMax = contexto.obtenerCardMax();
			// A new instance is refused only when the count of existing annotations with this name
			// has reached cardMax and the field is already filled. For example, with cardMax 2,
			// two existing annotations and a repeated field, the item goes to the generic
			// archetype. A cardMax of -1 never blocks.
			if(numOcurrencias>0 && cardMax!=-1 && numOcurrencias==cardMax && yaAsignado) 
				// se alcanzó la cardinalidad máxima y el campo ya estaba asignado: no se admite otra instancia
				valido = false;
			if(debug) Utils.log("crear "+nom+": "+numOcurrencias+" "+cardMax+" "+yaAsignado+" = "+valido);
			
			ArquetipoAnnotation annot = null;
			if(!valido) { // Para arquetipos repetidos
				arq = contexto.asignarAGenerico();
				nom = arq.getNombreFichero();
			}
			// An existing annotation is reused in the generic fallback, when the count equals
			// cardMax, or when earlier instances exist and this field is still free. For example,
			// 1 occurrence with the field free reuses it, while 1 occurrence with the field taken
			// creates a new one.
			if(!valido ||
				(cardMax==numOcurrencias || (numOcurrencias>0 && !yaAsignado))) 
				// se reutiliza una anotación existente con el mismo nombre
				annot = buscarArqAnotacion(nom);

			if(annot==null) {
				// crear una anotacion para el nuevo arquetipo (si no existe)
				crearArquetipoAnnotation(aJCas, item, campo, arq);
			}
			else {
				// actualizar anotación existente.
				if(debug) Utils.log("encontrada "+annot.getNombre()+" "+annot.getBegin()+" "+annot.getEnd());
				// Switch the context to the reused annotation's id and reload its filled fields,
				// so cardinality checks see what it already holds.
				contexto.modificarIdArq(annot.getId());
				cargarAsignados(annot);
				contexto.setArqAnnot(annot);
			}
		}
	}

	/**
	 * Se crea una anotación del tipo arquetipo
	 * 
	 * @param aJCas
	 * @param item
	 * @param campo
	 * @param arq
	 */
	private void crearArquetipoAnnotation(JCas aJCas, ItemSemAnnotation item, String campo, ArquetipoSAPRM arq) {
		// The list order must match arquetipoAnnotationMaker: name, parent field, id, parent id.
		// The name comes from the context's current archetype.
		contexto.setArqAnnot((ArquetipoAnnotation)createAnnotation(arquetipoAnnotationMaker, new ArrayList<String>(Arrays.asList(new String[] { contexto.getArq().getNombreFichero(), campo, arq.getId(), arq.getIdPadre() })), aJCas, item.getBegin(), item.getEnd()));
		// The Presencia field, if present, spans the whole new annotation at creation time.
		controlPresencia(aJCas, contexto.getArqAnnot().getBegin(), contexto.getArqAnnot().getEnd());
		if(debug) Utils.log("--->NUEVO:"+item.getCoveredText()+" "+"arquetipo "+contexto.getArq().getNombreArquetipo()+" "+campo+" "+item.getBegin()+" "+item.getEnd());
	}
	
	/**
	 * Se cargan los campos asignados del arquetipo indicado por "annot".
	 * 
	 * @param annot
	 */
	private void cargarAsignados(ArquetipoAnnotation annot) {
		FSIndex index = contexto.getJcas().getAnnotationIndex(ArquetipoAnnotation.type);
		for(Iterator<ArquetipoAnnotation> it = index.iterator(); it.hasNext(); ) {
			ArquetipoAnnotation annotation = it.next();
		    // Only annotations with exactly the same span as annot are read. Fields are matched by
		    // span containment, and the field name stored in the codigo feature is what gets
		    // added.
		    if(annotation.getBegin()==annot.getBegin() && annotation.getEnd()==annot.getEnd()) {
		    	// si la anotacion existente es igual de grande, ya que una anotacion de arq existente
		    	// en esta zona en el fichero puede ser más pequeña
		    	FSIndex index2 = contexto.getJcas().getAnnotationIndex(CampoArquetipoAnnotation.type);
		    	for(Iterator<CampoArquetipoAnnotation> it2 = index2.iterator(); it2.hasNext(); ) {
		    		CampoArquetipoAnnotation campo = it2.next();
		    		if(campo.getBegin()>=annotation.getBegin() && campo.getEnd()<=annotation.getEnd()) {
		    			// se recuperan los campos en el rango de la anotacion del arquetipo
			    		if(debug) Utils.log("cargando "+campo.getAtributo()+" "+campo.getCodigo());
		    			contexto.añadirCampoAsignado(campo.getCodigo());
		    		}
		    	}
		    }
		}
	}
	
	/**
	 * Se obtiene el número de anotaciones para el tipo de arquetipo indicada por "nom".
	 * 
	 * @param nom
	 * @return
	 */
	private int obtenerNumOcuAnotacion(String nom) {
		int r=0;
		FSIndex index = contexto.getJcas().getAnnotationIndex(ArquetipoAnnotation.type);
		for(Iterator<ArquetipoAnnotation> it = index.iterator(); it.hasNext(); ) {
			ArquetipoAnnotation annotation = it.next();
			if(annotation.getNombre().equalsIgnoreCase(nom))
				r++;
		}
		return r;
	}

	/**
	 * Se busca el arquetipo asignado a la anotación indicada por "nom".
	 * 
	 * @param nom
	 * @return
	 */
	private ArquetipoAnnotation buscarArqAnotacion(String nom) {
		ArquetipoAnnotation r=null;
		FSIndex index = contexto.getJcas().getAnnotationIndex(ArquetipoAnnotation.type);
		// If several annotations share the name, the last one in index order is returned. Returns
		// null if none match.
		for(Iterator<ArquetipoAnnotation> it = index.iterator(); it.hasNext(); ) {
			ArquetipoAnnotation annotation = it.next();
			if(annotation.getNombre().equalsIgnoreCase(nom)) {
				r = annotation;
			}
		}
		return r;
	}
	
	/**
	 * Al concluir las anotaciones de un arquetipo, entonces se asigna lo encontrado en Arqs, 
	 * se revisa si se quedó algún ítem semántico sin asignar, y se genera una anotación con todo esto.
	 * 
	 * @param aJCas
	 */
	private void controlSinAsignar(JCas aJCas) {
		if(debug) Utils.log("controlSinAsignar "+contexto.getSinAsignar().size());
		if(contexto.getSinAsignar().size()>0) {
			// This runs before assigning pending items, so an empty current archetype is dropped
			// rather than kept.
			revisarAnotacionActual();
			// Se recorre una copia: asignarAGenerico vacía la lista de pendientes.
			List<ItemSemAnnotation> pendientes = new ArrayList<ItemSemAnnotation>(contexto.getSinAsignar());
			for(int i=0; i<pendientes.size(); i++) {
				ItemSemAnnotation item = pendientes.get(i);
				// solo para items semanticos interesantes.
				if(ItemRelevante(item)) {
					IItemSem gestor = ManageItemSem.gestionarItem(item.getTipoItem());
					String campo = contexto.buscarEnRuta(item, gestor);
					// buscarEnRuta must not return null. An empty result sends the item to the
					// generic archetype, whose single annotation is reused and stretched to the
					// item's end.
					if(campo.equalsIgnoreCase("")) { // buscar en generico
						ArquetipoSAPRM arq = contexto.asignarAGenerico();
						ArquetipoAnnotation annot = buscarArqAnotacion(contexto.getArqS().getNombreFichero());
						if(annot==null) {
							crearArquetipoAnnotation(aJCas, item, "", arq);
							annot = contexto.getArqAnnot();
						}
						contexto.modificarIdArq(annot.getId());
						campo = contexto.detectarCampoGenerico();
						crearCampo(aJCas, campo, item);
						annot.setEnd(item.getEnd());
					}
					else {
						crearArquetipoAnnotation(aJCas, item, campo, contexto.getArqS());
						crearCampo(aJCas, campo, item);
					}
				}
			}
		}
	}

	/**
	 * Si no es un grup verb se considera relevante
	 * 
	 * @param item
	 * @return
	 */
	private boolean ItemRelevante(ItemSemAnnotation item) {
		if(debug) Utils.log("ItemRelevante: "+item.getTipo());
		if(item.getTipo().equalsIgnoreCase("grup-verb"))
			return false;
		else
			return true;
	}

	/**
	 * Revisa si ya no podría quedar la anotación actual (si esta no tiene ningún item asignado)
	 */
	private void revisarAnotacionActual() {
		if(contexto.hayArquetipo()) {
			boolean conPresencia = false;
			String pres = contexto.getArq().buscarCampoPorNombre("Presencia");
			if(pres!=null) conPresencia = true;
			if(contexto.getArqAnnot()!=null) {
				int num_campos = 0;
				// se cuentan los campos dentro del rango de la anotación actual
				FSIndex index = contexto.getJcas().getAnnotationIndex(CampoArquetipoAnnotation.type);
				for(Iterator<CampoArquetipoAnnotation> it = index.iterator(); it.hasNext(); ) {
					CampoArquetipoAnnotation campo = it.next();
					if(campo.getBegin()>=contexto.getArqAnnot().getBegin() && 
						campo.getEnd()<=contexto.getArqAnnot().getEnd() &&
						!campo.getAtributo().equalsIgnoreCase("sinAsignar") && // excepto sinAsignar
						!(conPresencia && campo.getAtributo().equalsIgnoreCase("Presencia")))  // excepto Presencia
							num_campos++;
				}
				if(debug) Utils.log("num_campos: "+num_campos);
				// An annotation with no real fields, ignoring "sinAsignar" and an automatic
				// Presencia, is removed together with every field inside its span.
				if(num_campos==0) {
					if(debug) Utils.log("eliminada anotación "+contexto.getArqAnnot().getNombre()+" "+contexto.getArqAnnot().getId());
					// Se recorre una copia del índice, porque se borra de él dentro del bucle.
					index = contexto.getJcas().getAnnotationIndex(CampoArquetipoAnnotation.type).withSnapshotIterators();
					for(Iterator<CampoArquetipoAnnotation> it1 = index.iterator(); it1.hasNext(); ) {
						CampoArquetipoAnnotation campo = it1.next();
						if(campo.getBegin()>=contexto.getArqAnnot().getBegin() && 
								campo.getEnd()<=contexto.getArqAnnot().getEnd()) {
							contexto.getJcas().removeFsFromIndexes(campo);
						}
					}
					contexto.getJcas().removeFsFromIndexes(contexto.getArqAnnot());
				}
			}
		}
	}
	
	/**
	 * Si el arquetipo cuenta con el campo Presencia, entonces se genera la anotación para el mismo.
	 * 
	 * @param aJCas
	 * @param inicio
	 * @param fin
	 */
	private void controlPresencia(JCas aJCas, int inicio, int fin) {
		if(contexto.hayArquetipo()) {
			String campo = contexto.getArq().buscarCampoPorNombre("Presencia");
			if(debug) Utils.log("control presencia "+campo+" "+contexto.getArq().getNombreFichero());
			if(campo!=null)
				crearCampo(aJCas, campo, "DictTerm", "", "", "", "", inicio, fin);
		}
	}
	
	/**
	 * Genera la anotación correspondiente al campo "campo" que se localiza en el Item Sem "item"
	 * 
	 * @param aJCas
	 * @param campo
	 * @param item
	 */
	private void crearCampo(JCas aJCas, String campo, ItemSemAnnotation item) {
		String texto = item.getCoveredText();
		// For patterns the concept replaces the covered text.
		if(esPatron(item)) texto = item.getConcepto();
		String codigo = item.getCodigo();
		if(AnnotatorUtils.esTipo(codigo)) 
			codigo = "";
		if(debug) Utils.log("CREARCAMPO: "+campo+" "+item.getCoveredText()+" "+item.getTipoItem()+" "+item.getTipo()+" "+item.getCodigo()+" "+item.getConcepto()+" "+contexto.isNegativo()+" "+contexto.isAsociado()+" -- "+texto);
		crearCampo(aJCas, campo, item.getTipoItem(), item.getTipo(), codigo, item.getTerminologia(), texto, item.getBegin(), item.getEnd());
	}

	/**
	 * Genera la anotación del campo
	 * 
	 * @param aJCas
	 * @param campo
	 * @param tipoitem
	 * @param tipo
	 * @param codigo
	 * @param term
	 * @param texto
	 * @param inicio
	 * @param fin
	 */
	private void crearCampo(JCas aJCas, String campo, String tipoitem, String tipo, String codigo, String term, String texto, int inicio, int fin) {

		// The slot order must match campoArquetipoAnnotationMaker: attribute, snomed, field name,
		// value, unit, valid, archetype id. Unset slots stay null.
		String[] datos = new String[7];
			
		if(campo!=null && !campo.equalsIgnoreCase("")) {
			String tipoCampo = contexto.getArq().buscarTipoCampo(campo);
			if(debug) Utils.log(campo+" "+tipoCampo);
			contexto.añadirCampoAsignado(campo);
			if(!campo.equalsIgnoreCase("sinAsignar")) {
				datos[0] = contexto.getArq().buscarDefinicion(campo);
			}
			else {
				datos[0] = campo;
			}
			if(codigo!=null)
				datos[1] = codigo;
			else
				datos[1] = "";
			// A terminology is appended after "#", so code "123" with term T gives "123#T", and a
			// null code gives "#T".
			if(term!=null && !term.equalsIgnoreCase(""))
				datos[1] += "#"+term;

			datos[2] = campo;
			if(tipoitem.equalsIgnoreCase("DictTerm")) {
				/* valor */
				if(tipoCampo.equalsIgnoreCase("Boolean")) {
					if(contexto.isNegativo()) 
						datos[3] = "false";
					else
						datos[3] = "true";
				}
				else if(tipoCampo.equalsIgnoreCase("Coded")) {
					datos[3] = contexto.getArq().buscarTerminoPorCodigo(codigo);
					// For coded fields, negation is stored in the unit slot.
					if(contexto.isNegativo()) datos[4] = "false";
				}
				else {
					// The negation string is prefixed unless it already appears followed by a
					// space. For example, "no" with "fiebre" gives "no fiebre".
					if(contexto.isNegativo() && texto.indexOf(contexto.getCadNegativo() + " ")==-1)
						datos[3] = contexto.getCadNegativo() + " " + texto;
					else
						datos[3] = texto;			
				}
			}
			else if(tipoitem.equalsIgnoreCase("Pattern")) {
				if(tipo.equals("negacion")) {
					if(contexto.isNegativo()) 
						datos[3] = "false";
					else 
						datos[3] = "true";
				}
				else if(tipo.equals("separador")) {
					// un separador no lleva valor ni unidad
				}
				else {
					// EXTRAER VALOR Y UNIDAD DEL ITEM.
					String[] d = extraerDatoPatron(texto, tipo);
					datos[3] = d[0];
					datos[4] = contexto.getArq().buscarUnit(campo, d[1]);
				}
			}
			else if(tipoitem.equalsIgnoreCase("Key")){
				datos[3] = texto;
			}
			else if (tipoitem.equalsIgnoreCase("Phrase")) {
				if(contexto.isNegativo() && texto.indexOf(contexto.getCadNegativo() + " ")==-1)
					datos[3] = contexto.getCadNegativo() + " " + texto;
				else
					datos[3] = texto;			
			}

			//************** CAMPO VALIDO ***********//	
			datos[5] = contexto.getArq().validarCampo(datos[2], datos[3]);
			// The archetype id comes from getArqS, not getArq.
			datos[6] = contexto.getArqS().getId();

			if(debug) Utils.log("CREARCAMPO: "+datos[0]+" "+datos[1]+" "+datos[2]+" "+datos[3]+" "+datos[4]+" "+datos[5]+" "+datos[6]);
			createAnnotation(campoArquetipoAnnotationMaker, new ArrayList<String>(Arrays.asList(datos)), aJCas, inicio, fin);
			
			// Negation and association apply only to the one field just created. When campo is
			// empty they are kept, and the text goes to noident instead.
			contexto.setAsociado(false);
			contexto.setNegativo(false);
			
		}
		else
			contexto.getNoident().add(texto);

		if(debug) Utils.log("---> "+texto+" "+"campo "+campo+" -"+inicio+" "+fin);
	}

	/**
	 * Divide el texto de un patrón por el símbolo "-".
	 * Si no lo contiene, el texto completo queda en la primera posición.
	 * @param texto
	 * @param patron
	 * @return
	 */
	private String[] extraerDatoPatron(String texto, String patron) {
		String[] r = new String[2];
		r[0] = "";
		r[1] = "";
		if(texto!=null) {
			// A leading "-" is not a separator: "38-C" gives ["38","C"] but "-5" gives ["-5",""],
			// and "17/12/2026-" gives ["17/12/2026",""]. Extra parts after the second are ignored
			// by callers.
			if(texto.indexOf("-")>0) {
				r = texto.split("-", -1);
			}
			else {
				r[0] = texto;
				r[1] = "";
			}
		}
		return r;
	}
	
	/**
	 * Para una frase indicada en [begin,end] determina su sección.
	 * 
	 * @param jcas
	 * @param begin
	 * @param end
	 * @return
	 */
	private String buscarZona(JCas jcas, int begin, int end) {
		FSIndex zonaIndex = jcas.getAnnotationIndex(ZonaSOIPAnnotation.type);
		Iterator zonaIter = zonaIndex.iterator();
		while (zonaIter.hasNext()) {
			ZonaSOIPAnnotation zona = (ZonaSOIPAnnotation)zonaIter.next();
			// Returns the first zone wholly containing the sentence, or "" if none does.
			if(begin >= zona.getBegin() && end <= zona.getEnd()) {
				return zona.getNombreZona();
			}
		}
		return "";
	}
	
	private Annotation createAnnotation(MakerAnnotation m, List<String> datos, JCas jcas, int begin, int end) {
		Annotation annotation = m.createAnnotation(jcas, datos, begin, end);
		// Indexing right away makes the annotation visible to the index scans used for counting,
		// lookup and cleanup.
		annotation.addToIndexes();
		return annotation;
	}
	
	static final MakerAnnotation arquetipoAnnotationMaker = new MakerAnnotation() {
		public Annotation createAnnotation(JCas jcas, List<String> datos, int start, int end) {
			ArquetipoAnnotation arq = new ArquetipoAnnotation(jcas, start, end);
			arq.setNombre(datos.get(0));
			arq.setCampoPadre(datos.get(1));
			arq.setId(datos.get(2));
			arq.setIdPadre(datos.get(3));
			return arq;
		}
	};

	static final MakerAnnotation campoArquetipoAnnotationMaker = new MakerAnnotation() {
		public Annotation createAnnotation(JCas jcas, List<String> datos, int start, int end) {
			CampoArquetipoAnnotation campo = new CampoArquetipoAnnotation(jcas, start, end);
			// Each position fills one feature, and a shorter list leaves the remaining features
			// unset.
			if(datos.size()>0) {
				for(int i=0; i< datos.size(); i++) {
					if(i==0) campo.setAtributo(datos.get(i));
					else if(i==1) campo.setSnomed(datos.get(i));
					else if(i==2) campo.setCodigo(datos.get(i));
					else if(i==3) campo.setValor(datos.get(i));
					else if(i==4) campo.setUnidad(datos.get(i));
					else if(i==5) campo.setValido(datos.get(i));
					else if(i==6) campo.setIdarq(datos.get(i));
				}
				return campo;
			}
			else
				return campo;
		}
	};
}
