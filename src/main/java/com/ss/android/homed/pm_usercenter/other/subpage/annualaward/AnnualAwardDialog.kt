/*
 * Shows a full-screen award popup built from a parcelable passed in the fragment arguments under
 * "params_popup". The popup shows the award image, the reason, the user name in a gradient and a
 * description led by an icon. The close button tells the parent fragment that the popup closed and
 * then dismisses it. onResume makes the window transparent and full size, and stops outside
 * touches from closing it. Each override first asks PatchProxy and returns at once when the proxy
 * reports the call as supported.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.annualaward

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.subpage.annualaward.bean.AnnualAward4Dialog
import com.ss.android.homed.uikit.span.GradientTextSpan
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.uikit.richtext.SpannableBuilder
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.uikit.view.imagemaker.impl.DrawableSpan
import com.evsaria.android.utils.common.AppContext2

class AnnualAwardDialog : DialogFragment() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // When the proxy handles the call, its result is used as the view. Otherwise the layout is
        // inflated without attaching it to the container, because the fragment adds the view
        // itself.
        val result = PatchProxy.proxy(arrayOf(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 58497)
        if (result.isSupported) {
            return result.result as View?
        }
        return inflater.inflate(R.layout.dialog_uc_other_award, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 58495).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // Only a parent fragment that implements AnnualAwardListener is told that the popup
        // closed. With any other parent no callback runs, but the dialog still dismisses.
        requireView().findViewById<ImageView>(R.id.button_close)?.setOnClickListener {
            if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 58491).isSupported) {
                return@setOnClickListener
            }
            ((parentFragment as? AnnualAwardListener)?.onPopupClosed())
            dismiss()
        }
        // If the arguments or the "params_popup" entry are missing, every view keeps what the
        // layout gives it.
        arguments?.apply {
            (getParcelable("params_popup") as AnnualAward4Dialog?)?.apply {
                requireView().findViewById<FixSimpleDraweeView>(R.id.image_award)?.setImageURI(mAwardLogoUrl)

                requireView().findViewById<SSTextView>(R.id.text_content)?.text = mAwardReason

                requireView().findViewById<SSTextView>(R.id.text_name)?.apply {
                    // The span covers the whole name, from 0 to length. The 100 dp fallback width
                    // applies only when the text view's paint is null.
                    text = SpannableBuilder().apply {
                        append(mUserName)
                        // Gradient fill spread over the measured width of the user name
                        setSpan(GradientTextSpan(intArrayOf(
                            ContextCompat.getColor(AppContext2.getApplication2() as Context, R.color.uikit_FEF7DC),
                            ContextCompat.getColor(AppContext2.getApplication2() as Context, R.color.uikit_FCDB98),
                            ContextCompat.getColor(AppContext2.getApplication2() as Context, R.color.uikit_FEF7DC)
                            ), requireView().findViewById<SSTextView>(R.id.text_name).paint?.measureText(mUserName) ?: UIUtils.dpToPx(100).toFloat()), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }

                requireView().findViewById<SSTextView>(R.id.text_desc)?.apply {
                    text = SpannableBuilder().apply {
                        // The icon is added only when both the context and the drawable are
                        // available. Otherwise the description appears on its own.
                        this@AnnualAwardDialog.context?.getDrawable(R.drawable.icon_uc_profile_hoary)?.also {

                            // The explicit bounds give the icon its drawn size of 68 by 19 dp.
                            it.setBounds(0, 0, UIUtils.dpToPx(68), UIUtils.dpToPx(19));
                            append(" ")
                            // The span replaces the first space, at index 0, with the icon. The
                            // second space then separates the icon from the description text.
                            setSpan(DrawableSpan(it), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            append(" ")
                        }
                        append(mAwardDesc)
                    }
                }
            }
        }
    }

    override fun onResume() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 58493).isSupported) {
            return
        }
        super.onResume()
        dialog?.apply {
            window?.apply {
                // ColorDrawable(0) is fully transparent, and -1 is MATCH_PARENT for both sizes.
                // With zero decor padding, the layout fills the whole screen.
                setBackgroundDrawable(ColorDrawable(0))
                setLayout(-1, -1)
                decorView.setPadding(0, 0, 0, 0)
            }
        }
        // Outside touches no longer close the popup, so the close button is the intended way out
        // and the one that notifies the parent.
        dialog?.setCanceledOnTouchOutside(false);
    }

    override fun onDestroyView() {
        // Apart from the proxy check, this only calls the superclass.
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 58496).isSupported) {
            return
        }
        super.onDestroyView()
    }

}
