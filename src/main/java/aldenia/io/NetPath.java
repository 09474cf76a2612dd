/*
 * Reports the operating system family and the web application root folder, each through a static
 * call with no shared state.
 */
package aldenia.io;

import java.io.File;

/**
 * 系统名称与web应用根路径，Path 继承并使用
 */
public class NetPath {
	/**
	 * 获取当前操作系统名称
	 * 
	 * @return BasicFile.WINDOWS_SYSTEM 或 BasicFile.LINUX_SYSTEM
	 */
	public static String getSystemName() {
		// An OS name that starts with "windows" in any letter case counts as Windows, and every
		// other system is reported as Linux.
		if (System.getProperty("os.name").toLowerCase().startsWith("windows")) {
			return BasicFile.WINDOWS_SYSTEM;
		}
		return BasicFile.LINUX_SYSTEM;
	}

	/**
	 * 获取web应用根路径，即WEB-INF所在目录；容器中类加载根目录为 应用/WEB-INF/classes/
	 * 
	 * @return 以分隔符结尾的绝对路径，出错返回null
	 */
	public static String getServerPath() {
		try {
			File classes = new File(Thread.currentThread().getContextClassLoader().getResource("").toURI());
			// With classes at app/WEB-INF/classes, the parent is WEB-INF and its parent is app, so
			// the result is app plus a separator. Any exception is printed and falls through to
			// null.
			return classes.getParentFile().getParent() + File.separator;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
