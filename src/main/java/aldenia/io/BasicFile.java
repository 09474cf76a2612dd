/*
 * Holds the system names that Path compares the running system against.
 */
package aldenia.io;

public class BasicFile {
	// 当操作系统为Windows时
	public static final String WINDOWS_SYSTEM = "windows";
	// 当操作系统为Linux时
	public static final String LINUX_SYSTEM = "linux";
}
