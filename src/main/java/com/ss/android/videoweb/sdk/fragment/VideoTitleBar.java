/*
 * A title bar view that inflates its own layout, finds a back, more and close control plus a title
 * label, and sends clicks on the three controls to an ActionListener given through setup. The
 * constructors inflate and bind the child views, so setup and the visibility setters need a
 * constructed bar. Each non-trivial method first asks PatchProxy about the call and returns
 * without running its body when the result is supported.
 */
package com.ss.android.videoweb.sdk.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.videoweb.sdk.R;

public class VideoTitleBar extends RelativeLayout {
    public static ChangeQuickRedirect patchRedirect;
    private ImageView closeBtn;
    private TextView backBtn;
    private TextView moreBtn;
    private TextView titleText;

    /**
     * Callbacks for the three controls: setup wires each button to one of these methods, and a
     * null listener turns every click into a no-op.
     */
    interface ActionListener {
        void onBackClicked();
        void onMoreClicked();
        void onCloseClicked();
    }

    public VideoTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoTitleBar(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Called from both constructors. The lookups must follow the inflate, because the child views
     * only exist in this layout once the resource has been inflated into it with this view as
     * parent.
     */
    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 74726).isSupported) {
            return;
        }
        View.inflate(context, 2131494095, this);
        // setBackground only exists from API 16 (Jelly Bean), so older devices fall back to
        // setBackgroundResource with the same drawable.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(getResources().getDrawable(2131233054));
        } else {
            setBackgroundResource(2131233054);
        }
        backBtn = findViewById(R.id.lynx_title_bar_back);
        moreBtn = findViewById(R.id.lynx_title_bar_more);
        closeBtn = findViewById(R.id.lynx_title_bar_close);
        titleText = findViewById(R.id.lynx_title_text);
    }

    /**
     * Safe to call again: setText overwrites the title and each setOnClickListener replaces the
     * previous one, so only the latest listener gets clicks. The listener is captured by each
     * button and null-checked at click time.
     */
    public void setup(final ActionListener listener, String title) {
        if (PatchProxy.proxy(new Object[]{listener, title}, this, patchRedirect, false, 74727).isSupported) {
            return;
        }
        titleText.setText(title);
        backBtn.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 74722).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.onBackClicked();
                }
            }
        });
        closeBtn.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 74723).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.onCloseClicked();
                }
            }
        });
        moreBtn.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 74724).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.onMoreClicked();
                }
            }
        });
    }

    /**
     * GONE rather than INVISIBLE, so a hidden close button takes no room in the layout.
     */
    public void setCloseBtnVisibility(boolean visible) {
        if (PatchProxy.proxy(new Object[]{visible ? (byte) 1 : (byte) 0}, this, patchRedirect, false, 74725).isSupported) {
            return;
        }
        if (visible) {
            closeBtn.setVisibility(View.VISIBLE);
        } else {
            closeBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as the close button: false removes the more button from layout, and true shows
     * it again.
     */
    public void setMoreBtnVisibility(boolean visible) {
        if (PatchProxy.proxy(new Object[]{visible ? (byte) 1 : (byte) 0}, this, patchRedirect, false, 74728).isSupported) {
            return;
        }
        if (visible) {
            moreBtn.setVisibility(View.VISIBLE);
        } else {
            moreBtn.setVisibility(View.GONE);
        }
    }

    public int getExpectedHeight() {
        return 0;
    }
}
