/*
 * Static logging front end: each level method checks that the level is enabled and the message is
 * not blank, resolves the tag, offers the message to the optional filter, and otherwise prints it
 * through the printer or through Android's Log. Filter, printer and level are shared static state
 * for all callers.
 */
package com.bytedance.rpc.log;

import android.util.Log;

import com.bytedance.rpc.internal.RpcUtils;

public class RpcLog {


    /**
     * Levels whose ordinal is below this are dropped, but only while no printer is set.
     */
    private static LogLevel minLevel = LogLevel.DEBUG;
    private static String defaultTag = "tt-rpc";
    private static LogFilter filter;
    private static Logger2 printer;

    /**
     * A null level is ignored and keeps the current one.
     */
    public static void setLevel(LogLevel level) {
        if (level != null) {
            minLevel = level;
        }
    }

    public static void debug(CharSequence msg) {
        // A null tag selects the default tag.
        debugWithTag(null, msg);
    }

    public static void warn(CharSequence msg) {
        warnWithTag(null, msg);
    }

    public static void error(CharSequence msg) {
        errorWithTag(null, msg);
    }

    public static void debugWithTag(String tag, CharSequence msg) {
        if (isLevelEnabled(LogLevel.DEBUG) && RpcUtils.isNotBlank(msg)) {
            String targetTag = resolveTag(tag);
            // The filter sees the resolved tag, and a true result consumes the message.
            if (filter == null || !filter.handle(targetTag, msg, LogLevel.DEBUG)) {
                if (printer == null) {
                    Log.d(targetTag, msg.toString());
                } else {
                    printer.debug(targetTag, msg.toString());
                }
            }
        }
    }

    public static void warnWithTag(String tag, CharSequence msg) {
        if (isLevelEnabled(LogLevel.WARN) && RpcUtils.isNotBlank(msg)) {
            String targetTag = resolveTag(tag);
            if (filter == null || !filter.handle(targetTag, msg, LogLevel.WARN)) {
                if (printer == null) {
                    Log.w(targetTag, msg.toString());
                } else {
                    printer.warn(targetTag, msg.toString());
                }
            }
        }
    }

    public static void errorWithTag(String tag, CharSequence msg) {
        if (isLevelEnabled(LogLevel.ERROR) && RpcUtils.isNotBlank(msg)) {
            String targetTag = resolveTag(tag);
            if (filter == null || !filter.handle(targetTag, msg, LogLevel.ERROR)) {
                if (printer == null) {
                    Log.e(targetTag, msg.toString());
                } else {
                    printer.error(targetTag, msg.toString());
                }
            }
        }
    }

    /**
     * A null tag gives defaultTag when that is not blank; a blank non-null tag such as "", or a
     * blank default, is replaced by the caller's file name without its extension, e.g. "Foo.java"
     * gives "Foo".
     */
    private static String resolveTag(String tag) {
        if (RpcUtils.isBlank(tag)) {
            boolean tagIsNull = tag == null;
            if (tagIsNull && RpcUtils.isNotBlank(defaultTag)) {
                return defaultTag;
            } else {
                // derive the tag from the calling file, skipping frames of this class
                StackTraceElement[] eles = new Throwable().getStackTrace();
                // Index 0 is this method and 1 the level method, so 2 is the direct caller, or 3
                // when the call came through debug, warn or error; if both are RpcLog frames the
                // tag stays blank.
                for (int i = 2; i < 4; i++) {
                    StackTraceElement e = eles[i];
                    if (!RpcLog.class.getName().equals(e.getClassName())) {
                        tag = e.getFileName();
                        int idx = tag == null ? -1 : tag.lastIndexOf('.');
                        // idx > 0 keeps a name that starts with its only dot unchanged.
                        if (idx > 0) {
                            tag = tag.substring(0, idx);
                        }
                        break;
                    }

                }
            }
        }
        return tag;
    }


    public static final boolean isLogEnabled() {
        return minLevel.log();
    }


    public static final boolean isDebugEnabled() {
        return isLevelEnabled(LogLevel.DEBUG);
    }

    public static final boolean isWarnEnabled() {
        return isLevelEnabled(LogLevel.WARN);
    }

    public static final boolean isErrorEnabled() {
        return isLevelEnabled(LogLevel.ERROR);
    }

    private static boolean isLevelEnabled(LogLevel level) {
        // The global switch from minLevel.log() is checked before either comparison.
        if (level == null || !isLogEnabled()) {
            return false;
        }
        if (printer == null) {
            return minLevel.ordinal() <= level.ordinal();
        } else {
            // With a printer, minLevel's ordinal no longer decides; only the printer does.
            return printer.isLoggable(level);
        }
    }

}
