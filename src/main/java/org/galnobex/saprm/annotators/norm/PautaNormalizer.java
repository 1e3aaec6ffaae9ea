/*
 * Normalization hook that returns the matched text unchanged and ignores the type argument.
 */
package org.galnobex.saprm.annotators.norm;

import org.apache.uima.annotator.regex.extension.Normalization;

public class PautaNormalizer implements Normalization {
	@Override
	public String normalize(String input, String type) throws Exception {
		return input;
	}
}
