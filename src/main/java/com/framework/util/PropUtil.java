/*
 * Loads a .properties file as UTF-8 through the context class loader on every call, with no
 * caching, and returns one value.
 */
package com.framework.util;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * 读取类路径下的properties配置文件
 */
public class PropUtil {
	/**
	 * 读取配置值
	 * 
	 * @param name 配置文件名，不含.properties
	 * @param key
	 * @return 文件或key不存在，返回null
	 */
	public static String getKeyValue(String name, String key) {
		Properties prop = new Properties();
		// A missing resource gives a null stream and the reader constructor throws. The catch
		// prints the error, and the empty Properties then returns null.
		try (Reader reader = new InputStreamReader(
				Thread.currentThread().getContextClassLoader().getResourceAsStream(name + ".properties"),
				StandardCharsets.UTF_8)) {
			prop.load(reader);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return prop.getProperty(key);
	}
}
