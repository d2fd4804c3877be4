/*
 * Static logging front end that drops messages below a minimum level and hands the rest to a
 * printer that can be replaced. The default printer maps each level to an android.util.Log
 * priority. setLevel changes the threshold and the debugEnabled flag together.
 */
package com.bytedance.platform.godzilla.common;

import android.util.Log;

public final class Logger {

    /**
     * Minimum level that is printed; the INFO default drops debug messages.
     */
    private static Level level = Level.INFO;
    private static LogPrinter printer = new LogPrinter() {
        @Override
        public void print(String tag, String msg, Level level) {
            Log.println(levelToPriority(level), tag, msg);
        }

        private int levelToPriority(Level level) {
            switch (level) {
                case DEBUG: {
                    return Log.DEBUG;
                }
                case INFO: {
                    return Log.INFO;
                }
                case WARNING: {
                    return Log.WARN;
                }
                case ERROR: {
                    return Log.ERROR;
                }
                // Reached only by NONE, whose messages print at VERBOSE priority.
                default: {
                    return Log.VERBOSE;
                }
            }
        }
    };

    /**
     * Declaration order matters: log compares ordinals, so a threshold admits its own level and
     * every later constant; NONE as threshold admits only messages logged at NONE.
     */
    public enum Level {
        DEBUG,
        INFO,
        WARNING,
        ERROR,
        NONE
    }

    /**
     * Public and writable, so direct writes can make it disagree with level; setLevel keeps the
     * two in step.
     */
    public static boolean debugEnabled = false;

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void setLevel(Level level) {
        Logger.level = level;
        // debugEnabled follows the level: on for DEBUG, off for any higher level.
        debugEnabled = level == Level.DEBUG;
    }

    public static void setPrinter(LogPrinter printer) {
        Logger.printer = printer;
    }


    public static void error(String tag, String msg) {
        Logger.log(tag, msg, Level.ERROR);
    }

    public static void info(String tag, String msg) {
        Logger.log(tag, msg, Level.INFO);
    }

    public static void debug(String tag, String msg) {
        Logger.log(tag, msg, Level.DEBUG);
    }

    public static void log(String tag, String msg, Level level) {
        // Example: a WARNING threshold (ordinal 2) admits ERROR (3) and WARNING but rejects INFO
        // (1).
        if (level.ordinal() >= Logger.level.ordinal()) {
            Logger.printer.print(tag, msg, level);
        }
    }

}
