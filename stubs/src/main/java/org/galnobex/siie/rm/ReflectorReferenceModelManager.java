/* Stand-in (stubs/): replaces the outside ISO 13606 RM library; only the members SAPRM calls. */
package org.galnobex.siie.rm;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.openehr.am.parser.AttributeValue;
import org.openehr.am.parser.BooleanValue;
import org.openehr.am.parser.ContentObject;
import org.openehr.am.parser.IntegerValue;
import org.openehr.am.parser.KeyedObject;
import org.openehr.am.parser.MultipleAttributeObjectBlock;
import org.openehr.am.parser.ObjectBlock;
import org.openehr.am.parser.PrimitiveObjectBlock;
import org.openehr.am.parser.RealValue;
import org.openehr.am.parser.SimpleValue;
import org.openehr.am.parser.SingleAttributeObjectBlock;
import org.openehr.am.parser.StringValue;
import org.galnobex.siie.dadl.OpenEHRDADLManager;
import org.galnobex.siie.rm.exceptions.ReferenceModelException;

/**
 * Pasa un objeto del modelo de referencia al árbol dADL leyendo sus getters por reflexión.
 */
public class ReflectorReferenceModelManager {

	public ReflectorReferenceModelManager(OpenEHRDADLManager manager) {
	}

	/**
	 * El ContentObject raíz lleva la lista de atributos del objeto raíz.
	 */
	public ContentObject unbind(Object rmObject) throws ReferenceModelException {
		return new ContentObject(atributos(rmObject), null);
	}

	// un atributo por propiedad no nula, en orden alfabético; las listas vacías no se escriben
	private List<AttributeValue> atributos(Object o) throws ReferenceModelException {
		TreeMap<String, Method> getters = new TreeMap<String, Method>();
		for (Method m : o.getClass().getMethods()) {
			if (m.getParameterTypes().length != 0 || Modifier.isStatic(m.getModifiers())
					|| m.getName().equals("getClass")) continue;
			String n = m.getName();
			if (n.startsWith("get") && n.length() > 3) getters.put(snakeCase(n.substring(3)), m);
			else if (n.startsWith("is") && n.length() > 2) getters.put(snakeCase(n.substring(2)), m);
		}

		List<AttributeValue> lista = new ArrayList<AttributeValue>();
		for (String nombre : getters.keySet()) {
			Object valor;
			try {
				valor = getters.get(nombre).invoke(o);
			} catch (IllegalAccessException | InvocationTargetException e) {
				throw new ReferenceModelException("No se puede leer " + nombre + " de " + o.getClass().getName(), e);
			}
			if (valor == null) continue;
			if (valor instanceof List && ((List<?>) valor).isEmpty()) continue;
			lista.add(new AttributeValue(nombre, bloque(valor)));
		}
		return lista;
	}

	private ObjectBlock bloque(Object valor) throws ReferenceModelException {
		if (valor instanceof List) {
			List<KeyedObject> claves = new ArrayList<KeyedObject>();
			int i = 1;
			for (Object o : (List<?>) valor) {
				if (o != null) claves.add(new KeyedObject(new StringValue(String.valueOf(i)), bloque(o)));
				i++;
			}
			return new MultipleAttributeObjectBlock(null, claves);
		}
		SimpleValue<?> simple = simple(valor);
		if (simple != null) return new PrimitiveObjectBlock(null, simple, null, null, null, null);
		return new SingleAttributeObjectBlock(valor.getClass().getSimpleName().toUpperCase(), atributos(valor));
	}

	// String, Number y Boolean son valores simples; lo demás es objeto del RM
	private SimpleValue<?> simple(Object valor) {
		if (valor instanceof String) return new StringValue((String) valor);
		if (valor instanceof Boolean) return new BooleanValue((Boolean) valor);
		if (valor instanceof Double || valor instanceof Float) return new RealValue(((Number) valor).doubleValue());
		if (valor instanceof Number) return new IntegerValue(((Number) valor).intValue());
		return null;
	}

	// archetypeId -> archetype_id
	private String snakeCase(String propiedad) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < propiedad.length(); i++) {
			char c = propiedad.charAt(i);
			if (Character.isUpperCase(c)) {
				if (i > 0) sb.append('_');
				sb.append(Character.toLowerCase(c));
			}
			else sb.append(c);
		}
		return sb.toString();
	}
}
