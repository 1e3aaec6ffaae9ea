/*
 * Runs the configured UIMA analysis engine over a clinical note and turns the resulting JCas into
 * an output document. The command-line main and both ANALYZE_TEXT methods follow the same two
 * steps. First, AnalizarTexto gets the engine from the configured path, prefixes the report type
 * and a dot to the text, and runs it. Then GenerarResultado hands the JCas to ResultManager, which
 * builds the output string. The three-argument AnalizarTexto also replaces text that has no zone
 * heading with a sample note, and logs annotation counts through mostrar and mostrarGen. No state
 * is kept between calls: each call asks UimaUtils.getAE for the engine again.
 */
package org.galnobex.saprm;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;

import org.apache.uima.analysis_engine.AnalysisEngine;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.cas.FSIndex;
import org.apache.uima.conceptMapper.DictTerm;
import org.apache.uima.jcas.JCas;
import org.apache.uima.resource.ResourceInitializationException;
import org.apache.uima.util.InvalidXMLException;
import org.galnobex.saprm.annotators.nlp.sentence.SentenceAnnotation;
import org.galnobex.saprm.annotators.nlp.token.TokenAnnotation;
import org.galnobex.saprm.annotators.types.arquetipo.ArquetipoAnnotation;
import org.galnobex.saprm.annotators.types.arquetipo.CampoArquetipoAnnotation;
import org.galnobex.saprm.annotators.types.zona.ZonaSOIPAnnotation;
import org.galnobex.saprm.annotators.utils.CommandsManager;
import org.galnobex.saprm.annotators.utils.UimaUtils;
import org.galnobex.saprm.exception.UnhandledSAPRMException;
import org.galnobex.saprm.result.IResult;
import org.galnobex.saprm.result.ResultManager;
import org.galnobex.utils.Configuration;
import org.galnobex.utils.Utils;

public class SAPRM implements INT004_SIIE_SAPRM
{
	/**
	 * Arguments are positional: input file name (read from the configured input directory), output
	 * file name, report type and output format. Any missing one keeps its default from
	 * Configuration, or "nota.xml" for the output file. With no arguments INPUT stays empty, so
	 * AnalizarTexto replaces it with its sample note.
	 */
	public static void main( String[] args ) 
	{
		String dirinput = Configuration.getConstant("galnobex.saprm.entrada");
		String typeInput = Configuration.getConstant("galnobex.saprm.tipoinformepordefecto"); 
		String typeOutput = Configuration.getConstant("galnobex.saprm.formatosalida");
		String fileOutput = "nota.xml";
		String INPUT = "";
		
		if(args.length > 0){
			String fileInput = args[0]; 
			INPUT = Utils.leerf(dirinput, fileInput); 
			System.out.println("ENTRADA: " + fileInput);
		}
		
		if(args.length > 1){
			fileOutput = args[1]; 
			System.out.println("SALIDA: " + fileOutput);
		}
		if(args.length > 2){
			typeInput = args[2]; 
			System.out.println("TIPO: " + typeInput);
		}
		if(args.length > 3){
			typeOutput = args[3]; 
		}

		// Output is written only when analysis returned a JCas, because AnalizarTexto yields null
		// whenever loading or running the engine throws one of its caught exceptions.
		JCas ajcas = AnalizarTexto(typeInput, INPUT,null);
		if(ajcas != null)
		{
			GenerarResultado(ajcas, typeInput, typeOutput, fileOutput);
		}
	}
	
	/**
	 * jcas is assigned only after runAE succeeds, so any of the four caught exceptions leaves the
	 * result null. Unlike the two-argument overload, this one substitutes the sample note and logs
	 * annotation counts after the run.
	 */
	public static JCas AnalizarTexto ( String tipo, String texto,String info) 
	{
		JCas jcas = null;
		try 
		{ 
			Utils.log("-------------------------------------------------------------------");
			Utils.log("-------------------------------------------------------------------");
		
			Utils.log("SAPRM 2014.08.25 v0.5.1.6");
			Utils.log("I", "SAPRM: cargando Analysis Engine ... ");
			Utils.log("AE: " + Configuration.getConstant("galnobex.saprm.pathAE") + File.separator + Configuration.getConstant("galnobex.saprm.analysisengine")   );
			AnalysisEngine ae = UimaUtils.getAE(Configuration.getConstant("galnobex.saprm.pathAE") + File.separator + Configuration.getConstant("galnobex.saprm.analysisengine"),null);
			// The check ignores case, as the zone commands do. Any text without "Zona" is replaced
			// whole by the sample note, and a null text throws here.
			if(texto.toLowerCase().indexOf("zona") == -1)
			{
				texto = "Zona Subjetivo. Acude a urgencias. Refiere sensación distérmica de 3 días de evolución sin fiebre termometrada. Molestias faríngeas con tos improductiva." +
						" Zona Objetivo. Buen estado general, consciente, orientado y colaborador, eupneico. Sin signos de distrés respiratorio. No exantemas ni petequias." +
						" Bien hidratado y bien perfundido. Afebril 36.3 grados. Otorrinolaringología. Hiperemia faríngea sin evidencia de exudados. Auscultación cardiorrespiratoria." +
						" Murmullo vesicular conservado sin estertores." +
						" Zona Impresión. Síndrome catarral." +
						" Zona Plan." +
						"Ibuprofeno 600 mañana tarde noche. Iniston antitusivo." ;
			}

				// Prepending the type and a dot makes it the first sentence of the document, which
				// ZonaSOIPAnnotator reads as the report type that selects its zone commands. For
				// type T and text "Zona Plan." the engine receives "T.Zona Plan.".
				texto = tipo + "." + texto;

			Utils.log("TEXTO: " + texto)	;	
			Utils.log("I", "SAPRM: iniciando ejecución ... ");		
			jcas = UimaUtils.runAE(ae, texto, "text/plain", null);
					
			Utils.log("I", "SAPRM: terminado análisis");

			// These counts come from the indexes the engine filled and are only logged; nothing
			// here changes the CAS.
			mostrar("Zonas", jcas.getAnnotationIndex(ZonaSOIPAnnotation.type));
			mostrar("Sentencias", jcas.getAnnotationIndex(SentenceAnnotation.type));
			mostrar("Palabras", jcas.getAnnotationIndex(TokenAnnotation.type));
			mostrar("Conceptos identificados", jcas.getAnnotationIndex(DictTerm.type));
			mostrar("Arquetipos detectados", jcas.getAnnotationIndex(ArquetipoAnnotation.type));
			mostrarGen(tipo, jcas);
		}		
		catch (InvalidXMLException e) 
		{
			e.printStackTrace();
		} 
		catch (ResourceInitializationException e) {
			e.printStackTrace();
		} catch (IOException e) {

			
			e.printStackTrace();
		} catch (AnalysisEngineProcessException e) 
		{
			e.printStackTrace();
		}
		//OJO jcas queda a null si hay error
		return jcas;
	}

    /**
     * Solicita al Sistema Experto la extracción de datos estructurados acerca del Texto.
     * 
     * @param typeInput - Tipo de Informe de entrada.                  
     * @param INPUT - Texto de entrada.              
     * @return - Objeto tipo JCas. Una vez analizado el texto con el SE, 
     * la información extraída queda representada en anotaciones UIMA que contiene el objeto JCas.
     */
    public static JCas AnalizarTexto(String typeInput, String INPUT)
    {
        // information extraction
        AnalysisEngine ae = null;
        JCas r = null;
        try
        {   
            Utils.log("-------------------------------------------------------------------");
            Utils.log("-------------------------------------------------------------------");
            Utils.log("I", "SAPRM: cargando Analysis Engine ... ");
            Utils.log("AE: "+Configuration.getConstant("galnobex.saprm.pathAE")+File.separator+Configuration.getConstant("galnobex.saprm.analysisengine"));
            
            ae = UimaUtils.getAE(Configuration.getConstant("galnobex.saprm.pathAE") + File.separator +
                                       Configuration.getConstant("galnobex.saprm.analysisengine"),
                                        null);
            String inputType = "text/plain"; 
            // Same type prefix as the three-argument version, but here text without any zone
            // heading is analysed as given, and no annotation counts are logged.
            INPUT = typeInput + "." + INPUT;
            Utils.log("TEXTO: "+INPUT);
            Utils.log("I", "SAPRM: iniciando ejecución ... ");
            
            r = UimaUtils.runAE(ae, INPUT, inputType, null);
            Utils.log("I", "SAPRM: terminado análisis");            
        }
        catch (InvalidXMLException e1) {
            e1.printStackTrace();
        }
        catch (ResourceInitializationException e1) {
            e1.printStackTrace();
        }
        catch (IOException e1) {
            e1.printStackTrace();
        }
        catch (AnalysisEngineProcessException e) {                    
            e.printStackTrace();
        }
        
        // r stays null if any caught exception is thrown.
        return r;
    }



	/**
	 * Muestra los datos sin asignar
	 * 
	 * @param tipo
	 * @param jcas
	 */
	private static void mostrarGen(String tipo, JCas jcas)
	{
		// Counts archetype fields whose attribute starts with "Genérico" and whose span lies
		// inside an archetype whose name matches, ignoring case, the generic archetype
		// CommandsManager gives for this report type. All fields are rescanned for each matching
		// archetype, so a field inside two such spans is counted twice.
		int num = 0;
		FSIndex index = jcas.getAnnotationIndex(ArquetipoAnnotation.type);
		Iterator<ArquetipoAnnotation> it = index.iterator();
		while (it.hasNext()) {
			ArquetipoAnnotation annotation = it.next();
			if (annotation.getNombre().equalsIgnoreCase(CommandsManager.obtenerGenerico(tipo))) {
				FSIndex index2 = jcas.getAnnotationIndex(CampoArquetipoAnnotation.type);
				Iterator<CampoArquetipoAnnotation> it2 = index2.iterator();
				while (it2.hasNext()) {
					CampoArquetipoAnnotation campo = it2.next();
					// A field at [10,20] inside an archetype at [5,30] is counted; one at [25,35]
					// is not.
					if (campo.getBegin() >= annotation.getBegin()
							&& campo.getEnd() <= annotation.getEnd()) {
						if(campo.getAtributo().startsWith("Genérico") ){
							num++;
						}
					}
				}
			}
			
		}
		Utils.log("I", " - Datos sin asignar: " + num );	
	}

	/**
	 * Muestra los resultado anotados
	 * 
	 * @param texto
	 * @param index
	 */
	private static void mostrar(String texto, FSIndex index) {
		Utils.log("I", " - " + texto + ": " + index.size());
	}

	/**
	 * Generar los ficheros de salida
	 * 
	 * @param jcas
	 * @param typeInput
	 * @param fileOutput
	 * @return
	 */
	public static String GenerarResultado(JCas jcas,String typeInput, String tiposalida,String fileOutput) 
	{
	
		IResult Result = null;
		String diroutput = Configuration.getConstant("galnobex.saprm.salida");
		String r = null;
	
		Utils.log("I", "Generando resultado en "+ tiposalida );
		
		// The output directory, file name and report type go to ResultManager as one positional
		// list, and the format name selects the IResult implementation; finish() produces the
		// returned string.
		Result = ResultManager.obtain(tiposalida, Arrays.asList(diroutput, fileOutput, typeInput), jcas);
		r = Result.finish();
	
		Utils.log("I", "Fichero " +tiposalida + " generado");
		Utils.log("-------------------------------------------------------------------");
		return r;
	}
	
	@Override
	public String ANALYZE_TEXT(String type, String text, String info)
			throws UnhandledSAPRMException {
		
		// info is passed on to the analysis. The result is built in "dAdl" format with an empty
		// file name.
		JCas jcas = AnalizarTexto(type, text,info);

		// Generar el resultado
		return GenerarResultado(jcas, type,"dAdl","");
	}
	
	
    @Override
    public String ANALYZE_TEXT(String type, String text) throws UnhandledSAPRMException
    {
        // Uses the overload without sample-note substitution or count logging, then formats the
        // result as "dAdl" like the three-argument method.
        JCas jcas = AnalizarTexto(type, text);
        return GenerarResultado(jcas, type, "dAdl", "");
    }

}
