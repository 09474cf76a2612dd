/*
 * Runs each helper once and prints the results: an Excel file of two users, a setting written to
 * and read back from login.ini, a data JSON envelope, and a page list.
 */
package example;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import aldenia.basic.tools.WebToolKit;
import aldenia.io.IniFile;
import aldenia.io.office.ExcelFile;

import com.framework.controller.JsonTextUtil;
import com.framework.dao.model.JsonParam;

/**
 * 示例：导出Excel、读写ini配置、组装json、获取断页页码
 */
public class Example {

	public static class User {
		private String name;
		private int age;

		public User(String name, int age) {
			this.name = name;
			this.age = age;
		}

		public String getName() {
			return name;
		}

		public int getAge() {
			return age;
		}
	}

	public static void main(String[] args) throws Exception {
		File xls = new File("target", "users.xls");
		// With no headers or sheet name, the columns come from User's fields and the sheet name
		// from its class name, as the ExcelFile test shows.
		new ExcelFile(xls, "users").writeListToFile(Arrays.asList(new User("tom", 20), new User("jerry", 18)));
		System.out.println("excel: " + xls.getPath());

		// login.ini in the folder that globalParam.properties names (SystemIniPath)
		IniFile ini = new IniFile();
		ini.createIniFile();
		ini.writeIniFile("user", "tom");
		System.out.println("ini user: " + ini.readIniFile("user"));
		// Deleting the ini file again means the run leaves no login.ini behind.
		ini.deleteIniFile();

		System.out.println("json: " + JsonTextUtil.getDataJson("[{\"name\":\"tom\"}]",
				Collections.singletonList(new JsonParam("total", "2"))));
		// These are the same arguments as in WebToolKitTest, so this prints 1, 2, ..., 8 to 12,
		// ..., 19, 20.
		System.out.println("pages: " + WebToolKit.getBreakPage(10, 20, 5, 2));
	}
}
