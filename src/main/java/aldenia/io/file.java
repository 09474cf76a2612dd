/*
 * Holds one path for UTF-8 text work: create, delete, write the whole file or append to it, and
 * read the whole file. I/O errors are printed rather than thrown, so callers see a failure as an
 * empty read or a missing file.
 */
package aldenia.io;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

/**
 * 文本文件，IniFile 用它创建、删除、读写配置文件；读写均为 UTF-8
 */
public class file {
	private File f;

	public file(String path) {
		f = new File(path);
	}

	// 创建文件
	public void createfile() {
		try {
			// createNewFile leaves an existing file untouched, and its false result is ignored.
			f.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void deletefile() {
		f.delete();
	}

	/**
	 * 写入文本
	 * 
	 * @param content
	 * @param append true 追加到末尾，false 替换全部内容
	 */
	public void write(String content, boolean append) {
		try {
			if (append) {
				// CREATE together with APPEND lets the first append work on a file that does not
				// exist yet.
				Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE,
						StandardOpenOption.APPEND);
			} else {
				// With no options, Files.write creates the file or truncates an existing one.
				Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 读取全部文本
	 * 
	 * @return 文件不存在，返回空串
	 */
	public String read() {
		try {
			if (f.exists()) {
				// A missing file and an empty file both give the empty string.
				return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "";
	}
}
