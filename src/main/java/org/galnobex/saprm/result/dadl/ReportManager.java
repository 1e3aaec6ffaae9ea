package org.galnobex.saprm.result.dadl;

import org.galnobex.utils.Configuration;
import org.galnobex.utils.Utils;

/**
 * Clase ReportManager
 * Crea el gestor (IReportManager) indicado por la configuración del informe.
 */
public class ReportManager {

	/**
	 * @param nombre - Nombre de la clase del gestor en este paquete, por ejemplo "InformacionManager"
	 * @return El gestor, o null si no hay ninguno con ese nombre
	 */
	public static IReportManager obtenerGestor(String nombre) {
		if (nombre == null || nombre.equalsIgnoreCase("")) return null;
		try {
			return (IReportManager) Class.forName(Configuration.getConstant("galnobex.general") + ".saprm.result.dadl." + nombre)
					.getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			Utils.log("E", "ReportManager: no existe el gestor " + nombre + ": " + e);
			return null;
		}
	}
}
