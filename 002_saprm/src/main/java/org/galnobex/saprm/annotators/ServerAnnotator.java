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
 * Clase ServerAnnotator
 * Anotador que hace el papel de cliente para un proyecto servidor que trabaje con
 * anotaciones en formato XMI
 *
 */
public class ServerAnnotator extends JCasAnnotator_ImplBase {
	public void process(JCas jcas) throws AnalysisEngineProcessException {
		Utils.log("I","ServerAnnotator: process");
		String texto = jcas.getDocumentText();
		String host = Configuration.getConstant("servidor.host");
		String puerto = Configuration.getConstant("servidor.puerto");
		PrintStream salida = null;
		ObjectInputStream entrada = null;
		Socket cliente = null;
		try {
			// A bad port number or a failed connection is only printed. cliente then stays null
			// and the CAS is left unchanged.
			cliente = new Socket(host,Integer.parseInt(puerto));
		} catch (NumberFormatException e1) {
			e1.printStackTrace();
		} catch (UnknownHostException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		if (cliente!=null){
			Utils.log("I","ServerAnnotator: conectado al server");
			try {
				salida = new PrintStream(cliente.getOutputStream());
				salida.print(texto);
				// Half-closing the output tells the server the whole text has been sent, while the
				// input stays open for the reply.
				cliente.shutdownOutput();
			} catch (IOException e) {
				Utils.log("ServerAnnotator: "+e);
				e.printStackTrace();
			} 
			Utils.log("ServerAnnotator: enviado texto");
			//-----------------------------
			try{
				// The XMI reply is read into this CAS. Parse or read errors are only printed, and
				// processing continues with whatever was loaded.
				XmiCasDeserializer.deserialize(cliente.getInputStream(), jcas.getCas());
			} catch (SAXException e2) {
				e2.printStackTrace();
			} catch (IOException e) {
				Utils.log("ServerAnnotator: "+e.toString());
				e.printStackTrace();
			} 
			Utils.log("I","ServerAnnotator: recibido resultado "+jcas.getAnnotationIndex().size()+" anotaciones.");
			Annotation annotation;
			FSIndex index = jcas.getAnnotationIndex();
			Iterator i=index.iterator();
			int num_res = -1;
			// This logs every annotation in the CAS, not only the ones received.
			while (i.hasNext()){
				annotation = (Annotation)i.next();
				Utils.log(annotation.getType().getName()+"("+annotation.getBegin()+","+annotation.getEnd()+"): "+annotation.getCoveredText());
			}
			Utils.log("ServerAnnotator:-----------------------------------------------");
		}
		// Streams are closed before the socket, and this step also runs when no connection was
		// made.
		try {
			if (entrada!=null)entrada.close();
			if (salida!=null)salida.close();
			if (cliente!=null)cliente.close();
		} catch (IOException e) {
			Utils.log("ServerAnnotator:"+e.toString());
		}
	}
	
}
