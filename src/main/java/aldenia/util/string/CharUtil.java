package aldenia.util.string;

/**
 * 字符工具类
 */
public class CharUtil {
	/**
	 * 判断字符串是否为一个字母
	 * 
	 * @param str
	 * @return true 为一个字母
	 */
	public static boolean isLetter(String str) {
		return str.length() == 1 && Character.isLetter(str.charAt(0));
	}
}
