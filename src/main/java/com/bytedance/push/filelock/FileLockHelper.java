/*
 * Holds an exclusive lock on a file in the app's files directory, so that among the app's
 * processes only the one holding it gets true from tryLock. getInstance returns one lazily created
 * instance per process. tryLock makes sure the file exists and calls acquireFileLock, which keeps
 * the open file and its lock in fields until unlock releases the lock and closes both. Each method
 * first asks PatchProxy and, when the result is supported, returns that result instead of running
 * its own body.
 */
package com.bytedance.push.filelock;

import android.content.Context;
import android.os.Build;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.push.logger.PushLogger;
import com.ss.android.message.util.ProcessUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

public class FileLockHelper {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile FileLockHelper instance;
    private final String lockFileName = "push_message_db.lock";

    /**
     * Set together with lockFile by acquireFileLock on success. lockFile must stay open while the
     * lock is held, because closing its channel also drops the lock.
     */
    private FileLock fileLock;
    private RandomAccessFile lockFile;

    private FileLockHelper() {

    }

    public static FileLockHelper getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 23424);
        if (result.isSupported) {
            return (FileLockHelper) result.result;
        }
        if (instance == null) {
            synchronized (FileLockHelper.class) {
                if (instance == null) {
                    instance = new FileLockHelper();
                }
            }
        }

        return instance;
    }

    public boolean unlock() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 23422);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // With no lock ever acquired there is nothing to release or close.
        if (this.fileLock != null) {
            try {
                // The field is not cleared, but isValid() turns false after release, so a later
                // acquireFileLock opens a fresh handle.
                this.fileLock.release();
            } catch (IOException releaseError) {
                releaseError.printStackTrace();
            } finally {
                // FileLock.close() exists only from KitKat on, so older devices rely on closing
                // lockFile below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    try {
                        this.fileLock.close();
                    } catch (IOException closeLockError) {
                        closeLockError.printStackTrace();
                    }
                }

                if (this.lockFile != null) {
                    try {
                        this.lockFile.close();
                    } catch (IOException closeFileError) {
                        closeFileError.printStackTrace();
                    }
                }

            }
        }

        return false;
    }

    public boolean tryLock(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, 23423);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            // Stays false if any step below throws, so a failure reads as "not the first holder".
            boolean sIsFirst = false;

            try {
                File file = new File(context.getFilesDir(), "push_message_db.lock");
                // A directory at this path blocks creating the file; if it is not empty the delete
                // fails, and the RandomAccessFile open throws, giving false.
                if (file.isDirectory()) {
                    file.delete();
                }

                if (!file.exists()) {
                    // If another process creates the file first, this returns false without error
                    // and the file still exists for locking.
                    file.createNewFile();
                }

                sIsFirst = this.acquireFileLock(file);
                if (PushLogger.isDebug()) {
                    PushLogger.d("FileLockHelper", "isFirstLockFile: sIsFirst = " + sIsFirst + "  process = " + ProcessUtils.getProcessName(context) + file.getPath());
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            return sIsFirst;
        }
    }

    private boolean acquireFileLock(File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, this, quickRedirect, false, 23425);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (!file.exists()) {
            return false;
        } else if (this.fileLock != null && this.fileLock.isValid()) {
            // Already held by this process. A second handle is not opened, since closing it would
            // release the process's lock on the file.
            return true;
        } else {
            RandomAccessFile openedFile = null;
            try {
                openedFile = new RandomAccessFile(file, "rwd");
                // tryLock() returns null at once when another process holds the file.
                FileLock lock = openedFile.getChannel().tryLock();
                // A null lock leaves the fields unchanged, so the return below reflects any
                // earlier lock, or false.
                if (lock != null) {
                    this.lockFile = openedFile;
                    this.fileLock = lock;
                    // Hands ownership of the handle to the fields so the finally block does not
                    // close it and drop the new lock.
                    openedFile = null;
                }

                // True only when a valid lock is held.
                return this.fileLock != null && this.fileLock.isValid();
            } catch (Throwable e) {
                // a lock held elsewhere (EAGAIN) is expected and not logged
                if (!(e instanceof IOException) || !e.getMessage().contains("fcntl failed: EAGAIN")) {
                    e.printStackTrace();
                }

                return false;
            } finally {
                // Reached when the lock was not obtained or an exception was thrown, closing the
                // handle that was never stored.
                if (openedFile != null) {
                    try {
                        openedFile.close();
                    } catch (IOException closeFileError) {
                        closeFileError.printStackTrace();
                    }
                }
            }
        }
    }
}
