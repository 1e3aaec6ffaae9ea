package org.galnobex.saprm.annotators.utils;

import java.util.List;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.tcas.Annotation;

/**
 * Interfaz MakerAnnotation
 * Crea una anotación de un tipo concreto en [start, end], con sus rasgos en datos.
 * La anotación no se añade a los índices.
 */
public interface MakerAnnotation {

	public Annotation createAnnotation(JCas jcas, List<String> datos, int start, int end);

}
