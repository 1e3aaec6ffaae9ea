/*
 * Handles the information archetype of a report. tratarCampo and terminarArquetipo return action
 * names only when the archetype equals CommandsManager.obtenerArqInformacion for the report type,
 * and an empty string otherwise. gestionarDatoFalso stores the filler fields at0018 and at0019 in
 * the inherited map of new fields. añadirInfo writes the archetype into the ResultdAdl: it opens
 * an element, adds fields in a fixed order (document text, SOIP zones, an audio placeholder,
 * SNOMED control records, report state), then closes it.
 */
package org.galnobex.saprm.result.dadl;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.apache.uima.cas.FSIndex;
import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.tcas.DocumentAnnotation;
import org.galnobex.saprm.annotators.types.arquetipo.ArquetipoAnnotation;
import org.galnobex.saprm.annotators.types.arquetipo.CampoArquetipoAnnotation;
import org.galnobex.saprm.annotators.types.zona.ZonaSOIPAnnotation;
import org.galnobex.saprm.annotators.utils.CommandsManager;
import org.galnobex.saprm.result.ResultdAdl;
import org.galnobex.utils.Utils;

public class InformacionManager extends GeneralReportManager {
	
	public InformacionManager(){
		super();
	}
	
	@Override
	public String tratarCampo(String tipoInforme, String nombre, String campo) {
		String accion = "";
		if (nombre.equalsIgnoreCase(CommandsManager.obtenerArqInformacion(tipoInforme))){
			// at0010 maps to codigoSnomed and at0013 to obtenerPath, the same codes añadirInfo
			// uses for its Código and Path records.
			if (campo.equalsIgnoreCase("at0010")){
				accion = "codigoSnomed";
			}
			else if (campo.equalsIgnoreCase("at0013")){
				accion = "obtenerPath";
			}
			return accion;
		}
		return accion;
	}

	@Override
	public String terminarArquetipo(String tipoInforme, String arquetipo) {
		if (arquetipo.equalsIgnoreCase(CommandsManager.obtenerArqInformacion(tipoInforme))){
			return "crearCamposInformacion";
		}
		else{
			return "";
		}
	}

	@Override
	public void gestionarDatoFalso(String[] datos, String path) {
		
		// Each filler array has five slots: slot 1 carries the path, slot 4 is "true" and the rest
		// stay empty.
		String[] datos18 = new String[5];
		datos18[0] = "";
		datos18[1] = path;
		datos18[2] = "";
		datos18[3] = "";
		datos18[4] = "true";
		añadirCampo("at0018",datos18);
		
		String[] datos19 = new String[5];
		datos19[0] = "";
		// at0019 takes the second element of datos, so datos needs at least two entries.
		datos19[1] = datos[1];
		datos19[2] = "";
		datos19[3] = "";
		datos19[4] = "true";
		añadirCampo("at0019",datos19);		
	}

	@Override
	public void añadirInfo(JCas cas, ResultdAdl resultado) {

		/*Tipo Texto Inicial */
		LinkedHashMap<String,String> atributos = new LinkedHashMap<String,String>();
		// Only nombre gets a value; the other attributes are written as empty strings.
		atributos.put("nombre",CommandsManager.obtenerArqInformacion(resultado.getTipoInforme()));
		atributos.put("campo","");
		atributos.put("id","");
		atributos.put("idpadre","");
		resultado.new_element("arquetipo",atributos,false);
		atributos.clear();
		
		FSIndex indice = cas.getAnnotationIndex(DocumentAnnotation.type);
		Iterator<DocumentAnnotation> iter = indice.iterator();
		while(iter.hasNext()){
			DocumentAnnotation documento = iter.next();
			// Every field list here has ten entries: label, code, SNOMED value, text, three empty
			// slots, "true", then begin and end offsets as text.
			resultado.new_field("campo",Arrays.asList(new String[]{"Texto Original","at0001","",documento.getCoveredText(),"","","","true",Integer.toString(documento.getBegin()),Integer.toString(documento.getEnd())}));
		}

		/*Tipo Zona SOIP*/			
		indice = cas.getAnnotationIndex(ZonaSOIPAnnotation.type);
		Utils.log("I","SAPRM: "+indice.size()+" zonas detectadas.");
		Iterator<ZonaSOIPAnnotation> itZonaSOIP = indice.iterator();
		while(itZonaSOIP.hasNext()){
			ZonaSOIPAnnotation zona = itZonaSOIP.next();
			// Hyphens in the zone name become "#" for the lookup, so a zone named "A-B" is looked
			// up as "A#B".
			resultado.new_field("campo",Arrays.asList(new String[]{zona.getNombreZona(),
					CommandsManager.obtenerCampoArquetipo(resultado.getTipoInforme(), zona.getNombreZona().replace("-", "#")),
					"",zona.getCoveredText(),"","","","true",Integer.toString(zona.getBegin()),Integer.toString(zona.getEnd())
					}));
		}		
						
		/*Audio */
		resultado.new_field("campo",Arrays.asList(new String[]{"Audio","at0007","","","","","","true",Integer.toString(0),Integer.toString(0)}));		
				
		/*Información de control*/
		indice = cas.getAnnotationIndex(ArquetipoAnnotation.type);
		Iterator<ArquetipoAnnotation> itArq = indice.iterator();
		while(itArq.hasNext()){
			ArquetipoAnnotation arquetipo = itArq.next();							
			// The whole field index is scanned again for each archetype, so the work grows with
			// archetypes times fields.
			FSIndex indiceCampos = cas.getAnnotationIndex(CampoArquetipoAnnotation.type);
			Iterator<CampoArquetipoAnnotation> itCampos = indiceCampos.iterator();						
			while(itCampos.hasNext()){
				CampoArquetipoAnnotation campo = itCampos.next();						
				// A field is kept only if it lies inside the archetype's span, carries that
				// archetype's id, and has a SNOMED value that is non-null, non-empty and not the
				// literal text "null".
				if(campo.getBegin()>=arquetipo.getBegin() && campo.getEnd()<=arquetipo.getEnd() && 
				campo.getIdarq().equalsIgnoreCase(arquetipo.getId()) && 
				campo.getSnomed()!=null && !campo.getSnomed().equalsIgnoreCase("") 
				&& !campo.getSnomed().equalsIgnoreCase("null")){						
					String snomed[] = campo.getSnomed().split("#");	
					// The value must split on "#" into at least two parts, with a non-empty second
					// part and a first part that Utils.isNumeric accepts after dropping its first
					// character; "X123#name" gives "123" and "name", while "X123#" gives only one
					// part and is skipped.
					if (snomed.length>1 && Utils.isNumeric(snomed[0].substring(1)) && !snomed[1].equalsIgnoreCase("")){					
						// Each accepted field adds six records, at0010 to at0015. Only Código
						// carries the SNOMED value, Inicio and Fin hold the field's offsets as
						// text, and the trailing offsets are "0".
						resultado.new_field("campo",Arrays.asList(new String[]{"Código","at0010",campo.getSnomed(),campo.getCoveredText(),"","","","true","0","0"}));
						resultado.new_field("campo",Arrays.asList(new String[]{"Inicio","at0011","",Integer.toString(campo.getBegin()),"","","","true","0","0"}));
						resultado.new_field("campo",Arrays.asList(new String[]{"Fin","at0012","",Integer.toString(campo.getEnd()),"","","","true","0","0"}));
						resultado.new_field("campo",Arrays.asList(new String[]{"Path","at0013","","","","","","true","0","0"}));
						resultado.new_field("campo",Arrays.asList(new String[]{"Nodo","at0014","",campo.getCodigo(),"","","","true","0","0"}));
						resultado.new_field("campo",Arrays.asList(new String[]{"Estado","at0015","","válido","","","","true","0","0"}));						
					}					
				}						
			}						
		}						
		// Written once, after all archetypes, with "1" in the SNOMED slot.
		resultado.new_field("campo",Arrays.asList(new String[]{"Estado del informe","at0020","1","analizado","","","","true",Integer.toString(0),Integer.toString(0)}));			

		// Closes the element opened at the start, so every field above belongs to it.
		resultado.finish_element("arquetipo");
	}
}
