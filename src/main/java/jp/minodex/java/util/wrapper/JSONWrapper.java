/*
 * Wraps one org.json value (a JSONObject, JSONArray, boolean, number, string or null) together
 * with a tag saying which kind it is, and offers lenient typed reads that fall back to defaults.
 * Object and array access first checks the tag through assertType. Keyed and indexed reads go
 * through get or getAt, which rewrap the raw value in a fresh JSONWrapper and then convert it with
 * an as* method. Writes go straight into the wrapped container, so every wrapper holding that same
 * JSONObject or JSONArray sees them. Static helpers parse text, build containers from Java arrays
 * and convert between JSONArray and List; externalization stores the tag and the value's string
 * form.
 */
package jp.minodex.java.util.wrapper;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSONWrapper implements Iterable<JSONWrapper>, Externalizable {
	private static final long serialVersionUID = 1L;

	public static enum JSONWrapperType {
		NULL, BOOL, NUMBER, STRING, OBJECT, ARRAY;
	}

	/**
	 * Public and mutable, and null after the no-arg constructor; any switch on it in the as*
	 * methods then throws NullPointerException.
	 */
	public JSONWrapperType type;

	/**
	 * Holds the raw value itself, not a copy; it is null whenever type is NULL.
	 */
	private Object obj;

	/**
	 * Externalizable needs a public no-arg constructor; readExternal fills type and obj
	 * afterwards.
	 */
	public JSONWrapper() {}

	public JSONWrapper(Object obj) {
		// The JSONObject.NULL sentinel is mapped to a Java null, so a NULL wrapper never keeps the
		// sentinel. Any other class, such as a Character or a Map, is rejected with its class
		// name.
		if (obj == null || JSONObject.NULL.equals(obj)) {
			type = JSONWrapperType.NULL;
			this.obj = null;
		}

		else if (obj instanceof JSONArray) {
			type = JSONWrapperType.ARRAY;
			this.obj = obj;
		}

		else if (obj instanceof Boolean) {
			type = JSONWrapperType.BOOL;
			this.obj = obj;
		}

		else if (obj instanceof Number) {
			type = JSONWrapperType.NUMBER;
			this.obj = obj;
		}

		else if (obj instanceof String) {
			type = JSONWrapperType.STRING;
			this.obj = obj;
		}

		else if (obj instanceof JSONObject) {
			type = JSONWrapperType.OBJECT;
			this.obj = obj;
		}

		else { throw new IllegalArgumentException(obj.getClass().toString()); }
	}

	/* basic */

	public int length() {
		assertType(JSONWrapperType.ARRAY);
		return ((JSONArray) obj).length();
	}

	/* as */

	public final boolean asBool() {
		// The primitive form turns a missing result into false, so a real false and an
		// unconvertible value look the same.
		boolean value = false;
		Boolean v = asBool(null);
		if (v != null) {
			value = v;
		}
		return value;
	}

	public final Boolean asBool(Boolean defaultValue) {
		switch (type) {
		case BOOL: return (Boolean) obj;
		// Converts through intValue, which truncates, so 0.5 gives 0 and hence false, while 2
		// gives true.
		case NUMBER: return ((Number) obj).intValue() == 0 ? false : true;
		case STRING:
			// Matching ignores case, so "TRUE" converts; strings such as "1" or "yes" return the
			// default.
			return "true".equalsIgnoreCase((String) obj) ? Boolean.TRUE : ("false".equalsIgnoreCase((String) obj) ? Boolean.FALSE
					: defaultValue);
		default: return defaultValue;
		}
	}

	public final int asInt() {
		int value = 0;
		Integer v = asInt(null);
		if (v != null) {
			value = v;
		}
		return value;
	}

	public final Integer asInt(Integer defaultValue) {
		switch (type) {
		case BOOL: return ((Boolean) obj) ? 1 : 0;
		// intValue truncates, so 3.9 gives 3.
		case NUMBER: return ((Number) obj).intValue();
		case STRING:
			try {
				return Integer.valueOf((String) obj);
			}
			catch (Exception e) {}
		default: return defaultValue;
		}
	}

	public final long asLong() {
		long value = 0;
		Long v = asLong(null);
		if (v != null) {
			value = v;
		}
		return value;
	}

	public final Long asLong(Long defaultValue) {
		switch (type) {
		case BOOL: return ((Boolean) obj) ? 1L : 0L;
		case NUMBER: return ((Number) obj).longValue();
		case STRING:
			try {
				return Long.valueOf((String) obj);
			}
			catch (Exception e) {}
		default: return defaultValue;
		}
	}

	public final float asFloat() {
		float value = 0;
		Float v = asFloat(null);
		if (v != null) {
			value = v;
		}
		return value;
	}

	public final Float asFloat(Float defaultValue) {
		switch (type) {
		case BOOL: return ((Boolean) obj) ? 1f : 0f;
		case NUMBER: return ((Number) obj).floatValue();
		case STRING:
			try {
				// Float.valueOf also accepts forms such as "NaN" or "1e3".
				return Float.valueOf((String) obj);
			}
			catch (Exception e) {}
		default: return defaultValue;
		}
	}

	public final double asDouble() {
		double value = 0;
		Double v = asDouble(null);
		if (v != null) {
			value = v;
		}
		return value;
	}

	public final Double asDouble(Double defaultValue) {
		switch (type) {
		case BOOL: return ((Boolean) obj) ? 1d : 0d;
		case NUMBER: return ((Number) obj).doubleValue();
		case STRING:
			try {
				return Double.valueOf((String) obj);
			}
			catch (Exception e) {}
		default: return defaultValue;
		}
	}

	public final String asStr() {
		return asStr(null);
	}

	public final String asStr(String defaultValue) {
		switch (type) {
		case BOOL:
		case NUMBER:
		// Numbers use their own toString, so Integer 5 gives "5" but Double 5.0 gives "5.0".
		// OBJECT, ARRAY and NULL return the default rather than JSON text.
		case STRING: return obj.toString();
		default: return defaultValue;
		}
	}

	public final JSONObject asObject() {
		assertType(JSONWrapperType.OBJECT);
		return (JSONObject) obj;
	}

	public final JSONArray asArray() {
		assertType(JSONWrapperType.ARRAY);
		return (JSONArray) obj;
	}

	/* getter for Object */

	public final String getStr(String key) {
		return getStr(key, null);
	}

	public final String getStr(String key, String defaultValue) {
		// get fails unless this wrapper is an OBJECT; a missing key or a JSON null yields null
		// here, so the default is returned.
		JSONWrapper value = get(key, null);
		return value != null ? value.asStr(defaultValue) : defaultValue;
	}

	public final boolean getBool(String key) {
		return getBool(key, false);
	}

	public final Boolean getBool(String key, Boolean defaultValue) {
		JSONWrapper value = get(key, null);
		return value != null ? value.asBool(defaultValue) : defaultValue;
	}

	public final int getInt(String key) {
		return getInt(key, 0);
	}

	public final Integer getInt(String key, Integer defaultValue) {
		JSONWrapper value = get(key, null);
		return value != null ? value.asInt(defaultValue) : defaultValue;
	}

	public final long getLong(String key) {
		return getLong(key, 0L);
	}

	public final Long getLong(String key, Long defaultValue) {
		JSONWrapper value = get(key, null);
		return value != null ? value.asLong(defaultValue) : defaultValue;
	}

	public final float getFloat(String key) {
		return getFloat(key, 0f);
	}

	public final Float getFloat(String key, Float defaultValue) {
		JSONWrapper value = get(key, null);
		return value != null ? value.asFloat(defaultValue) : defaultValue;
	}

	public final double getDouble(String key) {
		return getDouble(key, 0d);
	}

	public final Double getDouble(String key, Double defaultValue) {
		JSONWrapper value = get(key, null);
		return value != null ? value.asDouble(defaultValue) : defaultValue;
	}

	public final JSONWrapper getObject(String key) {
		return getObject(key, null);
	}

	public final JSONWrapper getObject(String key, JSONObject defaultValue) {
		JSONWrapper value = get(key, null);
		// A key holding another kind is treated as missing. The default is wrapped freshly, so
		// writes through the returned wrapper change defaultValue, not this object.
		return value != null && value.type == JSONWrapperType.OBJECT
				? value
				: defaultValue == null ? null : new JSONWrapper(defaultValue);
	}

	public final JSONWrapper getArray(String key) {
		return getArray(key, null);
	}

	public final JSONWrapper getArray(String key, JSONArray defaultValue) {
		JSONWrapper value = get(key, null);
		return value != null && value.type == JSONWrapperType.ARRAY
				? value
				: defaultValue == null ? null : new JSONWrapper(defaultValue);
	}

	public final JSONWrapper get(String key, JSONWrapper defaultValue) {
		assertType(JSONWrapperType.OBJECT);
		// isNull is true both for a missing key and for a stored JSONObject.NULL, so both return
		// the default.
		if (!((JSONObject) obj).isNull(key)) {
			Object value = ((JSONObject) obj).opt(key);
			return value != null ? new JSONWrapper(value) : defaultValue;
		} else {
			return defaultValue;
		}
	}

	/* getter for Array */

	public final String getStrAt(int i) {
		return getStrAt(i, null);
	}

	public final String getStrAt(int i, String defaultValue) {
		JSONWrapper value = getAt(i, null);
		return value != null ? value.asStr(defaultValue) : defaultValue;
	}

	public final boolean getBoolAt(int i) {
		return getBoolAt(i, false);
	}

	public final Boolean getBoolAt(int i, Boolean defaultValue) {
		JSONWrapper value = getAt(i, null);
		return value != null ? value.asBool(defaultValue) : defaultValue;
	}

	public final int getIntAt(int i) {
		return getIntAt(i, 0);
	}

	public final Integer getIntAt(int i, Integer defaultValue) {
		JSONWrapper value = getAt(i, null);
		return value != null ? value.asInt(defaultValue) : defaultValue;
	}

	public final long getLongAt(int i) {
		return getLongAt(i, 0L);
	}

	public final Long getLongAt(int i, Long defaultValue) {
		JSONWrapper value = getAt(i, null);
		return value != null ? value.asLong(defaultValue) : defaultValue;
	}

	public final float getFloatAt(int i) {
		return getFloatAt(i, 0f);
	}

	public final Float getFloatAt(int i, Float defaultValue) {
		JSONWrapper value = getAt(i, null);
		return value != null ? value.asFloat(defaultValue) : defaultValue;
	}

	public final double getDoubleAt(int i) {
		return getDoubleAt(i, 0d);
	}

	public final Double getDoubleAt(int i, Double defaultValue) {
		JSONWrapper value = getAt(i, null);
		return value != null ? value.asDouble(defaultValue) : defaultValue;
	}

	public final JSONWrapper getObjectAt(int i) {
		return getObjectAt(i, null);
	}

	public final JSONWrapper getObjectAt(int i, JSONObject defaultValue) {
		JSONWrapper value = getAt(i, null);
		return value != null && value.type == JSONWrapperType.OBJECT
				? value
				: defaultValue == null ? null : new JSONWrapper(defaultValue);
	}

	public final JSONWrapper getArrayAt(int i) {
		return getArrayAt(i, null);
	}

	public final JSONWrapper getArrayAt(int i, JSONArray defaultValue) {
		JSONWrapper value = getAt(i, null);
		return value != null && value.type == JSONWrapperType.ARRAY
				? value
				: defaultValue == null ? null : new JSONWrapper(defaultValue);
	}

	public final JSONWrapper getAt(int i, JSONWrapper defaultValue) {
		assertType(JSONWrapperType.ARRAY);
		// JSONArray.isNull is also true for an out-of-range index, so a negative or too-large i
		// returns the default instead of throwing.
		if (!((JSONArray) obj).isNull(i)) {
			Object value = ((JSONArray) obj).opt(i);
			return value != null ? new JSONWrapper(value) : defaultValue;
		} else {
			return defaultValue;
		}
	}

	/* putter for Object */

	public final void put(String key, Object value) {
		assertType(JSONWrapperType.OBJECT);
		// putOpt stores nothing when the value is null, so put(key, null) leaves any existing
		// entry in place. Failures from the JSONObject are rethrown as IllegalArgumentException
		// carrying the value's text.
		try {
			((JSONObject) obj).putOpt(key, value);
		}
		catch (Exception e) {
			throw new IllegalArgumentException("" + value);
		}
	}

	/* putter for Array */

	public final void putAt(int i, Object value) {
		assertType(JSONWrapperType.ARRAY);
		// A negative index counts from the end: with length 4, -1 becomes 3. An index still
		// negative after this, such as -5, makes JSONArray.put throw, and that is rethrown below.
		if (i < 0) {
			i += ((JSONArray) obj).length();
		}
		try {
			((JSONArray) obj).put(i, value);
		}
		catch (Exception e) {
			throw new IllegalArgumentException("index " + i + ", value " + value);
		}
	}

	/**
	 * Appends at the end of the wrapped array.
	 */
	public final void add(Object value) {
		assertType(JSONWrapperType.ARRAY);
		try {
			((JSONArray) obj).put(value);
		}
		catch (Exception e) {
			throw new IllegalArgumentException("" + value);
		}
	}

	/* extentions */

	@SuppressWarnings("unchecked")
	public final <T> T[] toArray(Class<T> clazz, T[] output) {
		assertType(JSONWrapperType.ARRAY);
		int length = ((JSONArray) obj).length();
		// The caller's array is reused if it is long enough, and its slots past length are left
		// untouched; otherwise a new array of exactly length elements is made.
		if (output == null || (output != null && output.length < length)) {
			output = (T[]) Array.newInstance(clazz, length);
		}

		if (clazz == String.class) {
			// Fills from the last index down to 0. A clazz not listed below returns output
			// unchanged.
			while (--length >= 0) {
				Array.set(output, length, (T) getStrAt(length));
			}
		}

		else if (clazz == Integer.class) {
			while (--length >= 0) {
				// Numeric and boolean elements use 0 or false when missing, null or unconvertible,
				// whereas strings keep null.
				Array.set(output, length, (T) getIntAt(length, Integer.valueOf(0)));
			}
		}

		else if (clazz == Long.class) {
			while (--length >= 0) {
				Array.set(output, length, (T) getLongAt(length, Long.valueOf(0L)));
			}
		}

		else if (clazz == Float.class) {
			while (--length >= 0) {
				Array.set(output, length, (T) getFloatAt(length, Float.valueOf(0f)));
			}
		}

		else if (clazz == Double.class) {
			while (--length >= 0) {
				Array.set(output, length, (T) getDoubleAt(length, Double.valueOf(0d)));
			}
		}

		else if (clazz == Boolean.class) {
			while (--length >= 0) {
				Array.set(output, length, (T) getBoolAt(length, Boolean.valueOf(false)));
			}
		}

		else if (clazz == JSONObject.class) {
			while (--length >= 0) {
				// Elements that are not objects, or that are null, become null in the output.
				JSONWrapper item = getObjectAt(length);
				Array.set(output, length, item != null ? item.asObject() : null);
			}
		}

		else if (clazz == JSONArray.class) {
			while (--length >= 0) {
				JSONWrapper item = getArrayAt(length);
				Array.set(output, length, item != null ? item.asArray() : null);
			}
		}

		return output;
	}

	/* interface */

	public final Iterable<String> keys() {
		// The type is checked when keys() is called, not when iterating.
		assertType(JSONWrapperType.OBJECT);
		return new Iterable<String>() {
			@Override
			public Iterator<String> iterator() {
				return new Iterator<String>() {
					// names() gives null for an empty object, so an empty JSONArray stands in. The
					// key list is a snapshot taken when iterator() is called.
					Iterator<JSONWrapper> names = new JSONWrapper(((JSONObject) obj).names() != null
							? ((JSONObject) obj).names() : new JSONArray()).iterator();

					@Override
					public boolean hasNext() {
						return names.hasNext();
					}

					@Override
					public String next() {
						return names.next().asStr();
					}

					@Override
					public void remove() {
						throw new UnsupportedOperationException();
					}
				};
			}
		};
	}

	@Override
	public final Iterator<JSONWrapper> iterator() {
		// The type is checked when the iterator is made.
		assertType(JSONWrapperType.ARRAY);
		return new Iterator<JSONWrapper>() {
			int index = 0;

			@Override
			public boolean hasNext() {
				// length() is read on every call, so elements appended during iteration are also
				// visited.
				return index < length();
			}

			@Override
			public JSONWrapper next() {
				// Returns null for JSON null elements, and also past the end, since getAt then
				// returns its default instead of throwing NoSuchElementException.
				return getAt(index++, null);
			}

			@Override
			public void remove() {
				throw new UnsupportedOperationException();
			}
		};
	}

	@Override
	public final String toString() {
		return "type=" + type + ",obj=" + obj;
	}

	/* private */

	private final boolean assertType(JSONWrapperType expect) {
		// Throws IllegalAccessError, an Error, so callers catching Exception do not catch it. The
		// return value is always true.
		if (type != expect) { throw new IllegalAccessError("Type '" + type + "', expect '" + expect + "'"); }
		return true;
	}

	/* static - parse */

	public final static JSONWrapper parse(String str) {
		// Only a leading "[" selects array parsing after trimming; anything else is parsed as an
		// object, so bare text such as "5" fails as a JSONObject. A null str throws
		// NullPointerException here.
		if (str.trim().startsWith("[")) {
			try {
				return new JSONWrapper(new JSONArray(str));
			}
			catch (Exception e) {
				throw new IllegalArgumentException("JSONArray: " + str);
			}
		}
		try {
			return new JSONWrapper(new JSONObject(str));
		}
		catch (Exception e) {
			throw new IllegalArgumentException("JSONObject: " + str);
		}
	}

	/* static - create */

	public final static JSONWrapper createObject(Object[] entries) {
		JSONObject obj = new JSONObject();
		// Entries alternate key and value, e.g. {"a", 1, "b", 2}; i moves on twice per pair. With
		// an odd count, entries[++i] runs past the end and is reported with that index. A key that
		// is not a String throws ClassCastException outside the try.
		for (int i = 0; i < entries.length; i++) {
			String key = (String) entries[i];
			try {
				obj.putOpt(key, entries[++i]);
			}
			catch (Exception e) {
				throw new IllegalArgumentException("unexpected type at index " + (i));
			}
		}
		return new JSONWrapper(obj);
	}

	public final static JSONWrapper createArray(int[] entries) {
		JSONArray obj = new JSONArray();
		// Each int is appended in order.
		for (int e : entries) {
			obj.put(e);
		}
		return new JSONWrapper(obj);
	}

	public final static <T> JSONWrapper createArray(T[] entries) {
		JSONArray obj = new JSONArray();
		for (T e : entries) {
			obj.put(e);
		}
		return new JSONWrapper(obj);
	}

	/* static - cast */

	public final static JSONArray asJSONArray(Iterable<JSONWrapper> entries) {
		JSONArray obj = new JSONArray();
		for (JSONWrapper e : entries) {
			// A null wrapper becomes JSONObject.NULL so positions stay aligned.
			obj.put(e != null ? e.obj : JSONObject.NULL);
		}
		return obj;
	}

	public final static List<JSONWrapper> asList(JSONArray arr) {
		ArrayList<JSONWrapper> list = new ArrayList<JSONWrapper>();
		for (int i = 0, l = arr.length(); i < l; i++) {
			// JSON null elements become NULL-typed wrappers; elements of any other unsupported
			// class make the constructor throw.
			list.add(new JSONWrapper(arr.opt(i)));
		}
		return list;
	}

	/* Serializable or Externalizable */

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// Reads the tag, then the value string, in the same order writeExternal wrote them.
		type = JSONWrapperType.valueOf(in.readUTF());
		String objString = in.readUTF();
		switch (type) {
		case BOOL:
			obj = Boolean.valueOf(objString);
			break;
		case NUMBER:
			// Numbers always come back as Double, so an Integer 7 written as "7" returns as 7.0,
			// and asStr then gives "7.0"; large longs can lose precision.
			obj = Double.valueOf(objString);
			break;
		case STRING:
			obj = objString;
			break;
		case NULL:
			// writeExternal wrote "null" for this case; that string is ignored here.
			obj = null;
			break;
		case OBJECT:
			try {
				obj = new JSONObject(objString);
			}
			// malformed JSON leaves obj unset
			catch (Exception e) {}
			break;
		case ARRAY:
			try {
				obj = new JSONArray(objString);
			}
			// malformed JSON leaves obj unset
			catch (Exception e) {}
			break;
		default:
		}
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeUTF(type.toString());
		// writeUTF fails with UTFDataFormatException when the encoded text is longer than 65535
		// bytes, which can happen for large objects or arrays.
		out.writeUTF(String.valueOf(obj));
	}
}
