/*
 * Checked exception for an illegal path, with a default or caller-given message.
 */
package aldenia.exception;

/**
 * 路径不合法
 */
public class PathIllegalException extends Exception {

	public PathIllegalException() {
		super("路径不合法" );
	}
	public PathIllegalException(String msg) {
		super(msg);
	}

}
