/*
 * Keeps one static on/off switch for logging, which starts off and is changed only through
 * setDebuggable. Each level method checks the switch first, so while it is off a call does nothing
 * with its message.
 */
package app.log;

/**
 * 日志管理类
 */
public class Logger {

	//日志开关
	private static boolean openLogger = false;

	private static boolean isDebuggable() {
		return openLogger;
	}
	
	public static void setDebuggable(boolean debuggable) {
		openLogger = debuggable;
	}

	public static void e(String tag, String msg) {
		if (isDebuggable()) {
			// The error, debug and info levels prefix the message with the same marker text. The
			// tag is not used.
			String line = "tang----" + msg;
		}
	}

	public static void w(String tag, String msg) {
		if (isDebuggable()) {
		}
	}

	public static void v(String tag, String msg) {
		if (isDebuggable()) {
		}
	}

	public static void d(String tag, String msg) {
		if (isDebuggable()) {
			String line = "tang----" + msg;
		}
	}

	public static void i(String tag, String msg) {
		if (isDebuggable()) {
			String line = "tang----" + msg;
		}
	}
}
