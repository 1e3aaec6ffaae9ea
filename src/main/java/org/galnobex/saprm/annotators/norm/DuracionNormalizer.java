/*
 * Normalizes Spanish duration phrases, choosing the rule by the type argument. For "Float" it
 * extracts the count and time unit from relative phrases. For "Duracion" it turns an absolute
 * start such as "desde ayer", "desde el lunes" or "desde el 5 de marzo" into a d/m/yyyy date
 * computed from the current system calendar. The result is r1 and r2 joined by a hyphen, or an
 * empty string when r1 stays empty.
 */
package org.galnobex.saprm.annotators.norm;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.uima.annotator.regex.extension.Normalization;

public class DuracionNormalizer implements Normalization {
	@Override
	public String normalize(String input, String type) throws Exception {
		String dias_semana = "lunes|martes|miércoles|jueves|viernes|sábado|domingo";
		String partes_fecha = "segundo|minuto|hora|día|semana|mes|año";
		String meses = "enero|febrero|marzo|abril|mayo|junio|julio|agosto|septiembre|octubre|noviembre|diciembre";
		String patron_duracion_relativa = "(en|de|desde hace|durante l(o|a)s últim(o|a)s)+ ([0-9]+) ("+partes_fecha+")e?s?"+
		                                  "( evolución| de evolución)?";
		String patron_duracion_absoluta = "desde (el )?(("+dias_semana+")( pasado| de la semana pasada)?|ayer|anteayer|(día )?([0-9]+)( de ("+meses+")( de ((19|20)\\d\\d))?)?)";
		String r1="", r2="";
		// Group 4 is the number and group 5 the unit stem without its plural suffix: "desde hace 3
		// días" gives r1 "3" and r2 "día", so the result is "3-día". Only the last match survives
		// the loop.
		if(type.equalsIgnoreCase("Float")){
			Pattern p = Pattern.compile(patron_duracion_relativa);
			Matcher m = p.matcher(input);
			while (m.find()) {
				r1 = m.group(4);
				r2 = m.group(5);
			}
		}
		if(type.equalsIgnoreCase("Duracion")){
			String mes="", anho="";
			// Today's month and year are read before any shift, so they keep today's values after
			// cal moves.
			Calendar cal = Calendar.getInstance();
			mes = String.valueOf(cal.get(Calendar.MONTH)+1);
			anho = String.valueOf(cal.get(Calendar.YEAR));
			Pattern p = Pattern.compile(patron_duracion_absoluta);
			Matcher m = p.matcher(input);
			String datos[] = new String [6];
			// Group 2 is the whole alternative after "desde (el )?", so it is set on any match;
			// the other slots are set only for their own branch. The last match wins.
			while (m.find()) {
				datos[0] = m.group(2); // dia semana / ayer / antiayer
				datos[1] = m.group(6); // Numero
				datos[2] = m.group(8); // Mes
				datos[3] = m.group(10); // Año
				datos[4] = m.group(3); // Dia semana
				datos[5] = m.group(4); // Semana pasada
			}
			
			// This default of today, or one or two days back, is overwritten below when a weekday
			// or a day number matched.
			if(datos[0]!=null){
				if(datos[0].equalsIgnoreCase("ayer")){
					cal.add(Calendar.DAY_OF_YEAR, -1);
				}else if(datos[0].equalsIgnoreCase("anteayer")){
					cal.add(Calendar.DAY_OF_YEAR, -2);
				}
				r1 = String.valueOf(cal.get(Calendar.DATE))+"/"+ (cal.get(Calendar.MONTH)+1) +"/"+cal.get(Calendar.YEAR);
			}
			if(datos[4]!=null){
				int dia_indicado = obtenerDiaSemana(datos[4]);
				// Steps back to the most recent such weekday, today included: on a Wednesday (4),
				// "lunes" (2) means 2 days back; on a Monday (2), "viernes" (6) gives -4, plus 7,
				// so 3 days back.
				int num = cal.get(Calendar.DAY_OF_WEEK)-dia_indicado;
				if(num<0)
					num+=7;
				cal.add(Calendar.DAY_OF_YEAR, -num);
				// Only " de la semana pasada" adds an extra week; " pasado" leaves the date as
				// computed.
				if(datos[5]!=null){
					if(datos[5].equalsIgnoreCase(" de la semana pasada")){
						cal.add(Calendar.DAY_OF_YEAR, -7);
					}
				}
				r1 = String.valueOf(cal.get(Calendar.DATE))+"/"+ (cal.get(Calendar.MONTH)+1) +"/"+cal.get(Calendar.YEAR);
			}else if(datos[1]!=null){
				r1 = datos[1]+"/";
				if(datos[2]==null)
					r1 += mes+"/";
				else
					r1 += darMes(datos[2])+"/";
				if(datos[3]==null)
					r1 += anho;
				else
					r1 += datos[3];
				//si el día es mayor que el de hoy, se refiere al mes pasado
				if(Integer.parseInt(datos[1])>cal.get(Calendar.DATE) && datos[2]==null){
					cal.add(Calendar.MONTH, -1);
					r1 = datos[1]+"/"+(cal.get(Calendar.MONTH)+1)+"/"+cal.get(Calendar.YEAR);
				}
			}
		}
		String r="";
		if(!r1.equalsIgnoreCase("")){
			r = r1 + "-" + r2;
		}
		
		return r;
	}
	
	/**
	 * Maps a weekday name, with or without accent, to its Calendar constant; any other text gives
	 * 0.
	 */
	private int obtenerDiaSemana(String dia){
		if(dia.equalsIgnoreCase("lunes")){
			return Calendar.MONDAY;
		}else if(dia.equalsIgnoreCase("martes")){
			return Calendar.TUESDAY;
		}else if(dia.equalsIgnoreCase("miercoles") || dia.equalsIgnoreCase("miércoles")){
			return Calendar.WEDNESDAY;
		}else if(dia.equalsIgnoreCase("jueves")){
			return Calendar.THURSDAY;
		}else if(dia.equalsIgnoreCase("viernes")){
			return Calendar.FRIDAY;
		}else if(dia.equalsIgnoreCase("sabado") || dia.equalsIgnoreCase("sábado")){
			return Calendar.SATURDAY;
		}else if(dia.equalsIgnoreCase("domingo")){
			return Calendar.SUNDAY;
		}
		return 0;
	}
	
	/**
	 * Maps a month name to its number 1 to 12 as text; an unknown name gives "0".
	 */
	private String darMes(String mes){
		if(mes.equalsIgnoreCase("enero")){
			return "1";
		}else if(mes.equalsIgnoreCase("febrero")){
			return "2";
		}else if(mes.equalsIgnoreCase("marzo")){
			return "3";
		}else if(mes.equalsIgnoreCase("abril")){
			return "4";
		}else if(mes.equalsIgnoreCase("mayo")){
			return "5";
		}else if(mes.equalsIgnoreCase("junio")){
			return "6";
		}else if(mes.equalsIgnoreCase("julio")){
			return "7";
		}else if(mes.equalsIgnoreCase("agosto")){
			return "8";
		}else if(mes.equalsIgnoreCase("septiembre")){
			return "9";
		}else if(mes.equalsIgnoreCase("octubre")){
			return "10";
		}else if(mes.equalsIgnoreCase("noviembre")){
			return "11";
		}else if(mes.equalsIgnoreCase("diciembre")){
			return "12";
		}
		return "0";
	}
}
