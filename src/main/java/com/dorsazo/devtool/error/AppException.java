/*
 * Maps a caught exception to one of the ErrorCodes code and message pairs and returns that pair as
 * text, optionally appending the exception's class, message and stack trace to a per-day log file
 * first. The log directory is one static field that setLogDir sets for the whole process, so it
 * must be set before describeException for any logging to happen. Instances only carry a code and
 * a message, and toString renders them in the same form describeException prints.
 */
package com.dorsazo.devtool.error;

import com.dorsazo.devtool.http.HttpUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;

/**
 * 应用程序异常类
 */
public class AppException extends Exception {

	private static final long serialVersionUID = 10000;
	
	/**
	 * 异常代码
	 */
	private int errorCode;

	/**
	 * 异常信息
	 */
	private String errorMessage;

	/**
	 * Shared by every describeException call; while it is null, file logging is skipped entirely.
	 */
	private static String logDir = null;
	
	/**
	 * 默认未捕获异常
	 */
	public AppException() {
		errorCode = ErrorCodes.CODE_UNKNOWN;
		errorMessage = ErrorCodes.MESSAGE_UNKNOWN;
	}

	/**
	 * 指定异常代码及提示
	 *
	 * @param errorCode
	 * @param errorMessage
	 */
	public AppException(int errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	/**
	 * 根据捕获的不同异常类型获取异常代码与提示
	 *
	 * @param e
	 * @return
	 */
	public static String describeException(Exception e) {
		// Starts at the connection-closed code because the SocketException and EOFException
		// branches below set only the message; the final else replaces it with the unknown code.
		int errorCode = ErrorCodes.CODE_CONNECTION_CLOSED;
		String errorMessage = ErrorCodes.MESSAGE_UNKNOWN;

		try{
			if(logDir != null){

				// The file is named after the text before the first space of the current-time
				// string, so if that string were "A B" the log would be logDir/A.txt.
				String fileName = logDir + "/" + HttpUtils.getCurrentTime().split(" ")[0] + ".txt";
				File file = new File(fileName);
				// Entries are only appended to a file that already exists; nothing here creates
				// it.
				if(file.exists()){

					FileWriter fw = new FileWriter(file, true);

					String log = HttpUtils.getCurrentTime() + "\r\n";
					log += e.getClass().getName() + "\r\n";
					log += e.getMessage() + "\r\n";
					StackTraceElement[] elems = e.getStackTrace();
					for(StackTraceElement elem : elems){
						log += elem.toString() + "\r\n";
					}
					log += "\r\n\r\n";

					fw.write(log);
					fw.flush();
					fw.close();
				}
			}
		}catch(Exception e2){
			// A logging failure is printed and swallowed, so the mapping below still runs.
			e2.printStackTrace();
		}

		// Each test is an exact class match, so subclasses fall through: a MalformedURLException,
		// though it is an IOException, reaches the else and gets the unknown code and message.
		if (e.getClass().equals(NullPointerException.class)) {
			errorCode = ErrorCodes.CODE_NULL_POINTER;
			errorMessage = ErrorCodes.MESSAGE_NULL_POINTER;
		} else if (e.getClass().equals(FileNotFoundException.class)) {
			errorCode = ErrorCodes.CODE_FILE_NOT_FOUND;
			errorMessage = ErrorCodes.MESSAGE_FILE_NOT_FOUND;
		} else if (e.getClass().equals(java.net.UnknownHostException.class)) {
			errorCode = ErrorCodes.CODE_UNKNOWN_HOST;
			errorMessage = ErrorCodes.MESSAGE_UNKNOWN_HOST;
		} else if (e.getClass().equals(java.net.SocketTimeoutException.class)) {
			errorCode = ErrorCodes.CODE_SOCKET_TIMEOUT;
			errorMessage = ErrorCodes.MESSAGE_SOCKET_TIMEOUT;
		} else if (e.getClass().equals(java.lang.IllegalStateException.class)) {
			errorCode = ErrorCodes.CODE_ILLEGAL_STATE;
			errorMessage = ErrorCodes.MESSAGE_ILLEGAL_STATE;
		} else if (e.getClass().equals(java.net.ConnectException.class)) {
			errorCode = ErrorCodes.CODE_CONNECT_FAILED;
			errorMessage = ErrorCodes.MESSAGE_CONNECT_FAILED;
		} else if (e.getClass().equals(org.xml.sax.SAXParseException.class)) {
			errorCode = ErrorCodes.CODE_XML_PARSE;
			errorMessage = ErrorCodes.MESSAGE_XML_PARSE;
		} else if (e.getClass().equals(android.database.sqlite.SQLiteException.class)) {
			errorCode = ErrorCodes.CODE_SQLITE;
			errorMessage = ErrorCodes.MESSAGE_SQLITE;
		} else if (e.getClass().equals(java.io.IOException.class)) {
			errorCode = ErrorCodes.CODE_FILE_IO;
			errorMessage = ErrorCodes.MESSAGE_FILE_IO;
		} else if (e.getClass().equals(java.lang.IndexOutOfBoundsException.class)) {
			errorCode = ErrorCodes.CODE_INDEX_OUT_OF_BOUNDS;
			errorMessage = ErrorCodes.MESSAGE_INDEX_OUT_OF_BOUNDS;
		} else if (e.getClass().equals(java.net.SocketException.class)) {
			errorMessage = ErrorCodes.MESSAGE_CONNECTION_CLOSED;
		} else if (e.getClass().equals(java.io.EOFException.class)) {
			errorMessage = ErrorCodes.MESSAGE_CONNECTION_CLOSED;
		} else if (e.getClass().equals(android.database.sqlite.SQLiteDiskIOException.class)) {
			errorCode = ErrorCodes.CODE_DATABASE_READ;
			errorMessage = ErrorCodes.MESSAGE_DATABASE_READ;
		} else{
			// Only the code changes here; the message keeps its unknown default.
			errorCode = ErrorCodes.CODE_UNKNOWN;
		}
		System.out.println("异常代码：" + errorCode + ", 异常信息：" + errorMessage);
		e.printStackTrace();
		// Returns text, not a throwable: the new AppException is built only to reuse the toString
		// format.
		return new AppException(errorCode, errorMessage).toString();
	}

	/**
	 * Process-wide: the value applies to all later describeException calls from any caller.
	 */
	public static void setLogDir(String logDir){
		AppException.logDir = logDir;
	}
	
	/**
	 * @return the errorCode
	 */
	public int getErrorCode() {
		return errorCode;
	}

	/**
	 * @param errorCode the errorCode to set
	 */
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * @param errorMessage the errorMessage to set
	 */
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 * @return the errorMessage
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	@Override
	public String toString() {
		return "异常代码：" + errorCode + ", 异常信息：" + errorMessage;
	}

}
