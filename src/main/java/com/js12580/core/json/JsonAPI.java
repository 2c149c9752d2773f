/*
 * Builds a BaseVO subclass from a JSONObject by reflection. It creates the instance through the
 * no-argument constructor, then walks the class and its superclasses up to, but not including,
 * BaseVO, copying each value whose JSON key equals a declared field name.
 */
package com.js12580.core.json;

import com.js12580.core.base.BaseVO;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON 转换为 VO: 按字段名填充 VO 的私有字段
 */
public class JsonAPI {

	public static BaseVO jsonToObject(Class<? extends BaseVO> clazz, JSONObject json) throws Exception {
		BaseVO vo = clazz.newInstance();
		for (Class<?> c = clazz; c != BaseVO.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				String key = field.getName();
				// Absent keys, JSON null and static fields are skipped, so those fields keep their
				// defaults.
				if (!json.has(key) || json.isNull(key) || Modifier.isStatic(field.getModifiers())) {
					continue;
				}
				field.setAccessible(true);
				Class<?> type = field.getType();
				// Only String and int or Integer fields are filled; fields of other types stay
				// untouched.
				if (type == String.class) {
					field.set(vo, json.getString(key));
				} else if (type == int.class || type == Integer.class) {
					field.set(vo, json.getInt(key));
				}
			}
		}
		return vo;
	}

	public static List<BaseVO> jsonToList(Class<? extends BaseVO> clazz, JSONArray array) throws Exception {
		List<BaseVO> list = new ArrayList<BaseVO>();
		// A null array yields an empty list.
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(jsonToObject(clazz, array.getJSONObject(i)));
		}
		return list;
	}
}
