/*
 * Reads the Android main thread's MessageQueue and the message held in its mMessages field, using
 * reflection on framework fields, to measure how long that message has been due.
 * getPendingMessagesDelay drives the flow: getMainMessageQueue finds and caches the queue,
 * getMessageObject reads the message, and the delay is the given time minus the message's when.
 * The reflected Field objects and the queue are cached in static fields after the first lookup.
 * Failures on these paths return null or 0 instead of throwing.
 */
package com.bytedance.flutter.vessel.utils;

import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.lang.reflect.Field;

public class MessageLooperUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Cached reflective handle to Message.next, looked up on the first getNextMessage call.
     */
    private static Field mNextMessageField;

    /**
     * Cached reflective handle to MessageQueue.mMessages, set on the first getMessageObject call
     * even if the read that follows fails.
     */
    private static Field mMessagesField;

    /**
     * Main queue, cached once found; it stays null after a failed lookup, so the next call tries
     * again.
     */
    private static MessageQueue mMainQueue;

    public static long getPendingMessagesDelay(long now) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(now)}, null, changeQuickRedirect, true, 10308);
        if (result.isSupported) {
            return (Long) result.result;
        }
        MessageQueue mainQueue = getMainMessageQueue();
        if (mainQueue == null) {
            return 0;
        }
        try {
            Message msg = getMessageObject(mainQueue);
            if (msg == null) {
                return 0;
            }
            // Example: now 5000 and a message with when 4800 gives 200, meaning it became due 200
            // ms ago; a message scheduled for later gives a negative value. now must come from the
            // same clock as Message.getWhen, which is SystemClock.uptimeMillis.
            return now - msg.getWhen();
        } catch (Throwable ignore) {
            return 0;
        }
    }

    public static MessageQueue getMainMessageQueue() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10309);
        if (result.isSupported) {
            return (MessageQueue) result.result;
        }
        if (mMainQueue == null && Looper.getMainLooper() != null) {
            Looper mainLooper = Looper.getMainLooper();
            // On the main thread, Looper.myQueue returns the same queue without reflection.
            if (mainLooper == Looper.myLooper()) {
                mMainQueue = Looper.myQueue();
            } else {
                // Looper.getQueue exists only from API 23, so older versions read the private
                // mQueue field instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mMainQueue = mainLooper.getQueue();
                } else {
                    try {
                        Field mQueueField = mainLooper.getClass().getDeclaredField("mQueue");
                        mQueueField.setAccessible(true);
                        mMainQueue = (MessageQueue) mQueueField.get(mainLooper);
                    } catch (Throwable e) {
                        // The error is printed and swallowed, so the method returns null and
                        // getPendingMessagesDelay reports 0.
                        e.printStackTrace();
                    }
                }
            }
        }
        return mMainQueue;
    }

    private static Message getMessageObject(MessageQueue queue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{queue}, null, changeQuickRedirect, true, 10310);
        if (result.isSupported) {
            return (Message) result.result;
        }
        if (mMessagesField == null) {
            try {
                mMessagesField = Class.forName("android.os.MessageQueue").getDeclaredField("mMessages");
                mMessagesField.setAccessible(true);
                return (Message) mMessagesField.get(queue);
            } catch (Exception e) {
                return null;
            }
        } else {
            try {
                return (Message) mMessagesField.get(queue);
            } catch (Exception e) {
                return null;
            }
        }
    }

    private static Message getNextMessage(Message msg) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 10307);
        if (result.isSupported) {
            return (Message) result.result;
        }
        if (mNextMessageField == null) {
            try {
                mNextMessageField = Class.forName("android.os.Message").getDeclaredField("next");
                mNextMessageField.setAccessible(true);
                return (Message) mNextMessageField.get(msg);
            } catch (Exception e) {
                return null;
            }
        } else {
            try {
                return (Message) mNextMessageField.get(msg);
            } catch (Exception e) {
                return null;
            }
        }
    }

}
