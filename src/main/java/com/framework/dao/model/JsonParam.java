/*
 * Read-only pair of strings that JsonTextUtil appends to a JSON object; ("total", "5") is rendered
 * as "total":"5".
 */
package com.framework.dao.model;

/**
 * JsonTextUtil 追加到json中的键值对
 */
public class JsonParam {
	private String key;
	private String value;

	public JsonParam(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
