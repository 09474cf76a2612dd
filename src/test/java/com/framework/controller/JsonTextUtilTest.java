/*
 * Checks the exact JSON text JsonTextUtil produces for data responses and error responses.
 */
package com.framework.controller;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

import com.framework.dao.model.JsonParam;

public class JsonTextUtilTest {

	@Test
	public void dataEnvelopes() {
		List<JsonParam> params = Collections.singletonList(new JsonParam("total", "5"));
		assertEquals("{\"data\":[1],\"total\":\"5\"}", JsonTextUtil.getDataJson("[1]", params));
		// A blank data string becomes an empty array, a null page object becomes an empty object,
		// and the params follow after pages.
		assertEquals("{\"data\":[],\"pages\":{},\"total\":\"5\"}", JsonTextUtil.getDataJson(" ", null, params));
		// A null param list adds nothing.
		assertEquals("{\"data\":[1],\"pages\":{\"no\":1}}", JsonTextUtil.getDataJson("[1]", "{\"no\":1}", null));
	}

	@Test
	public void errorEnvelopes() {
		assertEquals("{\"errCode\":1004,\"errMsg\":\"用户名或密码错误\"}", JsonTextUtil.getErrorJson(1004));
		// The unknown code 999 falls back to -1 with 未知错误 and drops the given message, while code
		// -1 uses the given text.
		assertEquals("{\"errCode\":-1,\"errMsg\":\"未知错误\"}", JsonTextUtil.getErrorJson(999, "lost"));
		assertEquals("{\"errCode\":-1,\"errMsg\":\"lost\"}", JsonTextUtil.getErrorJson(-1, "lost"));
		// Quotes and the newline in the message are escaped.
		assertEquals("{\"errCode\":-1,\"errMsg\":\"a \\\"b\\\"\\n\"}", JsonTextUtil.getErrorJson(-1, "a \"b\"\n"));
		// The members of the third argument, a JSON object, are added after errMsg.
		assertEquals("{\"errCode\":102,\"errMsg\":\"请求超时\",\"id\":3}",
				JsonTextUtil.getErrorJson(102, "lost", "{\"id\":3}"));
	}
}
