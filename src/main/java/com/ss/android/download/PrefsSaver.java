/*
 * Runs SharedPreferences work inside AsyncTask doInBackground bodies, against the file named by
 * prefsName. Both methods do nothing while prefsName is null or empty, so it must be set first.
 * Each method keeps one task of its own kind: starting a new one cancels the previous one if it
 * has not finished. Both task bodies lock on the prefsName string.
 */
package com.ss.android.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class PrefsSaver {
    /**
     * The latest read and edit tasks are kept so the next call of the same kind can cancel one
     * that is still running.
     */
    private static AsyncTask<Void, Integer, Void> readerTask;
    private static AsyncTask<Void, Integer, Void> editorTask;
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Package-private and not final, so code in this package can set it.
     */
    static String prefsName;

    public interface PrefsReadCallback {
        void onRead(SharedPreferences sharedPreferences);
    }

    public interface PrefsEditCallback {
        void onEdit(SharedPreferences.Editor editor);
    }

    // Edits the preferences on a background task, cancelling a still running earlier edit.
    public static void saveWithEditor(Context context, final PrefsEditCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, callback}, null, quickRedirect, true, 35674).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(prefsName)) {
            // cancel(true) asks to interrupt the earlier edit, and only the newest edit task is
            // kept in editorTask.
            if (editorTask != null && editorTask.getStatus() != AsyncTask.Status.FINISHED) {
                editorTask.cancel(true);
            }
            // The application context is captured rather than the caller's, so the task does not
            // hold on to something like an Activity.
            final Context appContext = context.getApplicationContext();
            // Any Throwable from creating or starting the task is swallowed, so the caller gets no
            // signal of failure.
            try {
                editorTask = new AsyncTask<Void, Integer, Void>() {
                    public static ChangeQuickRedirect quickRedirect;

                    public Void doInBackground(Void... voidArr) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{voidArr}, this, quickRedirect, false, 35671);
                        if (proxy.isSupported) {
                            return (Void) proxy.result;
                        }
                        // Locking on the prefsName string serializes this edit with saveWithReader
                        // bodies that lock on the same string.
                        synchronized (PrefsSaver.prefsName) {
                            SharedPreferences.Editor edit = appContext.getSharedPreferences(PrefsSaver.prefsName, Context.MODE_PRIVATE).edit();
                            // A null callback still passes an unchanged editor to b.a.a.
                            if (callback != null) {
                                callback.onEdit(edit);
                            }
                            com.bytedance.common.utility.b.a.a(edit);
                        }
                        return null;
                    }
                };
                com.bytedance.common.utility.a.a.a(editorTask, new Void[0]);
            } catch (Throwable unused) {
            }
        }
    }

    // Hands the preferences to the callback on a background task, cancelling a still running earlier read.
    public static void saveWithReader(final Context context, final PrefsReadCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, callback}, null, quickRedirect, true, 35673).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(prefsName)) {
            // Same cancel rule as the edit path, applied to readerTask.
            if (readerTask != null && readerTask.getStatus() != AsyncTask.Status.FINISHED) {
                readerTask.cancel(true);
            }
            try {
                readerTask = new AsyncTask<Void, Integer, Void>() {
                    public static ChangeQuickRedirect quickRedirect;

                    public Void doInBackground(Void... voidArr) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{voidArr}, this, quickRedirect, false, 35672);
                        if (proxy.isSupported) {
                            return (Void) proxy.result;
                        }
                        synchronized (PrefsSaver.prefsName) {
                            // Unlike the edit path, this body uses the caller's context directly.
                            SharedPreferences sharedPreferences = context.getSharedPreferences(PrefsSaver.prefsName, Context.MODE_PRIVATE);
                            // onRead runs inside the lock, so an edit task started meanwhile waits
                            // until it returns.
                            if (callback != null) {
                                callback.onRead(sharedPreferences);
                            }
                        }
                        return null;
                    }
                };
                com.bytedance.common.utility.a.a.a(readerTask, new Void[0]);
            } catch (Throwable unused) {
            }
        }
    }
}
