/*
 * Builds toasts from a custom layout made of a styled frame, a message text view, and a highlight
 * view that serves as an optional icon. makeStyledToast creates the view, fills it and hides the
 * icon. setImage and setCenterGravity adjust the toast afterwards, and setImage only works on a
 * toast whose view contains that highlight image. Each method except the constructor first offers
 * its arguments to the patch proxy. When the proxy reports the call as supported, the method
 * returns the proxy's result instead of running its body.
 */
package com.ss.android.ad.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class CustomToast extends Toast {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;

    public CustomToast(Context context) {
        super(context);
        this.context = context;
    }

    public static CustomToast makeStyledToast(Context context, CharSequence text, int duration) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, text, new Integer(duration)}, null, changeQuickRedirect, true,
                33099);
        if (proxyResult.isSupported) {
            return (CustomToast) proxyResult.result;
        }

        CustomToast result = new CustomToast(context);

        // The highlight is hidden at creation so it takes no space until setImage supplies a
        // drawable.
        View v = View.inflate(context, R.layout.toast_frame, null);
        v.setBackgroundResource(R.drawable.bg_toast);

        View highlightView = v.findViewById(R.id.highlight);
        highlightView.setVisibility(View.GONE);

        result.setView(v);

        TextView tv = (TextView) v.findViewById(R.id.message);
        tv.setText(text);

        result.setDuration(duration);

        return result;
    }

    public void setImage(Drawable icon) {
        if (PatchProxy.proxy(new Object[]{icon}, this, changeQuickRedirect, false, 33096).isSupported) {
            return;
        }
        View toastView = getView();
        // Throws if no view was set, for example on a toast built with the plain constructor
        // instead of makeStyledToast.
        if (toastView == null) {
            throw new RuntimeException("This Toast was not created with Toast.makeText()");
        }

        ImageView image = (ImageView) toastView.findViewById(R.id.highlight);
        if (image == null) {
            throw new RuntimeException("This Toast was not created with Toast.makeText()");
        }

        image.setImageDrawable(icon);
        // A null icon hides the image again, so passing null clears an icon that was set earlier.
        image.setVisibility(icon == null ? View.GONE : View.VISIBLE);
    }

    public void setCenterGravity(int gravity) {
        if (PatchProxy.proxy(new Object[]{new Integer(gravity)}, this, changeQuickRedirect, false, 33097).isSupported) {
            return;
        }
        // Zero x and y offsets keep the toast exactly at the position the gravity gives.
        super.setGravity(gravity, 0, 0);
    }

}
