/*
 * Provides a ClickableSpan whose look and click action come from a Builder: colour, underline, an
 * optional stroke width, and either a click listener or a URL. On click, the listener takes
 * priority, and only without one does a non-empty URL open through a view intent. Drawing forces
 * the colour and the underline flag, and when a stroke width is set it draws the text filled and
 * stroked.
 */
package com.evsaria.android.uikit.span;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.Browser;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.annotation.DoubleClickInterceptNone;

/**
 * 可点击的链接span
 *
 */
public class LinkSpan extends ClickableSpan {
    public static ChangeQuickRedirect patchRedirect;
    private int textColor;
    private View.OnClickListener clickListener;
    private String url;
    private boolean underline;
    /**
     * -1 means no stroke. Any value of 0 or above switches the paint to fill-and-stroke in
     * updateDrawState.
     */
    private float strokeWidth = -1;

    public static class Builder {
        public static ChangeQuickRedirect patchRedirect;
        public int textColor;
        public View.OnClickListener clickListener;
        public String url;
        public boolean underline;
        public float strokeWidth = -1;

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setUnderline(boolean underline) {
            this.underline = underline;
            return this;
        }

        public Builder setStrokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public LinkSpan build() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 80438);
            if (proxyResult.isSupported) {
                return (LinkSpan) proxyResult.result;
            }

            return new LinkSpan(this);
        }
    }


    /**
     * Copies the builder's fields, so later changes to the builder do not affect this span.
     */
    public LinkSpan(Builder builder) {
        textColor = builder.textColor;
        clickListener = builder.clickListener;
        url = builder.url;
        underline = builder.underline;
        strokeWidth = builder.strokeWidth;
    }

    @Override
    @DoubleClickInterceptNone
    public void onClick(View widget) {
        if (PatchProxy.proxy(new Object[]{widget}, this, patchRedirect, false, 80439).isSupported) {
            return;
        }
        // A span with neither a listener nor a URL does nothing on click.
        if (clickListener == null) {
            if (!TextUtils.isEmpty(url)) {
                openUrl(widget);
            }
        } else {
            clickListener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (PatchProxy.proxy(new Object[]{ds}, this, patchRedirect, false, 80440).isSupported) {
            return;
        }
        // super applies the link colour and underline first, and both are then overridden here.
        super.updateDrawState(ds);
        if(underline){
            ds.setUnderlineText(true);
        }else{
            ds.setUnderlineText(false);
        }
        ds.setColor(textColor);
        //设置字体加粗
        if (strokeWidth >= 0) {
            ds.setStyle(Paint.Style.FILL_AND_STROKE);
            ds.setStrokeWidth(strokeWidth);
        }
    }

    private void openUrl(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 80441).isSupported) {
            return;
        }
        Uri uri = Uri.parse(url);
        Context context = v.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Tags the intent with the app's package name as the browser application id. A missing
        // handler is logged rather than thrown.
        intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("URLSpan", "Actvity was not found for intent, " + intent.toString());
        }
    }

}
