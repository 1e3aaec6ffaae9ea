/*
 * Hands annotation to an external server. The document text is sent over a TCP socket to the host
 * and port named in Configuration, the XMI reply is deserialized into the same CAS, and every
 * resulting annotation is then logged. Connection failures, including a non-numeric port, are only
 * printed; the CAS is then left untouched and process returns normally.
 */
package org.galnobex.saprm.annotators;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.PrintStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Iterator;

import org.apache.uima.analysis_component.JCasAnnotator_ImplBase;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.cas.FSIndex;
import org.apache.uima.cas.impl.XmiCasDeserializer;
import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.tcas.Annotation;
import org.galnobex.utils.Configuration;
import org.galnobex.utils.Utils;
import org.xml.sax.SAXException;

/**
 * Envía el texto al servidor configurado y carga en el CAS
 * las anotaciones que devuelve en formato XMI
 *
 */
public class ServerAnnotator extends JCasAnnotator_ImplBase {
	@Override
	public void process(JCas jcas) throws AnalysisEngineProcessException 
	{
		Utils.log("I", "ServerAnnotator: process");
		String texto = jcas.getDocumentText();
		String host = Configuration.getConstant("servidor.host");
		String puerto = Configuration.getConstant("servidor.puerto");
		
		Socket cliente = null;
		PrintStream salida = null;
		ObjectInputStream entrada = null;
		try {
			cliente = new Socket(host,Integer.parseInt(puerto));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (UnknownHostException e) {
			
			e.printStackTrace();
		} catch (IOException e) {
			
			e.printStackTrace();
		}
		if (cliente != null)
		{
			Utils.log("I", "ServerAnnotator: conectado al server");

			try {
				salida = new PrintStream(cliente.getOutputStream());
				salida.print(texto);
				// Half-closing the output tells the server the whole text has been sent, while the
				// socket stays open to read the reply.
				cliente.shutdownOutput();
				
			} catch (IOException e) {
				Utils.log("ServerAnnotator: " + e);
				e.printStackTrace();
			}
			Utils.log("ServerAnnotator: enviado texto");

			
			try {
				try {
					// Deserialization adds the server's annotations to this CAS. A malformed reply
					// is printed, and the method carries on to log whatever is indexed.
					XmiCasDeserializer.deserialize(cliente.getInputStream(), jcas.getCas());
				} catch (SAXException e) {
					
					e.printStackTrace();
				}
			} catch (IOException e) {
				Utils.log("ServerAnnotator: " + e.toString());
				e.printStackTrace();
			} 
					
			  Utils.log("I", "ServerAnnotator: recibido resultado "+ jcas.getAnnotationIndex().size() + " anotaciones.");
		      FSIndex index = jcas.getAnnotationIndex();
		      Iterator<Annotation> it = index.iterator();
		      Annotation annotation;
		      while (it.hasNext()) 
		      {
		    	  annotation = it.next();
		    	  try{
		    		  Utils.log(annotation.getType().getName() + "(" + annotation.getBegin() + "," + annotation.getEnd() + "): " + annotation.getCoveredText());
		    	  }
		    	  catch (Exception e) {
		    		  Utils.log(annotation.getType().getName() + "(" + annotation.getBegin() + "," + annotation.getEnd() +"): Problemas para mostrar");
		    	  }
		    	  
		     }
		      Utils.log("ServerAnnotator:" + "-----------------------------------------------");

		}
		
		// The stream and socket are closed whether or not the exchange succeeded; a failure while
		// closing is only logged.
		try
		{
		   if (entrada != null) entrada.close();

		   if (salida != null) salida.close();
		   
		   if (cliente != null) cliente.close();
		}
		catch(IOException e)
		{
			Utils.log("ServerAnnotator:" + e.toString());
		}
	
	}

}
