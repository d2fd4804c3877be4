/*
 * Renders a Throwable as text in the layout of printStackTrace: the throwable's own line, its
 * frames, then its suppressed throwables and its cause chain, each handled recursively.
 * getStackTraceString owns the StringWriter and PrintWriter, printThrowable writes the root with
 * fixed limits, and printThrowableChain writes each nested throwable with a frame budget that
 * halves at every level. One identity set, shared across the whole walk, stops cycles. Each method
 * first consults PatchProxy with quickRedirect and returns early when it reports support.
 */
package com.bytedance.article.common.monitor.stack;

import android.os.Build;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public final class StackTraceText {

    public static ChangeQuickRedirect quickRedirect;

    public static String getStackTraceString(Throwable tr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tr}, null, quickRedirect, true, 5405);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        // A null throwable writes nothing, so the result is empty, and any failure while printing
        // is swallowed and also yields an empty string.
        try {
            printThrowable(tr, pw);
            return sw.toString();
        } catch (Throwable t) {
            //ignored.
        } finally {
            pw.close();
        }
        return "";
    }

    private static void printThrowable(final Throwable tr, final PrintWriter pw) {
        if (PatchProxy.proxy(new Object[]{tr, pw}, null, quickRedirect, true, 5408).isSupported) {
            return;
        }
        if (tr == null || pw == null) {
            return;
        }
        // The set compares by identity, so two distinct throwables that are equal by equals are
        // both still printed. Seeding it with the root lets a cause that points back to the root
        // be caught.
        final Set<Throwable> dejaVu = Collections.newSetFromMap(new IdentityHashMap<Throwable, Boolean>());
        dejaVu.add(tr);

        pw.println(tr);
        final StackTraceElement[] trace = tr.getStackTrace();
        // Root limits: over 384 frames, frames 0 to 256 are printed, then a skip count, then the
        // last 128. For 500 frames that is 257 lines, "skip 115", and frames 372 to 499.
        final boolean isTooLong = trace.length > 256 + 128;
        int i = 0;
        for (StackTraceElement traceElement : trace) {
            if (isTooLong && i > 256) {
                pw.println("\t... skip " + (trace.length - i - 128) + " lines");
                break;
            }
            pw.println("\tat " + traceElement);
            i++;
        }
        if (isTooLong) {
            for (i = trace.length - 128; i < trace.length; i++) {
                pw.println("\tat " + trace[i]);
            }
        }
        // getSuppressed is only called from KITKAT on, where Android provides it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            for (final Throwable e : tr.getSuppressed()) {
                printThrowableChain(e, pw, trace, "Suppressed: ", "\t", dejaVu, 256 / 2);
            }
        }
        final Throwable ourCause = tr.getCause();
        if (ourCause != null) {
            // Causes and suppressed throwables of the root start with a budget of 128.
            printThrowableChain(ourCause, pw, trace, "Caused by: ", "", dejaVu, 256 / 2);
        }
    }

    /**
     * before is the frame budget. A trace longer than before + before/2 prints frames 0 to before, a skip
     * count, then the last before/2 frames. For before = 128 and 300 frames: 129 lines, "skip
     * 107", then the last 64.
     */
    private static void printThrowableChain(final Throwable tr,
                                            final PrintWriter pw,
                                            final StackTraceElement[] commonTrace,
                                            final String caption,
                                            final String prefix,
                                            final Set<Throwable> dejaVu,
                                            int before) {
        if (PatchProxy.proxy(new Object[]{tr, pw, commonTrace, caption, prefix, dejaVu, new Integer(before)}, null, quickRedirect, true, 5406).isSupported) {
            return;
        }
        // A throwable already printed anywhere in this walk gets a one-line marker instead of
        // recursion, which would otherwise loop forever on a cause cycle.
        if (dejaVu.contains(tr)) {
            pw.println("\t[CIRCULAR REFERENCE:" + tr + "]");
            return;
        }
        dejaVu.add(tr);
        final StackTraceElement[] trace = tr.getStackTrace();
        final boolean isTooLong = trace.length > before + before / 2;
        pw.println(prefix + caption + tr);
        int i = 0;
        for (StackTraceElement traceElement : trace) {
            if (isTooLong && i > before) {
                pw.println("\t... skip " + (trace.length - i - before / 2) + " lines");
                break;
            }
            pw.println("\tat " + traceElement);
            i++;
        }
        if (isTooLong) {
            for (i = trace.length - before / 2; i < trace.length; i++) {
                pw.println("\tat " + trace[i]);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            for (final Throwable e : tr.getSuppressed()) {
                // Suppressed entries indent one more tab per level, while causes keep the parent's
                // prefix. Both halve the budget with a floor of 10, so 128 becomes 64, 32, 16,
                // then stays at 10.
                printThrowableChain(e, pw, trace, "Suppressed: ", prefix + "\t", dejaVu, (before / 2) > 10 ? before / 2 : 10);
            }
        }
        final Throwable ourCause = tr.getCause();
        if (ourCause != null) {
            printThrowableChain(ourCause, pw, trace, "Caused by: ", prefix, dejaVu, (before / 2) > 10 ? before / 2 : 10);
        }
    }
}
