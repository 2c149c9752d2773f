/*
 * Fills Java objects from a JSONObject by reflection, matching each public field, inherited ones
 * included, to the JSON key of the same name. fillProperty writes into an existing bean, while
 * create first builds one with the public no-argument constructor. Both then apply the same type
 * dispatch for boolean, int, byte, String, double, float and long, primitive or boxed. A field
 * whose key is missing, whose value has the wrong type or whose type is not listed keeps its
 * current value, because the exception for that field is swallowed.
 */
package com.js12580.core.util;

import com.js12580.core.json.JsonBean;

import java.lang.reflect.Field;

import org.json.JSONObject;

/**
 * @Desc 反射机制产生各种实体类
 */
public class ReflectionFactory {

	public static JsonBean fillProperty(JSONObject jsonObject,JsonBean bean) {
		// getFields lists only public fields, so private or protected fields are never filled.
		Class<?> clazz = bean.getClass();
		// 获取公有字段
		Field[] fs = clazz.getFields();
		for (Field field : fs) {
			// 类类型
			String typeName = field.getType().getName();
			String jsonKey = field.getName();
			try {
				if (typeName.equals("boolean")) {
					// setBoolean serves the primitive case; in the int, byte, double and float
					// branches below, Field.set unboxes the value for primitive fields.
					field.setBoolean(bean, jsonObject.getBoolean(jsonKey));
					continue;
				}
				if (typeName.equals(Boolean.class.getName())) {
					field.set(bean, jsonObject.getBoolean(jsonKey));
					continue;
				}
				if (typeName.equals("int") || typeName.equals("byte")) {
					// JSON has no byte type, so the int is narrowed to its low eight bits: 300
					// becomes 44.
					field.set(bean, typeName.equals("byte") ? (Object) (byte) jsonObject.getInt(jsonKey) : (Object) jsonObject.getInt(jsonKey));
					continue;
				}
				if (typeName.equals(Integer.class.getName())|| typeName.equals(Byte.class.getName())) {
					field.set(bean, typeName.equals(Byte.class.getName()) ? (Object) (byte) jsonObject.getInt(jsonKey) : (Object) jsonObject.getInt(jsonKey));
					continue;
				}
				if (typeName.equals(String.class.getName())) {
					field.set(bean, jsonObject.getString(jsonKey));
					continue;
				}
				if (typeName.equals("double") || typeName.equals("float")) {
					// float fields take the double narrowed to float, so precision beyond about
					// seven digits is lost.
					field.set(bean, typeName.equals("float") ? (Object) (float) jsonObject.getDouble(jsonKey) : (Object) jsonObject.getDouble(jsonKey));
					continue;
				}
				if (typeName.equals(Double.class.getName())|| typeName.equals(Float.class.getName())) {
					field.set(bean, typeName.equals(Float.class.getName()) ? (Object) (float) jsonObject.getDouble(jsonKey) : (Object) jsonObject.getDouble(jsonKey));
					continue;
				}
				if (typeName.equals("long")) {
					field.setLong(bean, jsonObject.getLong(jsonKey));
					continue;
				}
				if (typeName.equals(Long.class.getName())) {
					field.set(bean, jsonObject.getLong(jsonKey));
				}
			} catch (Exception e) { // 异常直接跳过
			}
		}
		// Returns the same bean that was passed in.
		return bean;
	}

	/**
	 * 
	 * @param jsonObject
	 * @param clazz
	 * @return
	 * @throws Exception
	 */
	public static Object create(JSONObject jsonObject, Class<?> clazz)
			throws Exception {
		// 由类来产生一个新的实例，也就是产生一个新的对象
		Object obj = clazz.newInstance();
		// 获取公有字段
		Field[] fs = clazz.getFields();
		// Each field is handled as in fillProperty; only a failure from newInstance above reaches
		// the caller.
		for (Field field : fs) {
			// 类类型
			String typeName = field.getType().getName();
			String jsonKey = field.getName();
			try {
				if (typeName.equals("boolean")) {
					field.setBoolean(obj, jsonObject.getBoolean(jsonKey));
					continue;
				}
				if (typeName.equals(Boolean.class.getName())) {
					field.set(obj, jsonObject.getBoolean(jsonKey));
					continue;
				}
				if (typeName.equals("int") || typeName.equals("byte")) {
					field.set(obj, typeName.equals("byte") ? (Object) (byte) jsonObject.getInt(jsonKey) : (Object) jsonObject.getInt(jsonKey));
					continue;
				}
				if (typeName.equals(Integer.class.getName())
						|| typeName.equals(Byte.class.getName())) {
					field.set(obj, typeName.equals(Byte.class.getName()) ? (Object) (byte) jsonObject.getInt(jsonKey) : (Object) jsonObject.getInt(jsonKey));
					continue;
				}
				if (typeName.equals(String.class.getName())) {
					field.set(obj, jsonObject.getString(jsonKey));
					continue;
				}
				if (typeName.equals("double") || typeName.equals("float")) {
					field.set(obj, typeName.equals("float") ? (Object) (float) jsonObject.getDouble(jsonKey) : (Object) jsonObject.getDouble(jsonKey));
					continue;
				}
				if (typeName.equals(Double.class.getName())
						|| typeName.equals(Float.class.getName())) {
					field.set(obj, typeName.equals(Float.class.getName()) ? (Object) (float) jsonObject.getDouble(jsonKey) : (Object) jsonObject.getDouble(jsonKey));
					continue;
				}
				if (typeName.equals("long")) {
					field.setLong(obj, jsonObject.getLong(jsonKey));
					continue;
				}
				if (typeName.equals(Long.class.getName())) {
					field.set(obj, jsonObject.getLong(jsonKey));
				}
			} catch (Exception e) { // 异常直接跳过
			}
		}
		return obj;
	}

	public static Object create(JSONObject jsonObject, String className)
			throws Exception {
		// Loads the class by fully qualified name with Class.forName; an unknown name throws
		// ClassNotFoundException.
		return create(jsonObject, Class.forName(className));
	}
}
