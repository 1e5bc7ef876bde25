/*
 * Converts an object graph to and from a text form by reflection: Saver writes it and Parser reads
 * it back. The output is a header listing the class names it refers to, as {name0,name1,...},
 * followed by the root value. In that value each object, enum, array, collection, map or wrapped
 * boxed value names its class by header index. For example, {@0;x:3,l:[@1;"a"]} is an object whose
 * int field x is 3 and whose ArrayList field l holds "a". The optional maps rename class names on
 * writing and back on reading, and both halves keep per-call state in static fields that are reset
 * at the start of each call.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class MelverioJavaObjectNotation {

	/**
	 * Exact classes written as bare text instead of as a field list; membership is checked against
	 * getClass() or a declared type, so it is by exact class.
	 */
	private static final HashSet<Object> SIMPLE_TYPES = new HashSet<Object>(
			Arrays.asList(Boolean.class, Byte.class, Character.class,
					Short.class, Integer.class, Long.class, Float.class,
					Double.class, Void.class, String.class));

	/**
	 * Any failure during saving, checked or not, reaches the caller wrapped in ReflectException; a
	 * null map writes class names unchanged.
	 */
	public static String toString(Map<String, String> mapNameToNotation,
			Object object) throws ReflectException {
		String result = null;
		try {
			result = Saver.toString(mapNameToNotation, object);
		} catch (Exception e) {
			throw new ReflectException(e);
		}
		return result;
	}

	/**
	 * Reverses toString; mapNotationToName should map each written name back to a loadable class
	 * name, and a null map uses names as written. Failures are wrapped in ReflectException.
	 */
	public static Object toObject(Map<String, String> mapNotationToName,
			String data) throws ReflectException {
		Object ret = null;
		try {
			ret = Parser.toObject(mapNotationToName, data);
		} catch (Exception e) {
			throw new ReflectException(e);
		}
		return ret;
	}

	static class Parser {

		/**
		 * Scanner states for getNextStop: inside quotes, brackets and delimiters are ignored, and
		 * each escape state skips exactly one character so an escaped quote does not end the
		 * literal.
		 */
		enum State {
			Value, InString, InCharacter, InStringEscape, InCharacterEscape,
		}

		/**
		 * Set on every toObject call and read by every class lookup during that parse.
		 */
		private static Map<String, String> _mapNotationToName = null;

		private static Object toObject(
				Map<String, String> mapNotationToName, String data)
				throws Exception {
			_mapNotationToName = mapNotationToName;
			ArrayList<String> notation = new ArrayList<String>();
			// parse Notation
			int begin = 0, pos;
			// Reads the header up to its first '}': text after '{' or ',' up to the next ',' or
			// '}' becomes one entry. So {p.A,java.util.ArrayList} gives index 0 = p.A and 1 =
			// java.util.ArrayList, and scanning stops there.
			for (pos = 0; pos < data.length(); pos++) {
				char ch = data.charAt(pos);
				if (ch == ',' || ch == '}') {
					String n = data.substring(begin, pos);
					notation.add(n);
				}
				if (ch == '{' || ch == ',') {
					begin = pos + 1;
				}
				if (ch == '}') {
					begin = pos + 1;
					break;
				}
			}
			// value
			String value = data.substring(begin);
			// The rest is the root value; the saver writes the root with saveObject, so it starts
			// with {@.
			return parseObject(notation, value);
		}

		private static Object parseObject(ArrayList<String> notation,
				String data) throws Exception {
			// split header and content
			int split = data.indexOf(';');
			// Offset 2 skips the opening bracket and '@'; the digits up to ';' index the header
			// list, so {@0;x:3} gives index 0.
			String header = data.substring(2, split);
			Integer classIndex = Integer.valueOf(header);
			String className = notation.get(classIndex);
			if (_mapNotationToName != null) {
				if (_mapNotationToName.get(className) != null) {
					className = _mapNotationToName.get(className);
				}
			}
			Class<?> clazz = Class.forName(className);
			// Content lies between ';' and the closing bracket, taken to be the last character of
			// data.
			String content = data.substring(split + 1, data.length() - 1);
			Object object;
			// Boxed values written in wrapped form, as {@2;5} for an Integer held in an
			// Object-typed slot, are parsed from the content using the class recovered from the
			// header.
			if (SIMPLE_TYPES.contains(clazz)) {
				object = parsePrimitive(clazz, content);
			} else if (clazz.isEnum()) {
				// Enums are written as {@i;NAME}, so the content is the constant name.
				object = Enum.valueOf((Class) clazz, content);
			} else {
				// Other classes need a no-argument constructor, which may be private.
				Constructor<?> constructor = clazz.getDeclaredConstructor();
				constructor.setAccessible(true);
				object = constructor.newInstance();
				Method unpackMethod = null;
				// A declared unpack(String) receives the raw content and replaces field-by-field
				// reading, pairing with pack(StringBuilder) on the saving side.
				try {
					unpackMethod = clazz.getDeclaredMethod("unpack",
							new Class[] { String.class });
				} catch (Exception e) {
				}
				if (unpackMethod != null) {
					unpackMethod.invoke(object, new Object[] { content });
				} else {
					int begin, stop;
					// Splits at top-level commas; items without ':' are ignored, and fields absent
					// from the content keep the values the constructor gave them.
					for (begin = 0; begin < content.length(); begin = stop + 1) {
						stop = getNextStop(content, begin);
						String item = content.substring(begin, stop);
						split = item.indexOf(':');
						if (split != -1) {
							String name = item.substring(0, split);
							String fieldName = findFieldNameFromAnnotation(
									object, name);
							String fieldValue = item.substring(split + 1);
							parseField(notation, object, fieldName, fieldValue);
						}
					}
				}
			}
			return object;
		}

		private static int getNextStop(String data, int begin) {
			return getNextStop(data, begin, ',');
		}

		private static int getNextStop(String data, int begin, char delim) {
			int level = 0, pos;
			State state = State.Value;
			for (pos = begin; pos < data.length(); pos++) {
				char ch = data.charAt(pos);
				if (state == State.Value) {
					if (ch == '"') {
						state = State.InString;
					} else if (ch == '\'') {
						state = State.InCharacter;
					} else if ((ch == '{' || ch == '[' || ch == '<')) {
						level++;
					} else if (ch == '}' || ch == ']' || ch == '>') {
						level--;
					}
					if (level == 0 && ch == delim) {
						return pos;
					} else if (level == 0 && pos == data.length() - 1) {
						return data.length();
					}
				} else if (state == State.InString) {
					if (ch == '\\') {
						state = State.InStringEscape;
					} else if (ch == '"') {
						state = State.Value;
					}
				} else if (state == State.InStringEscape) {
					state = State.InString;
				} else if (state == State.InCharacter) {
					if (ch == '\\') {
						state = State.InCharacterEscape;
					} else if (ch == '\'') {
						state = State.Value;
					}
				} else if (state == State.InCharacterEscape) {
					state = State.InCharacter;
				} else {
					throw new RuntimeException("parse error: " + data);
				}
			}
			return data.length();
		}

		/**
		 * Returns the declared field whose SaveField name matches, or the given name unchanged
		 * when none matches, so unannotated fields are found by their own name. Only fields
		 * declared on the object's own class are searched.
		 */
		private static String findFieldNameFromAnnotation(Object object,
				String name) {
			Class<?> clazz = object.getClass();
			Field[] fields = clazz.getDeclaredFields();
			for (int i = 0; i < fields.length; i++) {
				Field field = fields[i];
				SaveField saveField = field.getAnnotation(SaveField.class);
				if (saveField != null) {
					if (saveField.name().equals(name)) {
						name = field.getName();
						break;
					}
				}
			}
			return name;
		}

		/**
		 * A name with no declared field on the class is printed to standard error and skipped;
		 * other reflection failures propagate.
		 */
		private static void parseField(ArrayList<String> notation,
				Object object, String fieldName, String fieldValue)
				throws Exception {
			Class<?> clazz = object.getClass();
			try {
				Field field = clazz.getDeclaredField(fieldName);
				field.setAccessible(true);
				Class<?> fieldType = field.getType();
				Object value = parseValue(notation, fieldType, fieldValue);
				field.set(object, value);
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}
		}

		/**
		 * type is the declared field or array component type, or null for collection elements and
		 * map keys and values, which then rely on their own first character. A primitive or simple
		 * declared type reads bare text such as 5 or true. Otherwise a quote means String, an
		 * apostrophe char, '[' array or collection, '<' map, and anything else a wrapped object.
		 */
		private static Object parseValue(ArrayList<String> notation,
				Class<?> type, String value) throws Exception {
			if (value.equals("null")) {
				return null;
			} else if ((type != null && type.isPrimitive())
					|| SIMPLE_TYPES.contains(type) || value.startsWith("\"")
					|| value.startsWith("'")) {
				return parseSimple(type, value);
			} else if (value.startsWith("[")) {
				return parseArrayOrCollection(notation, value);
			} else if (value.startsWith("<")) {
				return parseMap(notation, value);
			} else {
				return parseObject(notation, value);
			}
		}

		/**
		 * Same header layout as parseObject with '<' as the bracket; the map class needs an
		 * accessible no-argument constructor for newInstance.
		 */
		private static Object parseMap(ArrayList<String> notation, String data)
				throws Exception {
			// split header and content
			int split = data.indexOf(';');
			String header = data.substring(2, split);
			Integer classIndex = Integer.valueOf(header);
			String className = notation.get(classIndex);
			if (_mapNotationToName != null) {
				if (_mapNotationToName.get(className) != null) {
					className = _mapNotationToName.get(className);
				}
			}
			Class<?> clazz = Class.forName(className);
			String content = data.substring(split + 1, data.length() - 1);
			Object object = clazz.newInstance();
			parseMapContent(notation, (Map) object, content);
			return object;
		}

		/**
		 * Each item is split at its first depth-0 ':' outside quotes, so a key such as "a:b" stays
		 * whole. Keys and values are parsed without a declared type, so boxed numbers must be in
		 * wrapped form, as saveMap writes them; a repeated key keeps its last value.
		 */
		private static void parseMapContent(ArrayList<String> notation,
				Map map, String content) throws Exception {
			int begin = 0, stop;
			while (begin < content.length()) {
				stop = getNextStop(content, begin);
				String item = content.substring(begin, stop);
				int split = getNextStop(item, 0, ':');
				String key = item.substring(0, split);
				String value = item.substring(split + 1);
				Object keyObject = parseValue(notation, null, key);
				Object valueObject = parseValue(notation, null, value);
				map.put(keyObject, valueObject);
				begin = stop + 1;
			}
		}

		private static Object parseArrayOrCollection(
				ArrayList<String> notation, String data) throws Exception {
			// split header and content
			int split = data.indexOf(';');
			String header = data.substring(2, split);
			int pos = header.indexOf('(');
			boolean isArray = true;
			if (pos == -1) {
				isArray = false;
				pos = header.length();
			}
			// For the header 2(3), pos is 1, giving class index 2 and, below, length 3.
			Integer classIndex = Integer.valueOf(header.substring(0, pos));
			Object object;
			if (isArray) {
				Integer length = Integer.valueOf(header.substring(pos + 1,
						header.length() - 1));
				String className = notation.get(classIndex);
				if (_mapNotationToName != null) {
					if (_mapNotationToName.get(className) != null) {
						className = _mapNotationToName.get(className);
					}
				}
				Class<?> clazz = Class.forName(className);
				object = Array.newInstance(clazz.getComponentType(), length);
			} else {
				String className = notation.get(classIndex);
				if (_mapNotationToName != null) {
					if (_mapNotationToName.get(className) != null) {
						className = _mapNotationToName.get(className);
					}
				}
				Class<?> clazz = Class.forName(className);
				// The collection class needs an accessible no-argument constructor.
				object = clazz.newInstance();
			}
			String content = data.substring(split + 1, data.length() - 1);
			if (isArray) {
				parseArrayContent(notation, object, content);
			} else {
				parseCollectionContent(notation, (Collection) object, content);
			}
			return object;
		}

		/**
		 * Elements are parsed without a type, so each must carry its own form; they are added in
		 * text order.
		 */
		private static void parseCollectionContent(ArrayList<String> notation,
				Collection collection, String content) throws Exception {
			int begin = 0, stop;
			while (begin < content.length()) {
				stop = getNextStop(content, begin);
				String value = content.substring(begin, stop);
				Object item = parseValue(notation, null, value);
				collection.add(item);
				begin = stop + 1;
			}
		}

		/**
		 * Elements are parsed with the component type, so primitive and simple elements are read
		 * from bare text. The header length sized the array, so an item beyond that length makes
		 * setArrayValue throw.
		 */
		private static void parseArrayContent(ArrayList<String> notation,
				Object array, String content) throws Exception {
			Class<?> type = array.getClass().getComponentType();
			int begin = 0, stop, index = 0;
			while (begin < content.length()) {
				stop = getNextStop(content, begin);
				String value = content.substring(begin, stop);
				Object item = parseValue(notation, type, value);
				setArrayValue(array, index, item);
				begin = stop + 1;
				index++;
			}
		}

		/**
		 * Primitive component types are set through the matching typed setter after unboxing, so a
		 * null element for one of them throws; other component types take the value as is.
		 */
		private static void setArrayValue(Object array, int index, Object value) {
			Class<?> clazz = array.getClass().getComponentType();
			if (clazz.equals(boolean.class)) {
				Array.setBoolean(array, index, (Boolean) value);
			} else if (clazz.equals(byte.class)) {
				Array.setByte(array, index, (Byte) value);
			} else if (clazz.equals(char.class)) {
				Array.setChar(array, index, (Character) value);
			} else if (clazz.equals(short.class)) {
				Array.setShort(array, index, (Short) value);
			} else if (clazz.equals(int.class)) {
				Array.setInt(array, index, (Integer) value);
			} else if (clazz.equals(long.class)) {
				Array.setLong(array, index, (Long) value);
			} else if (clazz.equals(float.class)) {
				Array.setFloat(array, index, (Float) value);
			} else if (clazz.equals(double.class)) {
				Array.setDouble(array, index, (Double) value);
			} else {
				Array.set(array, index, value);
			}
		}

		/**
		 * A leading quote or apostrophe wins over the declared type; anything else is read as a
		 * number or boolean of that type.
		 */
		private static Object parseSimple(Class<?> fieldType, String fieldValue)
				throws Exception {
			if (fieldValue.startsWith("\"")) {
				return parseString(fieldValue);
			} else if (fieldValue.startsWith("'")) {
				return parseCharacter(fieldValue);
			} else {
				return parsePrimitive(fieldType, fieldValue);
			}
		}

		/**
		 * Strips the surrounding quotes, then turns each doubled backslash into one and each
		 * backslash-quote into a quote, in that order.
		 */
		private static Object parseString(String fieldValue) {
			return fieldValue.substring(1, fieldValue.length() - 1)
					.replaceAll("\\\\\\\\", "\\\\")
					.replaceAll("\\\\\\\"", "\\\"");
		}

		/**
		 * Recognises the two escaped forms '\\' and '\'' written by escapeCharacter; any other
		 * literal yields the character after the opening apostrophe.
		 */
		private static Character parseCharacter(String fieldValue) {
			return fieldValue.equals("'\\\\'") ? Character.valueOf('\\')
					: (fieldValue.equals("'\\''") ? Character.valueOf('\'')
							: Character.valueOf(fieldValue.charAt(1)));
		}

		/**
		 * Chooses the parser by primitive or wrapper type, so int and Integer both use
		 * Integer.valueOf, and char reads a quoted literal. Any other type, String included, gives
		 * null.
		 */
		private static Object parsePrimitive(Class<?> type, String value) {
			return type.equals(boolean.class) || type.equals(Boolean.class) ? Boolean
					.valueOf(value)
					: (type.equals(byte.class) || type.equals(Byte.class) ? Byte
							.valueOf(value)
							: (type.equals(char.class)
									|| type.equals(Character.class) ? (Object) parseCharacter(value)
									: (type.equals(short.class)
											|| type.equals(Short.class) ? Short
											.valueOf(value)
											: (type.equals(int.class)
													|| type.equals(Integer.class) ? (Object) Integer
													.valueOf(value)
													: (type.equals(long.class)
															|| type.equals(Long.class) ? (Object) Long
															.valueOf(value)
															: (type.equals(float.class)
																	|| type.equals(Float.class) ? (Object) Float
																	.valueOf(value)
																	: (type.equals(double.class)
																			|| type.equals(Double.class) ? Double
																			.valueOf(value)
																			: null)))))));
		}

	}

	static class Saver {

		/**
		 * Buffers shared by every toString call and cleared at its start; the body is written
		 * first because the header can only be listed once every class index is known.
		 */
		private static final StringBuilder _head = new StringBuilder();
		private static final StringBuilder _body = new StringBuilder();
		private static final ArrayList<String> _notation = new ArrayList<String>();

		/**
		 * Per-class lookups that are never cleared; only classes that declare pack are stored in
		 * _packCache, so for others the lookup is repeated each time.
		 */
		private static final HashMap<Class<?>, Field[]> _classCache = new HashMap<Class<?>, Field[]>();
		private static final HashMap<Class<?>, Method> _packCache = new HashMap<Class<?>, Method>();

		/**
		 * Set on each toString call and applied by getClassIndex.
		 */
		private static Map<String, String> _mapNameToNotation = null;

		private static String toString(Map<String, String> mapNameToNotation,
				Object object) throws Exception {
			_mapNameToNotation = mapNameToNotation;
			_head.setLength(0);
			_body.setLength(0);
			_notation.clear();
			saveObject(_notation, object, _body);
			// The header goes into _head and the body is appended after it, giving
			// {names}{@0;...}.
			appendList('{', '}', ',', _notation, _head);
			return _head.append(_body).toString();
		}

		private static void appendList(char begin, char end, char delim,
				List<?> list, StringBuilder sb) {
			sb.append(begin);
			for (int i = 0; i < list.size(); i++) {
				if (i > 0) {
					sb.append(delim);
				}
				sb.append(list.get(i));
			}
			sb.append(end);
		}

		/**
		 * Returns the header index for the object's runtime class name after renaming, adding the
		 * name on first use. Writing p.A, then an ArrayList, then another p.A gives 0, 1 and 0.
		 */
		private static int getClassIndex(List<String> notation, Object object) {
			String n = object.getClass().getName();
			if (_mapNameToNotation != null) {
				if (_mapNameToNotation.get(n) != null) {
					n = _mapNameToNotation.get(n);
				}
			}
			int index = notation.indexOf(n);
			if (index == -1) {
				index = notation.size();
				notation.add(n);
			}
			return index;
		}

		private static void saveObject(ArrayList<String> notation,
				Object object, StringBuilder sb) throws Exception {
			sb.append('{');
			int index = getClassIndex(notation, object);
			sb.append('@').append(index).append(';');
			Class<?> clazz = object.getClass();
			Method packMethod = getPackMethod(clazz);
			if (packMethod != null) {
				packMethod.invoke(object, new Object[] { sb });
			} else {
				Field[] fields = getDeclaredFields(clazz);
				int savedFieldCount = 0;
				for (int i = 0; i < fields.length; i++) {
					Field field = fields[i];
					int modifier = field.getModifiers();
					if (Modifier.isTransient(modifier)) {
						continue;
					}
					if (Modifier.isStatic(modifier)) {
						continue;
					}
					String fieldName = getSaveFieldName(field);
					// Counting written fields rather than using the loop index keeps a comma from
					// leading when the first declared fields are skipped.
					if (savedFieldCount > 0) {
						sb.append(",");
					}
					saveField(notation, object, field, fieldName, sb);
					savedFieldCount++;
				}
			}
			sb.append("}");
		}

		/**
		 * Looks up a pack(StringBuilder) declared on the class itself; a missing method gives
		 * null.
		 */
		private static Method getPackMethod(Class<?> clazz) {
			Method method;
			if (_packCache.containsKey(clazz)) {
				method = _packCache.get(clazz);
			} else {
				try {
					method = clazz.getDeclaredMethod("pack",
							new Class[] { StringBuilder.class });
					_packCache.put(clazz, method);
				} catch (Exception e) {
					method = null;
				}
			}
			return method;
		}

		private static Field[] getDeclaredFields(Class<?> clazz) {
			Field[] fields = _classCache.get(clazz);
			if (fields == null) {
				fields = clazz.getDeclaredFields();
				_classCache.put(clazz, fields);
			}
			return fields;
		}

		/**
		 * The SaveField name, if present, replaces the Java name in the output;
		 * findFieldNameFromAnnotation maps it back when reading.
		 */
		private static String getSaveFieldName(Field field) {
			SaveField saveField = field.getAnnotation(SaveField.class);
			String fieldName = saveField == null ? field.getName() : saveField
					.name();
			return fieldName;
		}

		private static void saveField(ArrayList<String> notation,
				Object object, Field field, String fieldName, StringBuilder sb)
				throws Exception {
			field.setAccessible(true);
			sb.append(fieldName).append(':');
			Class<?> fieldType = field.getType();
			if (fieldType.equals(boolean.class)) {
				boolean fieldValue = field.getBoolean(object);
				saveBoolean(fieldValue, sb);
			} else if (fieldType.equals(byte.class)) {
				byte fieldValue = field.getByte(object);
				saveByte(fieldValue, sb);
			} else if (fieldType.equals(char.class)) {
				char fieldValue = field.getChar(object);
				saveChar(fieldValue, sb);
			} else if (fieldType.equals(short.class)) {
				short fieldValue = field.getShort(object);
				saveShort(fieldValue, sb);
			} else if (fieldType.equals(int.class)) {
				int fieldValue = field.getInt(object);
				saveInt(fieldValue, sb);
			} else if (fieldType.equals(long.class)) {
				long fieldValue = field.getLong(object);
				saveLong(fieldValue, sb);
			} else if (fieldType.equals(float.class)) {
				float fieldValue = field.getFloat(object);
				saveFloat(fieldValue, sb);
			} else if (fieldType.equals(double.class)) {
				double fieldValue = field.getDouble(object);
				saveDouble(fieldValue, sb);
			} else {
				Object fieldValue = field.get(object);
				saveValue(notation, fieldValue,
						SIMPLE_TYPES.contains(fieldType), sb);
			}
		}

		private static void saveBoolean(boolean value, StringBuilder sb) {
			sb.append(value);
		}

		private static void saveByte(byte value, StringBuilder sb) {
			sb.append(value);
		}

		private static void saveChar(char value, StringBuilder sb) {
			sb.append('\'').append(escapeCharacter(value)).append('\'');
		}

		private static void saveShort(short value, StringBuilder sb) {
			sb.append(value);
		}

		private static void saveInt(int value, StringBuilder sb) {
			sb.append(value);
		}

		private static void saveLong(long value, StringBuilder sb) {
			sb.append(value);
		}

		private static void saveFloat(float value, StringBuilder sb) {
			sb.append(value);
		}

		private static void saveDouble(double value, StringBuilder sb) {
			sb.append(value);
		}

		/**
		 * Dispatches on the value's runtime class: null, simple, array, collection, map, enum,
		 * then any other object. Strings and chars are quoted either way; isSimple only decides
		 * whether other simple values are wrapped with a class index.
		 */
		private static void saveValue(ArrayList<String> notation, Object value,
				boolean isSimple, StringBuilder sb) throws Exception {
			if (value == null) {
				sb.append("null");
			} else if (SIMPLE_TYPES.contains(value.getClass())) {
				if (isSimple) {
					saveSimple(null, value, sb);
				} else {
					saveSimple(notation, value, sb);
				}
			} else if (value.getClass().isArray()) {
				saveArray(notation, value, sb);
			} else if (value instanceof Collection) {
				saveCollection(notation, (Collection<?>) value, sb);
			} else if (value instanceof Map) {
				saveMap(notation, (Map<?, ?>) value, sb);
			} else if (value instanceof Enum) {
				// Enums carry only their constant name, which the reader passes to Enum.valueOf.
				sb.append('{').append('@').append(getClassIndex(notation, value)).append(';')
						.append(((Enum<?>) value).name()).append('}');
			} else {
				saveObject(notation, value, sb);
			}
		}

		/**
		 * Keys and values are written as untyped values, so boxed numbers are wrapped, because
		 * parseMapContent has no declared type to read them with. Entry order follows the map's
		 * key set.
		 */
		private static void saveMap(ArrayList<String> notation,
				Map<?, ?> map, StringBuilder sb) throws Exception {
			int index = getClassIndex(notation, map);
			sb.append('<').append('@').append(index).append(';');
			Object[] keys = map.keySet().toArray();
			for (int i = 0; i < keys.length; i++) {
				Object key = keys[i];
				Object value = map.get(key);
				if (i > 0) {
					sb.append(",");
				}
				saveValue(notation, key, false, sb);
				sb.append(':');
				saveValue(notation, value, false, sb);
			}
			sb.append(">");
		}

		private static void saveCollection(ArrayList<String> notation,
				Collection<?> collection, StringBuilder sb) throws Exception {
			int index = getClassIndex(notation, collection);
			sb.append('[').append('@').append(index).append(';');
			Object[] content = collection.toArray();
			for (int i = 0; i < content.length; i++) {
				Object value = content[i];
				if (i > 0) {
					sb.append(",");
				}
				saveValue(notation, value, false, sb);
			}
			sb.append("]");
		}

		private static void saveArray(ArrayList<String> notation, Object array,
				StringBuilder sb) throws Exception {
			int index = getClassIndex(notation, array);
			int length = Array.getLength(array);
			sb.append('[').append('@').append(index).append('(').append(length)
					.append(')').append(';');
			Class<?> componentType = array.getClass().getComponentType();
			for (int i = 0; i < Array.getLength(array); i++) {
				if (i > 0) {
					sb.append(",");
				}
				if (componentType.equals(boolean.class)) {
					boolean value = Array.getBoolean(array, i);
					saveBoolean(value, sb);
				} else if (componentType.equals(byte.class)) {
					byte value = Array.getByte(array, i);
					saveByte(value, sb);
				} else if (componentType.equals(char.class)) {
					char value = Array.getChar(array, i);
					saveChar(value, sb);
				} else if (componentType.equals(short.class)) {
					short value = Array.getShort(array, i);
					saveShort(value, sb);
				} else if (componentType.equals(int.class)) {
					int value = Array.getInt(array, i);
					saveInt(value, sb);
				} else if (componentType.equals(long.class)) {
					long value = Array.getLong(array, i);
					saveLong(value, sb);
				} else if (componentType.equals(float.class)) {
					float value = Array.getFloat(array, i);
					saveFloat(value, sb);
				} else if (componentType.equals(double.class)) {
					double value = Array.getDouble(array, i);
					saveDouble(value, sb);
				} else {
					Object value = Array.get(array, i);
					// Elements of a simple component type, such as Integer[], are written bare
					// because the reader parses them with that component type.
					saveValue(notation, value,
							SIMPLE_TYPES.contains(componentType), sb);
				}
			}
			sb.append("]");
		}

		private static void saveSimple(ArrayList<String> notation,
				Object value, StringBuilder sb) {
			if (value instanceof String) {
				sb.append('"').append(escapeString((String) value)).append('"');
			} else if (value instanceof Character) {
				sb.append('\'').append(
						escapeCharacter(((Character) value).charValue()))
						.append('\'');
			} else {
				if (notation != null) {
					sb.append('{');
					int index = getClassIndex(notation, value);
					sb.append('@').append(index).append(';')
							.append(String.valueOf(value)).append('}');
				} else {
					sb.append(String.valueOf(value));
				}
			}
		}

		/**
		 * Doubles each backslash first, then puts a backslash before each double quote, so
		 * getNextStop does not take a quote inside the text as the end of the literal.
		 */
		private static String escapeString(String s) {
			return s.replaceAll("\\\\", "\\\\\\\\").replaceAll("\\\"",
					"\\\\\\\"");
		}

		/**
		 * Escapes only backslash and apostrophe, the two characters parseCharacter handles
		 * specially.
		 */
		private static String escapeCharacter(char c) {
			return c == '\\' ? "\\\\" : (c == '\'' ? "\\'" : String.valueOf(c));
		}

	}

}
