
/*
 * Top-level UI helpers: dp/px conversion from a cached screen density, hiding and showing the soft
 * keyboard from a Fragment, View or Activity, blank-aware string checks, navigation bar detection
 * and height, and list joining. Most functions first call PatchProxy.proxy with the shared
 * changeQuickRedirect, their arguments and a fixed ID, and when the result isSupported they return
 * that result instead of running their own body. The Fragment and View keyboard helpers find an
 * Activity and delegate to the Activity version, giving null when none is found. Every conversion
 * reads the density through getDensity, which computes it once.
 */
package com.evsaria.android.uikit.utils

import android.app.Activity
import android.content.Context
import android.view.KeyCharacterMap
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.evsaria.android.utils.common.AppContext2

/**
 * Every PatchProxy.proxy call in this file, including the density lookup, passes this shared
 * field.
 */
@kotlin.jvm.JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null


//缓存屏幕density
private val density: Lazy<Float> = lazy {
	// Runs only on first access, so the density, whether patched or read from the application's
	// display metrics, is fixed after that.
	val patchProxyResult =
		PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, false, 80501)
	if (patchProxyResult.isSupported) {
		patchProxyResult.result as Float
	} else {
		val context = AppContext2.getApplication2()
		context.getResources().displayMetrics.density
	}
}

/**
 * dp转px
 */
fun dpToPx(dps: Int): Int {
	val patchProxyResult =
		PatchProxy.proxy(arrayOf(dps), null, changeQuickRedirect, true, 80519)
	// Adding 0.5 before truncation rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 +
	// 0.5, truncated to 28 px.
	return if (patchProxyResult.isSupported) {
		patchProxyResult.result as Int
	} else {
		(dps * getDensity() + 0.5f).toInt()
	}
}

/**
 * px转dp
 */
fun pxToDp(pxs: Int): Int {
	val patchProxyResult =
		PatchProxy.proxy(arrayOf(pxs), null, changeQuickRedirect, true, 80506)
	// Divides by the density with the same rounding: 28 px at density 2.75 gives 10.18 + 0.5,
	// truncated to 10 dp.
	return if (patchProxyResult.isSupported) {
		patchProxyResult.result as Int
	} else {
		(pxs / getDensity() + 0.5f).toInt()
	}
}

/**
 * dp转px
 */
fun dpToPx(dps: Float): Int {
	val patchProxyResult =
		PatchProxy.proxy(arrayOf(dps), null, changeQuickRedirect, true, 80518)
	return if (patchProxyResult.isSupported) {
		patchProxyResult.result as Int
	} else {
		(dps * getDensity() + 0.5f).toInt()
	}
}

/**
 * dp转px
 */
fun dpToPx(dps: Double): Int {
	val patchProxyResult =
		PatchProxy.proxy(arrayOf(dps), null, changeQuickRedirect, true, 80507)
	// The Double input times the Float density is computed as a Double before the 0.5 is added and
	// the value is truncated.
	return if (patchProxyResult.isSupported) {
		patchProxyResult.result as Int
	} else {
		(dps * getDensity() + 0.5f).toInt()
	}
}

fun Fragment.closeKeyboard(): Unit? {
	val patchProxyResult =
		PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, true, 80520)
	if (patchProxyResult.isSupported) {
		return patchProxyResult.result as Unit?
	}
	// Returns null when the fragment is not attached to an activity, and Unit otherwise.
	return getActivity()?.closeKeyboard()
}

fun View.closeKeyboard(): Unit? {
	val patchProxyResult =
		PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, true, 80511)
	if (patchProxyResult.isSupported) {
		return patchProxyResult.result as Unit?
	}
	// Works only when the view's context is itself an Activity; a wrapped context yields null and
	// nothing is hidden.
	return (getContext() as? Activity)?.closeKeyboard()
}

fun Activity.closeKeyboard() {
	val patchProxyResult =
		PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, true, 80502)
	if (patchProxyResult.isSupported) {
		return
	}
	// peekDecorView gives null before the window's decor exists, in which case nothing is hidden.
	val view: View? = getWindow()?.peekDecorView()
	(getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager)?.apply {
		if (view != null) {
			hideSoftInputFromWindow(view.getWindowToken(), 0)
		}
	}
}

fun Fragment.showKeyboard(text: EditText?): Unit? {
	val patchProxyResult = PatchProxy.proxy(
		arrayOf<Any?>(this, text),
		null,
		changeQuickRedirect,
		true,
		80509
	)
	if (patchProxyResult.isSupported) {
		return patchProxyResult.result as Unit?
	}
	return getActivity()?.showKeyboard(text)
}

fun View.showKeyboard(text: EditText?): Unit? {
	val patchProxyResult = PatchProxy.proxy(
		arrayOf<Any?>(this, text),
		null,
		changeQuickRedirect,
		true,
		80517
	)
	if (patchProxyResult.isSupported) {
		return patchProxyResult.result as Unit?
	}
	return (getContext() as? Activity)?.showKeyboard(text)
}

fun Activity.showKeyboard(text: EditText?) {
	val patchProxyResult = PatchProxy.proxy(
		arrayOf<Any?>(this, text),
		null,
		changeQuickRedirect,
		true,
		80513
	)
	if (patchProxyResult.isSupported) {
		return
	}
	// Focus is forced on and requested before showSoftInput, since the input method opens for the
	// focused view; a null text does nothing.
	text?.apply {
		setFocusable(true)
		setFocusableInTouchMode(true)
		requestFocus()
		(this@showKeyboard.getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(
			this,
			0
		)
	}
}

fun getCodePointCount(text: String?): Int {
	val patchProxyResult =
		PatchProxy.proxy(arrayOf(text), null, changeQuickRedirect, true, 80510)
	return if (patchProxyResult.isSupported) {
		patchProxyResult.result as Int
	} else {
		// Whitespace-only strings count as 0; otherwise each surrogate pair counts once, so an
		// emoji stored as two chars counts as 1.
		if (text.isNullOrBlank()) {
			0
		} else {
			text.codePointCount(0, text.length)
		}
	}
}

fun isNotEmpty(str: String?): Boolean {
	val patchProxyResult = PatchProxy.proxy(arrayOf(str), null, changeQuickRedirect, true, 80508)
	return if (patchProxyResult.isSupported) {
		patchProxyResult.result as Boolean
	} else {
		// Whitespace-only strings count as empty, so "  " gives false.
		!str.isNullOrBlank()
	}
}

fun hasNavigationBar(activity: Activity?): Boolean {
	val patchProxyResult =
		PatchProxy.proxy(arrayOf(activity), null, changeQuickRedirect, true, 80504)
	if (patchProxyResult.isSupported) {
		return patchProxyResult.result as Boolean
	}
	if (activity == null) return false
	// Looks for the framework's navigationBarBackground view in the activity's view tree; the bar
	// counts as present only while that view is VISIBLE, and a missing view gives false.
	return activity.findViewById<View>(android.R.id.navigationBarBackground)?.let {
		it.visibility == View.VISIBLE
	} ?: false
}

fun getNavigationBarHeight(window: Window): Int {
	val patchProxyResult =
		PatchProxy.proxy(arrayOf<Any>(window), null, changeQuickRedirect, true, 80516)
	if (patchProxyResult.isSupported) {
		return patchProxyResult.result as Int
	}
	val decor = window.getDecorView()
	// Only direct children of the decor view are scanned; the matching child's laid-out height is
	// returned, which is 0 before layout, and 0 is returned when no child matches.
	if (decor is ViewGroup) {
		val count = decor.getChildCount()
		for (i in 0 until count) {
			val child = decor.getChildAt(i)
			// An error from one child is printed and the scan moves on to the next child.
			try {
				if (android.R.id.navigationBarBackground == child.getId()) {
					return child.getHeight()
				}
			} catch (t: Throwable) {
				t.printStackTrace()
				continue
			}
		}
	}
	return 0
}

/**
 * 获取navigationBar高度
 */
fun getNavigationBarHeight(context: Context?): Int {
	val patchProxyResult =
		PatchProxy.proxy(arrayOf<Any?>(context), null, changeQuickRedirect, true, 80512)
	if (patchProxyResult.isSupported) {
		return patchProxyResult.result as Int
	}
	// A null context gives 0 without any lookup.
	if (context == null) {
		return 0
	}

	// 设备是否有Home键
	val delayResult = KeyCharacterMap.deviceHasKey(3)
	var dimenResult = 0
	// Looks up the framework's navigation_bar_height dimension by name; getIdentifier gives 0 when
	// no such resource exists.
	val resourceId = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
	// A Home key means no on-screen navigation bar, so 0 is returned, as it is when resourceId is
	// 0 or the lookup fails.
	if (!delayResult && resourceId > 0) {
		try {
			dimenResult = context.resources.getDimensionPixelSize(resourceId)
		} catch (e: Throwable) {
		}
	}
	return dimenResult
}

fun join(list: List<String>?, separator: String): String? {
	val patchProxyResult =
		PatchProxy.proxy(arrayOf(list, separator), null, changeQuickRedirect, true, 80514)
	return if (patchProxyResult.isSupported) {
		patchProxyResult.result as String?
	} else {
		// A null list gives null, an empty list gives an empty string, and ["a", "b"] with ","
		// gives "a,b".
		list?.toList()?.joinToString(separator)
	}
}

private fun getDensity(): Float {
	val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 80505)
	return if (patchProxyResult.isSupported) {
		return patchProxyResult.result as Float
	} else {
		// The first call here triggers the lazy lookup through the application context.
		density.value
	}
}

fun Boolean.toVisibility(): Int {
	// GONE rather than INVISIBLE, so a false value removes the view from layout space.
	return if (this) View.VISIBLE else View.GONE
}

/**
 * dp → px for layout code: 16.dp, 16.px, 16.dp() and 16.dpToPX() all give the pixels of 16 dp.
 */
val Int.dp: Int
    get() = dpToPx(this)

val Int.px: Int
    get() = dpToPx(this)

fun Int.dp(): Int = dpToPx(this)

fun Int.dpToPX(): Int = dpToPx(this)
