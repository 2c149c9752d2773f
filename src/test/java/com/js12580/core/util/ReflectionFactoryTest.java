/*
 * Checks that JsonBean.parse and ReflectionFactory.create fill the same bean from one JSON object.
 * The bean's public fields mix boxed types with byte and float primitives, so each JSON number
 * must be narrowed or boxed to the field's declared type.
 */
package com.js12580.core.util;

import static org.junit.Assert.assertEquals;

import com.js12580.core.json.JsonBean;

import org.json.JSONObject;
import org.junit.Test;

/** JsonBean.parse and ReflectionFactory.create fill boxed and narrow fields from the JSON. */
public class ReflectionFactoryTest {

	public static class Bean extends JsonBean {
		public Boolean open;
		public byte level;
		public Integer count;
		public Byte grade;
		public float rate;
		public Double price;
		public Float share;
		public Long id;
	}

	private static void assertFilled(Bean bean) {
		assertEquals(Boolean.TRUE, bean.open);
		assertEquals(3, bean.level);
		assertEquals(Integer.valueOf(7), bean.count);
		assertEquals(Byte.valueOf((byte) 2), bean.grade);
		assertEquals(1.5f, bean.rate, 0);
		assertEquals(Double.valueOf(2.25), bean.price);
		assertEquals(Float.valueOf(0.5f), bean.share);
		// 12345678901 is greater than Integer.MAX_VALUE, so this matches only if the value is read
		// as a long.
		assertEquals(Long.valueOf(12345678901L), bean.id);
	}

	@Test
	public void parseAndCreateFillEveryFieldType() throws Exception {
		JSONObject json = new JSONObject("{\"open\":true,\"level\":3,\"count\":7,\"grade\":2,\"rate\":1.5,"
				+ "\"price\":2.25,\"share\":0.5,\"id\":12345678901}");
		assertFilled((Bean) new Bean().parse(json));
		assertFilled((Bean) ReflectionFactory.create(json, Bean.class));
	}
}
