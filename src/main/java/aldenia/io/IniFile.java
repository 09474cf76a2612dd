package aldenia.io;

import java.io.File;

import com.framework.util.PropUtil;

import javax.servlet.http.HttpServletRequest;

public class IniFile {
	public file f;

	public IniFile(String path) {		
		f = new file(path);
	}
	
	public IniFile() {
		// The ini file name is joined with the system's separator.
		String path = PropUtil.getKeyValue("globalParam", "SystemIniPath") + File.separator + "login.ini";	
		f = new file(path);
	}
	
	public IniFile(HttpServletRequest request, String clientTerm) {
		// The file lies in the web application's folder on disk.
		String path = request.getServletContext().getRealPath(clientTerm);
		f = new file(path);
	}
	
	// 创建ini文件
	public void createIniFile() {
		f.createfile();
	}
	
	public void deleteIniFile() {
		f.deletefile();
	}
	
	// 写入相应配置
	public void writeIniFile(String key,String value) {
		// Each entry ends with CRLF, and readIniFile and reWriteIniFile rely on that terminator to
		// find where a value ends.
		f.write(key+"="+value+"\r\n",true);
	}
	
	public void writeIniFile(String content) {
		f.write(content+"\r\n",true);
	}
	
	public void reWriteIniFile(String key,String value) {
		// 只修改一个字段，其他的保留
		String contentOld = f.read();
		// Only an existing key is replaced, and a missing key leaves the file untouched. Matching
		// finds the first entry that starts with key followed by "=".
		if(("\r\n"+contentOld).contains("\r\n"+key+"=")) {
			int start = ("\r\n"+contentOld).indexOf("\r\n"+key+"=");
			int end = contentOld.indexOf("\r\n",start);
			String content = contentOld.substring(0,start)+key+"="+value+contentOld.substring(end);
			// The whole content is written back with append off.
			f.write(content, false);
		}
	}
	/**
	 * 在配置文件中读取指定key对应的value
	 * 
	 * @param key
	 * @return 没有，返回空串
	 */
	public String readIniFile(String key) {
		String contentOld = f.read();
		// 先根据key找到对应配置
		String value = "";
		if(("\r\n"+contentOld).contains("\r\n"+key+"=")) {
			int start = ("\r\n"+contentOld).indexOf("\r\n"+key+"=");
			int end = contentOld.indexOf("\r\n",start);
			contentOld = contentOld.substring(start,end);
			value = contentOld.substring(contentOld.indexOf("=")+1);
		}
		return value;
	}
}
