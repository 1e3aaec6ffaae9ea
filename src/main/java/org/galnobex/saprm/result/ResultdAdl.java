package org.galnobex.saprm.result;

import java.io.File;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.List;

import org.apache.uima.jcas.JCas;
import org.openehr.am.parser.ContentObject;
import org.galnobex.saprm.annotators.utils.CommandsManager;
import org.galnobex.saprm.result.dadl.IReportManager;
import org.galnobex.saprm.result.dadl.ReferenceModelManager;
import org.galnobex.saprm.result.dadl.ReportManager;
import org.galnobex.siie.dadl.OpenEHRDADLManager;
import org.galnobex.siie.rm.ReflectorReferenceModelManager;
import org.galnobex.siie.rm.exceptions.ReferenceModelException;
import org.galnobex.utils.Configuration;
import org.galnobex.utils.Utils;

/**
 * Implementación de la interfaz IResult que genera resultados en dADL
 *
 */
public class ResultdAdl extends CommonResult {
	/**
	 * Defaults come from configuration; initialize overwrites them.
	 */
	String tipoInforme = Configuration.getConstant("galnobex.saprm.tipoinformepordefecto");
	String diroutput = Configuration.getConstant("galnobex.saprm.salida");
	String nombrefichero = "";
	public ReferenceModelManager mrm = null;
	
	// M&eacute;todo por el que se recibe informaci&oacute;n del anotador

	@Override
	public void initialize(List<String> data, JCas jcas)
	{
		// data must hold at least three items: output directory, file name and report type.
		diroutput = data.get(0);
		nombrefichero = data.get(1);
		tipoInforme = data.get(2);
		this.jcas = jcas;
		
		init();
	}
	
	// M&eacute;todo que genera los resultados a partir de los datos obtenidos por el anotador
	@Override
	public void init(){
		// insertar datos necesarios para generar el informe
		IReportManager gestor = ReportManager.obtenerGestor(CommandsManager.obtenerNombreInformacion(tipoInforme));
		// mrm must exist before generateResult, because new_element and finish_element write into
		// it.
		mrm = new ReferenceModelManager(tipoInforme, gestor);
		
		generateResult();
		
		// A null gestor still lets the archetypes be generated; only the information archetype is
		// skipped.
		if( gestor == null )
			Utils.log("ResultdAdl: No se puedo crear el gestor. Arquetipo Informaci\u00f3n no a\u00f1adido.");
		else
			gestor.añadirInfo(jcas, this);
	}
	
	// M&eacute;todo que finaliza la generaci&oacute;n del resultado
	public String finish(){
		// Requires init to have run first; otherwise mrm is null.
		mrm.limpiar();
		mrm.print();
	
		OpenEHRDADLManager m = new OpenEHRDADLManager();
		ReflectorReferenceModelManager r = new ReflectorReferenceModelManager(m);
		String res;
		try {
			ContentObject co = r.unbind(mrm.getInforme());
			res = m.serialize(co, false);

			// An empty file name skips writing, but the serialized text is still returned.
			if( !nombrefichero.equalsIgnoreCase("") ){
				guardar(res);
			}
		} catch (ReferenceModelException e) {
			e.printStackTrace();
			// On a reference model error the result is an empty string.
			res = "";
		}
		
		return res;
	}

	// M&eacute;todo para generar un elemento con informaci&oacute;n
	@Override
	public void new_element(String nombre, HashMap<String, String> data, boolean close) {
		if( nombre.equalsIgnoreCase("arquetipo") ){
			// crear un nuevo arquetipo
			mrm.nuevoArquetipo(data.get("nombre"), data.get("campo"), data.get("id"), data.get("idpadre"));
		}
		else if( nombre.equalsIgnoreCase("campo") ){
			// añadir un nuevo valor a un campo
			String []datos = new String[5];
			// Array order is code, value, unit, text, validity. The keys are the names set in
			// CommonResult.
			datos[0] = data.get("codigodato");
			datos[1] = data.get("valor");
			datos[2] = data.get("unidad");
			datos[3] = data.get("texto");
			datos[4] = data.get("valido");
			mrm.nuevoAtributo(data.get("codigoatributo"), datos);
		}
	}

	// M&eacute;todo para generar la etiqueta que finaliza el elemento
	@Override
	public void finish_element(String nombre) {
		if( nombre.equalsIgnoreCase("arquetipo") ){
			mrm.añadirArquetipo();
		}
	}

	// M&eacute;todo auxiliar para guardar en fichero
	private void guardar(String cad){
		PrintWriter pw = null;
		pw = Utils.abrirf(diroutput+File.separator+nombrefichero);
		Utils.escribirf(pw, cad);
		try {
			if( pw != null )
				Utils.cerrarf(pw);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * M&eacute;todo que devuelve el nuevo campo
	 * @param campo
	 * 		Nombre del campo
	 * @param datos
	 * 		Datos asociados al campo
	 */
	public void new_field(String campo, List<String> datos){
		// datos must follow the order of the campos names in CommonResult.
		añadirCampos(campo, datos);
	}
	
	/**
	 * Ontiene el tipo de informe que se est&aacute; tratando
	 * @return
	 * 		Tipo de informe
	 */
	public String getTipoInforme(){
		return tipoInforme;
	}
}
