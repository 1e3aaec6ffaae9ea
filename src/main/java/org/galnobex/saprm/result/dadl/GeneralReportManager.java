/*
 * Holds an insertion-ordered map of extra fields by code, filled through añadirCampo and read back
 * once hayNuevosCampos reports it non-empty.
 */
package org.galnobex.saprm.result.dadl;

import java.util.LinkedHashMap;

public abstract class GeneralReportManager implements IReportManager{
	
	private LinkedHashMap<String,String[]> nuevosCampos;
	
	public GeneralReportManager(){
		nuevosCampos = new LinkedHashMap<String,String[]>();
	}
	
	public boolean hayNuevosCampos(){
		if (nuevosCampos.size()>0)
			return true;
		else
			return false;
	}
	
	public LinkedHashMap<String,String[]> getNuevosCampos(){
		return nuevosCampos;
	}
	
	/**
	 * Reusing a code replaces its array in place.
	 */
	public void añadirCampo(String codigo, String datos[]){
		nuevosCampos.put(codigo, datos);
	}	
	
}
