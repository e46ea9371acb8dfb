/*
 * Maps parsed JSON onto beans by reflection. bind builds the bean with newInstance, walks the
 * fields of its class and of each superclass, and passes each present value through convert into
 * the field's setter. convert recurses into bind for nested objects and into itself for list
 * elements, handing the bean being filled down as owner.
 */
package com.dorsazo.devtool.util.json;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds a JSON object to a bean: each field whose name is a key of the object is set through its
 * setter (setName). Nested objects become beans of the field's type, arrays become Lists of the
 * field's element type. Keys without a field, and fields without a key, are left alone.
 */
public class JsonParser {

	public static <T> T parseObject(Class<T> type, String json) throws JSONException {
		return bind(type, new JSONObject(json), null);
	}

	static <T> T bind(Class<T> type, JSONObject obj, Object owner) throws JSONException {
		T bean = newInstance(type, owner);
		// Stopping at Object means inherited fields are bound too, through the public setters the
		// subclass exposes.
		for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				String name = f.getName();
				// A missing key or a JSON null skips the field, leaving whatever value the
				// constructor gave it.
				if (Modifier.isStatic(f.getModifiers()) || !obj.has(name) || obj.isNull(name))
					continue;
				Method setter;
				try {
					// The setter must be public and take exactly the field's declared type: a
					// field count of type int needs setCount(int). Any other shape skips the field
					// silently.
					setter = type.getMethod("set" + Character.toUpperCase(name.charAt(0)) + name.substring(1), f.getType());
				} catch (NoSuchMethodException e) {
					continue;
				}
				try {
					setter.invoke(bean, convert(f.getType(), f.getGenericType(), obj.get(name), bean));
				} catch (ReflectiveOperationException e) {
					throw new JSONException(name + ": " + e);
				}
			}
		}
		return bean;
	}

	private static Object convert(Class<?> type, Type generic, Object value, Object owner) throws JSONException {
		// Any value is taken as text here: 3 becomes "3", and a nested object becomes its JSON.
		if (type == String.class)
			return value.toString();
		// Numbers narrow through intValue, so both 12.7 and "12.7" bind as 12.
		if (type == int.class || type == Integer.class)
			return toNumber(value).intValue();
		if (type == long.class || type == Long.class)
			return toNumber(value).longValue();
		if (type == double.class || type == Double.class)
			return toNumber(value).doubleValue();
		if (type == float.class || type == Float.class)
			return toNumber(value).floatValue();
		// Only the text "true", in any letter case, gives true; 1 and "yes" give false.
		if (type == boolean.class || type == Boolean.class)
			return Boolean.valueOf(value.toString());
		if (List.class.isAssignableFrom(type)) {
			if (!(value instanceof JSONArray))
				throw new JSONException("not an array: " + value);
			// A raw List, or an element type that is itself parameterized or a wildcard, falls
			// back to String elements.
			Type element = generic instanceof ParameterizedType ? ((ParameterizedType) generic).getActualTypeArguments()[0] : String.class;
			Class<?> elementClass = element instanceof Class ? (Class<?>) element : String.class;
			JSONArray array = (JSONArray) value;
			List<Object> list = new ArrayList<Object>();
			for (int i = 0; i < array.length(); i++)
				list.add(array.isNull(i) ? null : convert(elementClass, elementClass, array.get(i), owner));
			return list;
		}
		// Every other field type must arrive as an object and is bound as a bean, with the current
		// bean as its owner.
		if (value instanceof JSONObject)
			return bind(type, (JSONObject) value, owner);
		throw new JSONException("cannot bind " + value + " to " + type.getName());
	}

	private static Number toNumber(Object value) throws JSONException {
		if (value instanceof Number)
			return (Number) value;
		String s = value.toString().trim();
		if (s.length() == 0)
			return 0;
		try {
			// Text is parsed as a double and narrowed by the caller: "1e3" bound to an int gives
			// 1000. Blank text above counts as 0, not as an error.
			return Double.valueOf(s);
		} catch (NumberFormatException e) {
			throw new JSONException("not a number: " + s);
		}
	}

	/** Uses the no-argument constructor, else one taking the enclosing bean (null at the top). */
	private static <T> T newInstance(Class<T> type, Object owner) throws JSONException {
		try {
			for (Constructor<?> c : type.getDeclaredConstructors()) {
				if (c.getParameterTypes().length == 0) {
					c.setAccessible(true);
					return type.cast(c.newInstance());
				}
			}
			for (Constructor<?> c : type.getDeclaredConstructors()) {
				Class<?>[] params = c.getParameterTypes();
				if (params.length == 1) {
					c.setAccessible(true);
					// The owner goes in only when it fits the parameter type, which is how a
					// non-static inner class gets its enclosing bean. Otherwise null is passed.
					return type.cast(c.newInstance(params[0].isInstance(owner) ? owner : null));
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new JSONException(type.getName() + ": " + e);
		}
		throw new JSONException("no usable constructor in " + type.getName());
	}
}
