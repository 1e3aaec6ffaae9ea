/*
 * Strips Spanish temperature wording, turns "con" or "coma" into a decimal point, and appends a
 * unit tag.
 */
package org.galnobex.saprm.annotators.norm;

import org.apache.uima.annotator.regex.extension.Normalization;

public class TemperaturaNormalizer implements Normalization{
	@Override
	public String normalize(String input, String type) throws Exception {
		// "temperatura de 38 con 5 grados" becomes "38.5-Cel"; only the exact spelling "Farenheit"
		// yields "-F".
		String r = input;
		r = r.replace("temperatura de ", "");
		r = r.replace("temperatura ", "");
		r = r.replace(" grados", "");
		r = r.replace(" con ", ".");
		r = r.replace(" coma ", ".");
		if(r.indexOf("Farenheit")>-1){
			r = r.replace(" Farenheit", "");
			r += "-F";
		}else{
			r += "-Cel";
		}
		return r;
	}
}
