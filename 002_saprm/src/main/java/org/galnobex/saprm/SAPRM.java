package org.galnobex.saprm;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.apache.uima.analysis_engine.AnalysisEngine;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.jcas.JCas;
import org.apache.uima.resource.ResourceInitializationException;
import org.apache.uima.util.InvalidXMLException;
import org.galnobex.saprm.annotators.utils.UimaUtils;
import org.galnobex.saprm.exception.UnhandledSAPRMException;
import org.galnobex.saprm.result.IResult;
import org.galnobex.saprm.result.ResultManager;
import org.galnobex.utils.Configuration;
import org.galnobex.utils.Utils;

/**
 * Punto de acceso al módulo SAPRM
 *
 */
public class SAPRM implements INT004_SIIE_SAPRM {
	
	/**
	 * Punto de acceso por línea de comandos.
	 * @param args
	 */
	public static void main(String[] args)
	{
		String dirinput = Configuration.getConstant("galnobex.saprm.entrada");
		String fileInput;
		String fileOutput;
                String typeInput    = Configuration.getConstant("galnobex.saprm.tipoinformepordefecto");
                String typeOutput   = Configuration.getConstant("galnobex.saprm.formatosalida");
                
		fileOutput = "nota.xml";
		
		// Fichero a Analizar (con path relativo al directorio entrada)
                String INPUT = "";
		// Arguments are positional: input file, output file, report type, output format. Each one
		// that is missing keeps its configured default, or "nota.xml" for the output file. With no
		// input file, INPUT stays empty and an empty text is analysed.
		if (args.length>0)
		{
			fileInput = args[0];
                        INPUT = Utils.leerf(dirinput, fileInput);
                        
			System.out.println("ENTRADA: "+fileInput);
		}

		// Fichero de Salida (con path relativo al directorio salida)
		if (args.length>1)
		{
			fileOutput = args[1];
			System.out.println("SALIDA: "+fileOutput);
		}

                // Tipo de fichero a Analizar
		if (args.length>2)
		{
			typeInput = args[2];
			System.out.println("TIPO: "+typeInput);
		}
                
                // Formato de salida
		if (args.length>3)
		{
                    typeOutput = args[3];
		}
                
                JCas ajcas = AnalizarTexto(typeInput, INPUT);
                // A null result means loading or running the engine failed, and no output file is
                // written.
                if(ajcas != null){
                    GenerarResultado(ajcas, typeInput, typeOutput, fileOutput);
                }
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
            // The text is always run as plain text, whatever the report type.
            String inputType = "text/plain"; 
            // The report type is prefixed to the text with a dot, so the engine receives it inside
            // the document text: type "A" and text "abc" become "A.abc".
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
        
        return r;
    }


/**
 * Genera el informe resultado en el formato indicado a partir del objeto JCas.
 * @param jcas - El objeto JCas con las anotaciones UIMA:
 * @param typeInput - El tipo del texto que fue analizado.
 * @param tiposalida - Formato en el que se quiere que se encuentre el informe obtenido.
 * @param fileOutput - Nombre del archivo que va a contener la salida del informe resultado.
 * @return - Informe resultado.
 */
    public static String GenerarResultado( JCas jcas, String typeInput, String tiposalida, String fileOutput )
    {
        IResult Result = null;
        String diroutput = Configuration.getConstant("galnobex.saprm.salida");
        
        Utils.log("I", "Generando resultado en "+tiposalida);
        // Output parameters are passed by position: output directory, file name, report type.
        Result = ResultManager.obtain( tiposalida,
                                       Arrays.asList(diroutput,
                                                     fileOutput,
                                                     typeInput),
                                     jcas);
        
        Utils.log("I","Fichero de salida generado");

        return Result.finish();
    }


    @Override
    public String ANALYZE_TEXT(String type, String text) throws UnhandledSAPRMException
    {
        JCas jcas = AnalizarTexto(type, text);
        // The interface entry point always asks for "dAdl" output with an empty file name.
        return GenerarResultado(jcas, type, "dAdl", "");
    }

}
