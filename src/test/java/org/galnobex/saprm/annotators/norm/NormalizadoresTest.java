/*
 * Calls TemperaturaNormalizer and DuracionNormalizer directly with a phrase and a type argument,
 * and checks the value-unit strings they return. Relative dates are computed from the current
 * calendar, so the expected strings move with the clock; fecha builds them in the same
 * day/month/year form.
 */
package org.galnobex.saprm.annotators.norm;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

/**
 * Reglas de TemperaturaNormalizer y DuracionNormalizer.
 */
public class NormalizadoresTest {

	/**
	 * Calendar months start at zero, hence the +1, and there is no zero padding: 5 March 2020
	 * gives 5/3/2020.
	 */
	public static String fecha(Calendar c) {
		return c.get(Calendar.DATE) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.YEAR);
	}

	@Test
	public void temperaturaEnCelsiusOFarenheit() throws Exception {
		TemperaturaNormalizer n = new TemperaturaNormalizer();
		// The spoken decimal "coma" becomes a dot, and Celsius is the unit when none is named.
		assertEquals("38.5-Cel", n.normalize("temperatura de 38 coma 5 grados", "Temperatura"));
		assertEquals("100-F", n.normalize("100 grados Farenheit", "Temperatura"));
	}

	@Test
	public void duracionRelativa() throws Exception {
		DuracionNormalizer n = new DuracionNormalizer();
		assertEquals("3-semana", n.normalize("durante las últimas 3 semanas", "Float"));
		// A phrase with no number or date gives an empty result.
		assertEquals("", n.normalize("hace tiempo", "Float"));
	}

	@Test
	public void duracionAbsoluta() throws Exception {
		DuracionNormalizer n = new DuracionNormalizer();
		Calendar ayer = Calendar.getInstance();
		ayer.add(Calendar.DAY_OF_YEAR, -1);
		// Absolute dates end in a dash with nothing after it.
		assertEquals(fecha(ayer) + "-", n.normalize("desde ayer", "Duracion"));
		assertEquals("5/3/2020-", n.normalize("desde el 5 de marzo de 2020", "Duracion"));
		// el mes al final del texto
		assertEquals("5/3/" + Calendar.getInstance().get(Calendar.YEAR) + "-", n.normalize("desde el 5 de marzo", "Duracion"));
		Calendar lunes = Calendar.getInstance();
		while (lunes.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) lunes.add(Calendar.DAY_OF_YEAR, -1);
		assertEquals(fecha(lunes) + "-", n.normalize("desde el lunes", "Duracion"));
		lunes.add(Calendar.DAY_OF_YEAR, -7);
		assertEquals(fecha(lunes) + "-", n.normalize("desde el lunes de la semana pasada", "Duracion"));
	}
}
