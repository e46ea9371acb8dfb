package com.dorsazo.devtool.error;

/**
 * 错误代码
 */
public class ErrorCodes {

	/**
	 * 未捕获异常
	 */
	public final static int CODE_UNKNOWN = 10001;
	
	/**
	 * 未捕获异常提示
	 */
	public static final String MESSAGE_UNKNOWN = "未捕获异常";
	
	/**
	 * 空指针异常
	 */
	public final static int CODE_NULL_POINTER = 10002;
	
	/**
	 * 空指针异常提示
	 */
	public static final String MESSAGE_NULL_POINTER = "空指针异常";
	
	/**
	 * 文件不存在异常
	 */
	public final static int CODE_FILE_NOT_FOUND = 10003;
	
	/**
	 * 文件不存在异常提示
	 */
	public static final String MESSAGE_FILE_NOT_FOUND = "文件不存在";
	
	/**
	 * 域名解析异常
	 */
	public final static int CODE_UNKNOWN_HOST = 10004;
	
	/**
	 * 域名解析异常提示
	 */
	public static final String MESSAGE_UNKNOWN_HOST = "域名解析失败";
	
	/**
	 * 网络数据读取超时异常
	 */
	public final static int CODE_SOCKET_TIMEOUT = 10005;
	
	/**
	 * 网络数据读取超时异常提示
	 */
	public static final String MESSAGE_SOCKET_TIMEOUT = "网络数据读取超时";

	/**
	 * 非法状态异常
	 */
	public final static int CODE_ILLEGAL_STATE = 10006;
	
	/**
	 * 非法状态异常提示
	 */
	public static final String MESSAGE_ILLEGAL_STATE = "非法状态异常";

	/**
	 * 网络连接异常
	 */
	public final static int CODE_CONNECT_FAILED = 10007;
	
	/**
	 * 网络连接异常提示
	 */
	public static final String MESSAGE_CONNECT_FAILED = "网络连接发生异常";

	/**
	 * XML数据解析异常
	 */
	public final static int CODE_XML_PARSE = 10008;
	
	/**
	 * XML数据解析异常提示
	 */
	public static final String MESSAGE_XML_PARSE = "XML数据解析失败";

	/**
	 * SQLite异常
	 */
	public final static int CODE_SQLITE = 10009;
	
	/**
	 * SQLite异常提示
	 */
	public static final String MESSAGE_SQLITE = "SQLite异常";

	/**
	 * 文件操作异常
	 */
	public final static int CODE_FILE_IO = 10010;
	
	/**
	 * 文件操作异常提示
	 */
	public static final String MESSAGE_FILE_IO = "文件操作失败";

	/**
	 * 越界异常
	 */
	public final static int CODE_INDEX_OUT_OF_BOUNDS = 10011;
	
	/**
	 * 越界异常提示
	 */
	public static final String MESSAGE_INDEX_OUT_OF_BOUNDS = "数组越界异常";

	/**
	 * 连接中断异常
	 */
	public final static int CODE_CONNECTION_CLOSED = 10012;
	
	/**
	 * 连接中断异常提示
	 */
	public static final String MESSAGE_CONNECTION_CLOSED = "与服务器连接中断";

	/**
	 * 数据流已关闭异常
	 */
	public final static int CODE_STREAM_CLOSED = 10013;
	
	/**
	 * 数据流已关闭异常提示
	 */
	public static final String MESSAGE_STREAM_CLOSED = "数据流已关闭";

	/**
	 * 数据库读取异常
	 */
	public final static int CODE_DATABASE_READ = 10014;
	
	/**
	 * 数据库读取异常提示
	 */
	public static final String MESSAGE_DATABASE_READ = "数据库读取失败";
	
}
