/*
 * Shows centred toasts through a chain of overloads that all end in the four-argument showToast.
 * The resource-id overloads resolve text and icon ids in showToastWithIcon and use a default
 * duration of 1500. The string overloads default to 1500 when an icon is given and to 0 when none
 * is. A static field shared by all callers keeps the last toast, so each new call cancels it
 * before showing its replacement.
 */
package com.ss.android.ad.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class ToastHelper {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Last toast created by the four-argument showToast; it is cancelled and replaced on each
	 * later call.
	 */
	private static CustomToast currentToast;

	/**
	 * 显示一个在屏幕中央的Toast
	 * @param context
	 * @param toastStrId
	 */
	public static void showToast(Context context, int toastStrId) {
		if (PatchProxy.proxy(new Object[]{context, new Integer(toastStrId)}, null, changeQuickRedirect, true, 33109).isSupported) {
			return;
		}
		// An icon id of 0 means no icon, so this shows text only, with the 1500 duration used by
		// the next overload.
		showToast(context, toastStrId, 0);
	}


	public static void showToast(Context context, String toastStr) {
		if (PatchProxy.proxy(new Object[]{context, toastStr}, null, changeQuickRedirect, true, 33102).isSupported) {
			return;
		}
		// This resolves to the (Context, String, int) overload, so the 0 here is the duration, not
		// an icon id.
		showToast(context, toastStr, 0);
	}

	/**
	 * 显示一个带小图标的toast
	 * @param context
	 * @param toastStrId
	 * @param iconId 为0表示不显示图标
	 */
	public static void showToast(Context context, int toastStrId, int iconId) {
		if (PatchProxy.proxy(new Object[]{context, new Integer(toastStrId), new Integer(iconId)}, null, changeQuickRedirect, true, 33103).isSupported) {
			return;
		}
		showToastWithIcon(context, toastStrId, iconId, 1500);
	}
	
	/**
	 * 显示一个带小图标的toast
	 * @param context
	 * @param toastStrId 为0表示显示空字符串
	 * @param iconId 为0表示不显示图标
	 * @param duration 显示时间
	 */
	public static void showToastWithIcon(Context context, int toastStrId, int iconId,int duration) {
		if (PatchProxy.proxy(new Object[]{context, new Integer(toastStrId), new Integer(iconId), new Integer(duration)}, null, changeQuickRedirect, true, 33105).isSupported) {
			return;
		}
		if (context == null) {
			return;
		}
		
		// A text id of 0 becomes empty text instead of a resource lookup. An icon id of 0 leaves
		// the drawable null, which setImage turns into a hidden icon.
		String content = toastStrId == 0 ? "" : context.getString(toastStrId);
		Drawable icon = null;
		if(iconId != 0){
			icon = context.getResources().getDrawable(iconId);
		}
		
		showToast(context, content, icon,duration);
	}

	/**
	 * 显示一个带小图标的toast
	 * @param context
	 * @param toastStr
	 * @param icon
	 */
	public static void showToast(Context context, String toastStr, Drawable icon) {
		if (PatchProxy.proxy(new Object[]{context, toastStr, icon}, null, changeQuickRedirect, true, 33101).isSupported) {
			return;
		}
		showToast(context, toastStr, icon, 1500);
	}

	public static void showToast(Context context, String toastStr, int duration) {
		if (PatchProxy.proxy(new Object[]{context, toastStr, new Integer(duration)}, null, changeQuickRedirect, true, 33106).isSupported) {
			return;
		}
		showToast(context, toastStr, null, duration);
	}

	public static void showToast(Context context, String toastStr, Drawable icon, int duration) {
		if (PatchProxy.proxy(new Object[]{context, toastStr, icon, new Integer(duration)}, null, changeQuickRedirect, true, 33107).isSupported) {
			return;
		}
		if (context == null) {
			return;
		}

		// The toast is built on the application context, so it keeps no reference to the caller's
		// Activity or other short-lived context.
		Context appContext = context.getApplicationContext();
		// Cancelling the previous toast first makes rapid calls replace the message instead of
		// queueing one toast after another.
		if (currentToast != null) {
			currentToast.cancel();
		}

		currentToast = CustomToast.makeStyledToast(appContext, toastStr, duration);
		// makeStyledToast must run before setImage because setImage needs the inflated highlight
		// view. For example, a null icon here hides that view.
		currentToast.setCenterGravity(Gravity.CENTER);
		currentToast.setImage(icon);
		currentToast.show();
	}
	
}
