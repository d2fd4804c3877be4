package com.bytedance.android.alog;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.io.File;
import java.util.HashMap;

/**
 * Static access to a default instance of Alog.
 *
 * @see Alog
 */
public class AlogDefaultDelegate {

	/**
	 * The default instance. Each static call copies it into a local once, so a concurrent
	 * setInstance or release cannot swap it between the null check and the call.
	 */
	private static Alog instance;

	/**
	 * Set the default instance of Alog.
	 *
	 * @param alog the instance
	 */
	public static void setInstance(Alog alog) {
        // When the patch proxy reports the call as handled, the body is skipped, so neither the
        // Java field nor the native default changes.
        if (PatchProxy.proxy(new Object[]{alog}, null, changeQuickRedirect, true, 63).isSupported) {
            return;
        }
		instance = alog;
		// The native default mirrors this field. A null instance maps to handle 0, so native code
		// sees no default either.
		Alog.nativeSetDefaultInstance(alog == null ? 0 : alog.getNativeHandle());
	}

	/**
	 * Release the default instance of Alog.
	 */
	public static void release() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 75).isSupported) {
            return;
        }
		// The native default is cleared before the instance is released, so native callers drop
		// the handle before it goes away.
		Alog.nativeSetDefaultInstance(0);
		Alog alog = instance;
		if (alog != null) {
			alog.release();
		}
		instance = null;
	}

	//=== write logs starts
    public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Add a log.
	 *
	 * @param log_level the log level
	 * @param tag       the log category
	 * @param msg       the detail message
	 * @see Alog#log(int, String, String)
	 */
	public static void log(int log_level, String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(log_level), tag, msg}, null, changeQuickRedirect, true, 73).isSupported) {
            return;
        }
		// The local copy keeps the null check and the call on the same object.
		Alog alog = instance;
		if (alog != null) {
			alog.log(log_level, tag, msg);
		}
	}

	/**
	 * Add a log at the specify time range.
	 *
	 * @param log_level the log level
	 * @param tag       the log category
	 * @param msg       the detail message
	 * @param beginTime in milliseconds
	 * @param endTime   in milliseconds
	 * @see Alog#log(int, String, String, long, long)
	 */
	public static void logRange(int log_level, String tag, String msg, long beginTime, long endTime) {
        if (PatchProxy.proxy(new Object[]{new Integer(log_level), tag, msg, new Long(beginTime), new Long(endTime)}, null, changeQuickRedirect, true, 59).isSupported) {
            return;
        }
		Alog alog = instance;
		if (alog != null) {
			alog.log(log_level, tag, msg, beginTime, endTime);
		}
	}

	//=== write logs ends

	//==== logs configuration starts

	/**
	 * Write the logs of the memory buffer to the log file.
	 *
	 * @see Alog#flush()
	 */
	public static void flush() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 57).isSupported) {
            return;
        }
		Alog alog = instance;
		if (alog != null) {
			alog.flush();
		}
	}

	/**
	 * Trims the logs.
	 *
	 * @see Alog#trim()
	 */
	public static void trim() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 61).isSupported) {
            return;
        }
		Alog alog = instance;
		if (alog != null) {
			alog.trim();
		}
	}

	/**
	 * Set the log level.
	 *
	 * @param level the log level
	 * @see Alog#setLevel(int)
	 */
	public static void setLevel(int level) {
        if (PatchProxy.proxy(new Object[]{new Integer(level)}, null, changeQuickRedirect, true, 64).isSupported) {
            return;
        }
		Alog alog = instance;
		if (alog != null) {
			alog.setLevel(level);
		}
	}

    /**
     * Sets the buffer level.
     *
     * @param level the buffer level
     * @see Alog#setBufferLevel(int)
     */
    public static void setBufferLevel(int level) {
        if (PatchProxy.proxy(new Object[]{new Integer(level)}, null, changeQuickRedirect, true, 60).isSupported) {
            return;
        }
		Alog alog = instance;
		if (alog != null) {
			alog.setBufferLevel(level);
		}
	}

	/**
	 * Toggle printing the logs to the console at the same time.
	 *
	 * @param enabled whether print logs to console
	 * @see Alog#setConsoleEnabled(boolean)
	 */
	public static void setConsoleEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (enabled ? 1 : 0))}, null, changeQuickRedirect, true, 70).isSupported) {
            return;
        }
		Alog alog = instance;
		if (alog != null) {
			alog.setConsoleEnabled(enabled);
		}
	}

	//==== logs configuration ends

	/**
	 * write verbose level log
	 *
	 * @param tag log category
	 * @param msg log detail message
	 */
	public static void verbose(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 54).isSupported) {
            return;
        }
		// Levels rise by one: verbose 0, debug 1, info 2, warn 3, error 4.
		log(0, tag, msg);
	}

	/**
	 * write debug level log
	 *
	 * @param tag log category
	 * @param msg log detail message
	 */
	public static void debug(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 74).isSupported) {
            return;
        }
		log(1, tag, msg);
	}

	/**
	 * write info level log
	 *
	 * @param tag log category
	 * @param msg log detail message
	 */
	public static void info(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 65).isSupported) {
            return;
        }
		log(2, tag, msg);
	}

	/**
	 * write warning level log
	 *
	 * @param tag log category
	 * @param msg log detail message
	 */
	public static void warn(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 58).isSupported) {
            return;
        }
		log(3, tag, msg);
	}

	/**
	 * write error level log
	 *
	 * @param tag log category
	 * @param msg log detail message
	 */
	public static void error(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 69).isSupported) {
            return;
        }
		log(4, tag, msg);
	}


	/**
	 * Returns log files that meet specified conditions.
	 *
	 * @param namePrefix the filename prefix
	 * @param extraInfo  the extra info of log filename
	 * @param beginTime  in milliseconds
	 * @param endTime    in milliseconds
	 * @return the matching log files, empty if there is no default instance
	 * @see Alog#getLogFiles(String, String, long, long)
	 */
	public static File[] getLogFiles(String namePrefix, String extraInfo, long beginTime, long endTime) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{namePrefix, extraInfo, new Long(beginTime), new Long(endTime)}, null, changeQuickRedirect, true, 76);
        if (result.isSupported) {
            return (File[]) result.result;
        }
		Alog alog = instance;
		if (alog != null) {
			return alog.getLogFiles(namePrefix, extraInfo, beginTime, endTime);
		}
		// With no default instance this returns an empty array, never null.
		return new File[0];
	}

	/**
	 * Gets basic info of the task.
	 *
	 * @return a map of basic info of the task
	 */
	public static HashMap<String, String> getLogInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 66);
        if (result.isSupported) {
            return (HashMap) result.result;
        }
		Alog alog = instance;
		if (alog != null) {
			return alog.getLogInfo();
		}
		// Unlike getLogFiles, this returns null when there is no default instance.
		return null;
	}

	/**
	 * Gets the task description.
	 *
	 * @return the description of this task
	 */
	public static String getDescription() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 71);
        if (result.isSupported) {
            return (String) result.result;
        }
		Alog alog = instance;
		if (alog != null) {
			return alog.getDescription();
		}
		// A fixed text stands in for the description when no instance is set.
		return "default log instance is null";
	}

	/**
	 * Gets the number of currently occupied bytes.
	 *
	 * @return the number of currently occupied bytes
	 */
	public static long getCurrentSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 72);
        if (result.isSupported) {
            // A patched result is unboxed here, so it must be a non-null Long.
            return (Long) result.result;
        }
		Alog alog = instance;
		if (alog != null) {
			return alog.getCurrentSize();
		}
		// The size and count queries return 0 without an instance, so a 0 does not tell an empty
		// log from a missing instance.
		return 0;
	}

	/**
	 * Gets the maximum number of bytes you can write to the log file.
	 *
	 * @return the maximum number of bytes
	 */
	public static long getMaxFileSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56);
        if (result.isSupported) {
            return (Long) result.result;
        }
		Alog alog = instance;
		if (alog != null) {
			return alog.getMaxFileSize();
		}
		return 0;
	}

	/**
	 * Gets the maximum number of free bytes left to write in the log files.
	 *
	 * @return the maximum number of free bytes left in the log files
	 */
	public static long getRemainingSpace() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 62);
        if (result.isSupported) {
            return (Long) result.result;
        }
		Alog alog = instance;
		if (alog != null) {
			return alog.getRemainingSpace();
		}
		return 0;
	}

	/**
	 * Gets the log count.
	 *
	 * @return the log count
	 */
	public static long getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 67);
        if (result.isSupported) {
            return (Long) result.result;
        }
		Alog alog = instance;
		if (alog != null) {
			return alog.getCount();
		}
		return 0;
	}
}
