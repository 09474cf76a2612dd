/*
 * Formats a download file name for a Content-Disposition header, choosing the encoding from the
 * request's User-Agent.
 */
package aldenia.io.office;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletRequest;

/**
 * 下载文件工具类
 */
public class DownloadFile {
	/**
	 * 按请求的浏览器格式化下载文件名，用于Content-Disposition
	 * 
	 * @param fileName 文件名
	 * @param request
	 * @return IE、Edge：UTF-8 URL编码，空格为%20；其他：UTF-8字节按ISO-8859-1读出
	 */
	public static String getFormatDownloadFileName(String fileName, HttpServletRequest request) {
		String agent = request.getHeader("User-Agent");
		// A request with no User-Agent takes the non-IE path below.
		if (agent != null && (agent.contains("MSIE") || agent.contains("Trident") || agent.contains("Edge"))) {
			try {
				// URLEncoder writes a space as '+', and replacing it gives %20, so "月 报" becomes
				// %E6%9C%88%20%E6%8A%A5.
				return URLEncoder.encode(fileName, "UTF-8").replace("+", "%20");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		// Each UTF-8 byte becomes one ISO-8859-1 char. Decoding the header back as UTF-8 restores
		// the name, which is how the ExcelFile test reads 报表.xls.
		return new String(fileName.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
	}
}
