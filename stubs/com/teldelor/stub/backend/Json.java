// Stand-in helper for the backend stand-in (BackendServer): a small JSON reader and writer, JDK only.
package com.teldelor.stub.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Objects read as LinkedHashMap, arrays as ArrayList, integers as Long, other numbers as Double. */
final class Json {

	private final String s;
	private int i;

	private Json(String s) {
		this.s = s;
	}

	static Object parse(String text) {
		Json p = new Json(text);
		Object v = p.value();
		p.ws();
		if (p.i != p.s.length())
			throw new IllegalArgumentException("trailing text at " + p.i);
		return v;
	}

	private void ws() {
		while (i < s.length() && Character.isWhitespace(s.charAt(i)))
			i++;
	}

	private char next() {
		ws();
		if (i >= s.length())
			throw new IllegalArgumentException("unexpected end");
		return s.charAt(i);
	}

	private void expect(char c) {
		if (next() != c)
			throw new IllegalArgumentException("expected " + c + " at " + i);
		i++;
	}

	private Object value() {
		char c = next();
		if (c == '{') {
			i++;
			Map<String, Object> m = new LinkedHashMap<>();
			if (next() == '}') {
				i++;
				return m;
			}
			do {
				ws();
				String k = string();
				expect(':');
				m.put(k, value());
			} while (comma());
			expect('}');
			return m;
		}
		if (c == '[') {
			i++;
			List<Object> l = new ArrayList<>();
			if (next() == ']') {
				i++;
				return l;
			}
			do {
				l.add(value());
			} while (comma());
			expect(']');
			return l;
		}
		if (c == '"')
			return string();
		for (String w : new String[] { "true", "false", "null" }) {
			if (s.startsWith(w, i)) {
				i += w.length();
				return w.equals("null") ? null : Boolean.valueOf(w);
			}
		}
		int start = i;
		while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0)
			i++;
		String num = s.substring(start, i);
		if (num.isEmpty())
			throw new IllegalArgumentException("unexpected " + c + " at " + start);
		// Up to 18 digits with an optional minus always fits in a Long, so such text reads as
		// Long; longer integers, fractions and exponents read as Double, so "12" gives 12L and
		// "1e3" gives 1000.0.
		if (num.matches("-?\\d{1,18}"))
			return Long.valueOf(num);
		return Double.valueOf(num);
	}

	private boolean comma() {
		if (next() == ',') {
			i++;
			return true;
		}
		return false;
	}

	private String string() {
		if (s.charAt(i) != '"')
			throw new IllegalArgumentException("expected string at " + i);
		i++;
		StringBuilder b = new StringBuilder();
		while (true) {
			char c = s.charAt(i++);
			if (c == '"')
				return b.toString();
			if (c != '\\') {
				b.append(c);
				continue;
			}
			char e = s.charAt(i++);
			switch (e) {
			case 'n': b.append('\n'); break;
			case 't': b.append('\t'); break;
			case 'r': b.append('\r'); break;
			case 'b': b.append('\b'); break;
			case 'f': b.append('\f'); break;
			case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
			default: b.append(e);
			}
		}
	}

	static String write(Object v) {
		StringBuilder b = new StringBuilder();
		write(v, b);
		return b.toString();
	}

	@SuppressWarnings("unchecked")
	private static void write(Object v, StringBuilder b) {
		if (v == null || v instanceof Boolean || v instanceof Long || v instanceof Integer) {
			b.append(v);
		} else if (v instanceof Number) {
			double d = ((Number) v).doubleValue();
			// JSON has no form for NaN or the infinities, so this writer puts 0 in their place.
			b.append(Double.isNaN(d) || Double.isInfinite(d) ? "0" : Double.toString(d));
		} else if (v instanceof Map) {
			b.append('{');
			boolean first = true;
			for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
				if (!first)
					b.append(',');
				first = false;
				quote(e.getKey(), b);
				b.append(':');
				write(e.getValue(), b);
			}
			b.append('}');
		} else if (v instanceof List) {
			b.append('[');
			boolean first = true;
			for (Object o : (List<Object>) v) {
				if (!first)
					b.append(',');
				first = false;
				write(o, b);
			}
			b.append(']');
		} else {
			quote(v.toString(), b);
		}
	}

	private static void quote(String s, StringBuilder b) {
		b.append('"');
		for (int k = 0; k < s.length(); k++) {
			char c = s.charAt(k);
			if (c == '"' || c == '\\')
				b.append('\\').append(c);
			else if (c < 0x20)
				b.append(String.format("\\u%04x", (int) c));
			else
				b.append(c);
		}
		b.append('"');
	}
}
