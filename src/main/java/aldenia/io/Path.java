/*
 * Resolves folders as strings and checks each one with convertPath, which accepts a path only if
 * its form fits the running system. Failures are printed, after which the root and list getters
 * return null and getClassPath returns the path unconverted.
 */
package aldenia.io;

import aldenia.exception.PathIllegalException;
import aldenia.util.string.CharUtil;

public class Path extends NetPath {
	/**
	 * 获取项目根路径（当前工作目录 user.dir）
	 * 
	 * @return
	 */
	public static String getRootPath() {
		try {
			// The trailing separator is added before conversion, so "/srv/app" on Linux becomes
			// "/srv/app/".
			String path = convertPath(System.getProperty("user.dir") + "\\");
			return path;
		} catch (PathIllegalException e) {
			e.printStackTrace();
		}    	
		return null;
	}
	
	/**
	 * 获取list文件夹的路径，就是容器的工作路径
	 * 
	 * @return
	 */
	public static String getListPath() {
		String path = Thread.currentThread().getContextClassLoader().getResource("").getPath();
		if (path.charAt(0) == '/') {
			path = path.substring(1);
		}
		path = path.replace("%20", " ");
		path = path.replace("/", "\\");		
		try {
			// The returned value comes from user.dir, as in getRootPath.
			path = convertPath(System.getProperty("user.dir") + "\\");
			return path;
		} catch (PathIllegalException e) {
			e.printStackTrace();
		}    	
		return null;
	}
	
	/**
	 * 转换路径并判断Windows、Linux路径和操作系统是否一致
	 * 
	 * @param path 自由地址，Linux以/开头，Windows以盘符:\开头
	 * @return Windows、Linux的绝对路径
	 * @throws PathIllegalException 
	 */
	public static String convertPath(String path) throws PathIllegalException {
		// A path starting with "/" is accepted only on Linux, with backslashes turned to slashes.
		// An empty string throws from substring instead of PathIllegalException.
		if (path.substring(0,1).equals("/")) {
			if (getSystemName().equals(BasicFile.LINUX_SYSTEM)) {
				path = path.replace("\\", "/");
				return path;
			}
			throw new PathIllegalException("当前路径与系统不符：" + path);
		} else if (CharUtil.isLetter(path.substring(0,1)) && 
				path.substring(1,2).equals(":")) {
			// A drive letter and ":" is accepted only on Windows, so "D:/data" becomes "D:\data".
			// Relative paths fall through to the last throw.
			if (getSystemName().equals(BasicFile.WINDOWS_SYSTEM)) {
				path = path.replace("/", "\\");
				return path;
			}
			throw new PathIllegalException("当前路径与系统不符：" + path);
		}
		throw new PathIllegalException("linux路径以/开头，windows路径以盘符:\\开头");
	}
	
	/**
	 * 获取class文件的路径，就是容器编译之后的class文件路径
	 * 
	 * @return
	 */
	public static String getClassPath() {
		// The path is built with backslashes, and convertPath turns them into "/" on Linux.
		String path = getServerPath() + "WEB-INF\\classes\\";
		try {
			path = convertPath(path);
		} catch (PathIllegalException e) {
			e.printStackTrace();
		}
		return path;
	}
	

}
