// Stand-in for the Lynx engine's image element (outside code): keeps its source and placeholder
package com.lynx.tasm.ui.image;

import android.view.View;

import com.lynx.tasm.behavior.j;
import com.lynx.tasm.behavior.ui.LynxUI;

public class UIImage<T extends View> extends LynxUI<T> {
    protected String mSource;
    protected String mPlaceholder;
    protected boolean mSkipRedirection;
    protected boolean mUseLocalCache;

    public UIImage(j context) {
        super(context);
    }

    public void setSkipRedirection(boolean skip) { mSkipRedirection = skip; }

    public void setPlaceholder(String placeholder) { mPlaceholder = placeholder; }

    /**
     * In this stub the source is only stored, and no image is fetched or drawn.
     */
    public void setSource(String source) { mSource = source; }

    public void setLocalCache(Boolean useLocalCache) { mUseLocalCache = useLocalCache != null && useLocalCache; }
}
