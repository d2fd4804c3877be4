/*
 * Displays a title bar with back, more and close buttons and a title, and reports button clicks
 * through ActionListener. setTitleBarMode selects one of three modes, each setting the background
 * color, the title's visibility and the button icons. setBarAlpha fades the bar in one of two
 * ways. In the changeable full-screen mode it fades only the background and the views other than
 * the back button, swapping the back icon at alpha 0 and 1. In the other modes it fades the whole
 * bar, and while the bar's own alpha is not 1, touches reach neither its children nor the bar
 * itself.
 */
package com.ss.android.videoweb.sdk.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.videoweb.sdk.R;
import com.ss.android.videoweb.sdk.fragment.VideoWebManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class VideoLandingTitleBar extends RelativeLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public so that callers can reach the button directly; its click callback still runs only
     * while it is visible and fully opaque.
     */
    public ImageView backBtn;
    public ImageView closeBtn;
    private ImageView moreBtn;
    private TextView titleText;
    /**
     * The views that fade in the changeable mode; the back button is left out, so it stays opaque
     * and clickable while the others fade.
     */
    private View[] transparentViews;
    /**
     * Starts at 0, which is MODE_NORMAL, so a first call to setTitleBarMode with MODE_NORMAL
     * returns early and keeps the icons from the inflated layout.
     */
    private int titleBarMode;
    private static final int MODE_NORMAL = 0;
    private static final int MODE_FULL_SCREEN = 1;
    private static final int MODE_FULL_SCREEN_CHANGEABLE = 2;

    public VideoLandingTitleBar(Context context) {
        this(context, null);
    }

    public VideoLandingTitleBar(Context context, AttributeSet atts) {
        this(context, atts, 0);
    }

    public VideoLandingTitleBar(Context context, AttributeSet atts, int defStyleAttr) {
        super(context, atts, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 75529);
        if (patchProxyResult.isSupported) {
            return;
        }
        inflate(context, R.layout.layout_video_landing_header, this);
        this.setBackgroundColor(Color.WHITE);
        backBtn = (ImageView) findViewById(R.id.vlohv_back_btn);
        moreBtn = (ImageView) findViewById(R.id.vlohv_more_btn);
        closeBtn = (ImageView) findViewById(R.id.vlohv_close_btn);
        titleText = (TextView) findViewById(R.id.vlohv_title);

        // Checked only once, when the bar is built; setMoreBtnVisibility can later show the button
        // again.
        if (VideoWebManager.getInstance().getAdInfo() == null) {
            moreBtn.setVisibility(View.INVISIBLE);
        }

        transparentViews = new View[] {moreBtn, closeBtn, titleText};
    }

    public void setTitle(String title) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 75525);
        if (patchProxyResult.isSupported) {
            return;
        }
        // Must be called after construction, because titleText is found in initViews.
        titleText.setText(title);
    }

    public void setActionListener(final ActionListener listener) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 75528);
        if (patchProxyResult.isSupported) {
            return;
        }
        backBtn.setOnClickListener(new OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 75521);
                if (patchProxyResult.isSupported) {
                    return;
                }
                // A click is reported only while the button is visible and its own alpha is
                // exactly 1, so a partly faded button ignores taps; a null listener makes all
                // three handlers do nothing.
                if (listener != null &&
                        backBtn.getVisibility() == View.VISIBLE && v.getAlpha() == 1) {
                    listener.onBackClick();
                }
            }
        });

        closeBtn.setOnClickListener(new OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 75522);
                if (patchProxyResult.isSupported) {
                    return;
                }
                // In the changeable mode the close button fades through transparentViews, so it
                // stops reporting clicks whenever the bar alpha is below 1.
                if (listener != null && closeBtn.getVisibility() == View.VISIBLE && v.getAlpha() == 1) {
                    listener.onCloseClick();
                }
            }
        });

        moreBtn.setOnClickListener(new OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 75523);
                if (patchProxyResult.isSupported) {
                    return;
                }
                if (listener != null &&
                        moreBtn.getVisibility() == View.VISIBLE && v.getAlpha() == 1) {
                    listener.onMoreClick();
                }
            }
        });
    }

    /**
     * Hiding uses GONE, so the close button also gives up its space in the layout.
     */
    public void setCloseBtnVisibility(boolean visible) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{(byte) (visible ? 1 : 0)}, this, changeQuickRedirect, false, 75524);
        if (patchProxyResult.isSupported) {
            return;
        }
        if (visible) {
            closeBtn.setVisibility(View.VISIBLE);
        } else {
            closeBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Hiding here uses GONE, unlike INVISIBLE in initViews when there is no ad info.
     */
    public void setMoreBtnVisibility(boolean visible) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{(byte) (visible ? 1 : 0)}, this, changeQuickRedirect, false, 75532);
        if (patchProxyResult.isSupported) {
            return;
        }
        if (visible) {
            moreBtn.setVisibility(View.VISIBLE);
        } else {
            moreBtn.setVisibility(View.GONE);
        }
    }

    public void setBarAlpha(float alpha) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{alpha}, this, changeQuickRedirect, false, 75530);
        if (patchProxyResult.isSupported) {
            return;
        }
        if (titleBarMode == MODE_FULL_SCREEN_CHANGEABLE) {
            if (alpha == 0) {
                // The back icon changes only at exactly 0 or 1, so an alpha in between keeps
                // whichever icon was set last.
                backBtn.setImageResource(2131233015);
            } else if (alpha == 1) {
                backBtn.setImageResource(2131233014);
            }

            setTransparentViewArrayAlpha(alpha);

            Drawable drawable = getBackground();
            // Only the background drawable fades, so the bar's own alpha stays 1 and the touch
            // checks below never block it in this mode; for example, 0.5 gives (int)127.5, which
            // is 127.
            drawable.setAlpha((int) (alpha * 255));
        } else {
            // Outside the changeable mode the whole bar fades, and any alpha below 1 makes the
            // touch overrides block all taps on it.
            setAlpha(alpha);
        }
    }

    private void setAlphaExceptBackBtn(float value) {
    }

    private void setTransparentViewArrayAlpha(float alpha) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{alpha}, this, changeQuickRedirect, false, 75531);
        if (patchProxyResult.isSupported) {
            return;
        }
        // Null only before initViews has run; after that it holds the more button, the close
        // button and the title.
        if (transparentViews != null) {
            int length = transparentViews.length;
            for (int i = 0; i < length; i++) {
                transparentViews[i].setAlpha(alpha);
            }
        }
    }

    public void setTitleBarMode(int mode) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{mode}, this, changeQuickRedirect, false, 75533);
        if (patchProxyResult.isSupported) {
            return;
        }
        // Setting the current mode again does nothing, so the icons and background are not
        // reapplied.
        if (titleBarMode == mode) {
            return;
        }
        titleBarMode = mode;
        switch (mode) {
            case MODE_NORMAL:
                // Switching to normal mode restores the default background, title and icons.
                setBackgroundColor(Color.WHITE);
                titleText.setVisibility(View.VISIBLE);
                backBtn.setImageResource(2131233024);
                moreBtn.setImageResource(2131233031);
                break;
            case MODE_FULL_SCREEN:
                // The full-screen mode uses a transparent background and hides the title but keeps
                // its space, since INVISIBLE does not remove it from the layout.
                setBackgroundColor(Color.TRANSPARENT);
                titleText.setVisibility(View.INVISIBLE);
                backBtn.setImageResource(2131233015);
                moreBtn.setImageResource(2131233016);
                break;
            case MODE_FULL_SCREEN_CHANGEABLE:
                // The changeable mode starts opaque, with the full-screen back icon; setBarAlpha
                // then adjusts the background and the icon.
                setBackgroundColor(Color.WHITE);
                titleText.setVisibility(View.VISIBLE);
                backBtn.setImageResource(2131233015);
                moreBtn.setImageResource(2131233031);
                break;
            default:
                // Any value outside the three modes is stored but looks the same as MODE_NORMAL.
                setBackgroundColor(Color.WHITE);
                titleText.setVisibility(View.VISIBLE);
                backBtn.setImageResource(2131233024);
                moreBtn.setImageResource(2131233031);
                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 75526);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        // 透明度不为1时，拦截事件，不分发给子视图
        if (this.getAlpha() != 1) {
            // Intercepting sends every event to onTouchEvent below, which returns false, so while
            // the bar is faded no child sees the touch.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 75527);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        // 透明度不为1时，TitleBar不消耗事件
        if (this.getAlpha() != 1) {
            // When the bar does not consume the touch, it is left to other handlers.
            return false;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Receives the three button clicks, each only once the visibility and alpha checks in its
     * handler pass.
     */
    public interface ActionListener {

        void onBackClick();

        void onCloseClick();

        void onMoreClick();
    }

    /**
     * Limits mode ints to the three values; with SOURCE retention it is used only at build time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({MODE_NORMAL, MODE_FULL_SCREEN, MODE_FULL_SCREEN_CHANGEABLE})
    public @interface TitleBarMode {

    }
}
