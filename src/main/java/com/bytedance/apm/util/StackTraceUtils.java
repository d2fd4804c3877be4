/*
 * Turns throwables and stack frames into text for reporting. getStackTraceString prints a
 * throwable together with its first two causes and caps the result at 1024 characters.
 * formatStackTrace and formatStackTraceElements render frames one per line as a tab, "at ", then
 * class.method(file:line), each with its own frame limit. getTrimmedStackTrace is formatStackTrace
 * with a limit of 30. Every method returns PatchProxy's result instead when it reports
 * isSupported.
 */
package com.bytedance.apm.util;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.io.PrintWriter;
import java.io.StringWriter;

public class StackTraceUtils {
    public static ChangeQuickRedirect quickRedirect;

    // Prints the throwable and up to two levels of causes, cut to 1024 characters.
    public static String getStackTraceString(Throwable throwable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{throwable}, null, quickRedirect, true, 4417);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        // Throwable.printStackTrace already writes the "Caused by" sections, so the calls below
        // append the first and second causes again as separate blocks after it.
        throwable.printStackTrace(printWriter);
        Throwable cause = throwable.getCause();
        if (cause != null) {
            cause.printStackTrace(printWriter);
            Throwable innerCause = cause.getCause();
            if (innerCause != null) {
                innerCause.printStackTrace(printWriter);
            }
        }
        String trace = stringWriter.toString();
        // The text was already taken from the StringWriter, so closing the PrintWriter here loses
        // nothing.
        printWriter.close();
        if (trace.length() <= 1024) {
            return trace;
        }
        // Keeps the first 1024 characters, which can cut a frame line in the middle.
        return trace.substring(0, 1024);
    }

    public static String getTrimmedStackTrace(Throwable throwable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{throwable}, null, quickRedirect, true, 4415);
        if (result.isSupported) {
            return (String) result.result;
        }
        // With a limit of 30 the output holds at most 31 frames, because of how formatStackTrace
        // checks the depth.
        return formatStackTrace(throwable, 30);
    }

    public static String formatStackTrace(Throwable throwable, int maxDepth) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{throwable, new Integer(maxDepth)}, null, quickRedirect, true, 4416);
        if (result.isSupported) {
            return (String) result.result;
        }
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        StringBuilder sb = new StringBuilder();
        int depth = 0;
        // The depth is counted and the frame appended before the check, so the loop stops only
        // once depth exceeds maxDepth. A maxDepth of 30 gives up to 31 lines, and a maxDepth of 0
        // still gives one.
        for (StackTraceElement element : stackTrace) {
            depth++;
            sb.append("\tat " + element.getClassName());
            sb.append(".");
            sb.append(element.getMethodName());
            sb.append("(");
            // A missing file name is appended as "null", and an unavailable line number appears as
            // a negative value.
            sb.append(element.getFileName());
            sb.append(":");
            sb.append(element.getLineNumber());
            sb.append(")\n");
            if (depth > maxDepth) {
                break;
            }
        }
        return sb.toString();
    }

    public static String formatStackTraceElements(StackTraceElement[] stackTraceElements) throws IllegalArgumentException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{stackTraceElements}, null, quickRedirect, true, 4414);
        if (result.isSupported) {
            return (String) result.result;
        } else if (stackTraceElements == null || stackTraceElements.length <= 0) {
            throw new IllegalArgumentException("stackTraceElements must not be null or empty");
        } else {
            // Pre-sizes the builder at about 30 characters per frame.
            StringBuilder sb = new StringBuilder(stackTraceElements.length * 30);
            // Indices 0 through 40 are visited, so at most 41 lines result, and skipped frames
            // still count toward that limit.
            for (int i = 0; i < stackTraceElements.length && i <= 40; i++) {
                // Skip the frames of the stack trace lookup itself
                if ((i != 0 || !"getThreadStackTrace".equals(stackTraceElements[0].getMethodName())) && (i != 1 || !"getStackTrace".equals(stackTraceElements[1].getMethodName()))) {
                    // Reached unless index 0 is a getThreadStackTrace frame or index 1 is a
                    // getStackTrace frame; every other index is always printed.
                    sb.append("\tat " + stackTraceElements[i].getClassName());
                    sb.append(".");
                    sb.append(stackTraceElements[i].getMethodName());
                    sb.append("(");
                    sb.append(stackTraceElements[i].getFileName());
                    sb.append(":");
                    sb.append(stackTraceElements[i].getLineNumber());
                    sb.append(")\n");
                }
            }
            return sb.toString();
        }
    }
}
