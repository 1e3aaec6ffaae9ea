/* Stand-in (stubs/): replaces the outside dADL writer library; only the members SAPRM calls. */
package org.galnobex.siie.dadl;

import java.util.List;

import org.openehr.am.parser.AttributeValue;
import org.openehr.am.parser.BooleanValue;
import org.openehr.am.parser.ContentObject;
import org.openehr.am.parser.KeyedObject;
import org.openehr.am.parser.MultipleAttributeObjectBlock;
import org.openehr.am.parser.ObjectBlock;
import org.openehr.am.parser.PrimitiveObjectBlock;
import org.openehr.am.parser.SimpleValue;
import org.openehr.am.parser.SingleAttributeObjectBlock;
import org.openehr.am.parser.StringValue;

/**
 * Escribe en texto dADL un árbol de org.openehr.am.parser.
 */
public class OpenEHRDADLManager {

	private static final String SANGRIA = "    ";

	public OpenEHRDADLManager() {
	}

	/**
	 * Devuelve el texto dADL de los atributos de co. El segundo parámetro no lo usa este sustituto.
	 */
	public String serialize(ContentObject co, boolean flag) {
		StringBuilder sb = new StringBuilder();
		escribirAtributos(sb, co.getAttributeValues(), 0);
		return sb.toString();
	}

	// nombre = < ... >, uno por línea
	private void escribirAtributos(StringBuilder sb, List<AttributeValue> atributos, int nivel) {
		for (AttributeValue av : atributos) {
			sangrar(sb, nivel);
			sb.append(av.getId()).append(" = ");
			escribirBloque(sb, av.getValue(), nivel);
			sb.append("\n");
		}
	}

	// ["clave"] = < ... >, uno por línea
	private void escribirClaves(StringBuilder sb, List<KeyedObject> claves, int nivel) {
		for (KeyedObject ko : claves) {
			sangrar(sb, nivel);
			sb.append("[").append(valor(ko.getKey())).append("] = ");
			escribirBloque(sb, ko.getObject(), nivel);
			sb.append("\n");
		}
	}

	// (TIPO) < ... > sin salto final; el contenido va un nivel más adentro
	private void escribirBloque(StringBuilder sb, ObjectBlock bloque, int nivel) {
		if (bloque.getTypeIdentifier() != null) sb.append("(").append(bloque.getTypeIdentifier()).append(") ");
		if (bloque instanceof PrimitiveObjectBlock) {
			sb.append("<").append(valor(((PrimitiveObjectBlock) bloque).getSimpleValue())).append(">");
			return;
		}
		sb.append("<\n");
		if (bloque instanceof SingleAttributeObjectBlock) {
			escribirAtributos(sb, ((SingleAttributeObjectBlock) bloque).getAttributeValues(), nivel + 1);
		}
		else if (bloque instanceof MultipleAttributeObjectBlock) {
			escribirClaves(sb, ((MultipleAttributeObjectBlock) bloque).getKeyObjects(), nivel + 1);
		}
		sangrar(sb, nivel);
		sb.append(">");
	}

	// cadenas entre comillas con " y \ escapados; números y lógicos tal cual
	private String valor(SimpleValue<?> v) {
		if (v instanceof StringValue) {
			String s = (String) v.getValue();
			return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
		}
		if (v instanceof BooleanValue) {
			return ((Boolean) v.getValue()) ? "True" : "False";
		}
		return String.valueOf(v.getValue());
	}

	private void sangrar(StringBuilder sb, int nivel) {
		for (int i = 0; i < nivel; i++) sb.append(SANGRIA);
	}
}
