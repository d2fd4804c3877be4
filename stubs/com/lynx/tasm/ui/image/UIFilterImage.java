// Stand-in for the Lynx engine's filter image element (outside code): keeps its source and placeholder
package com.lynx.tasm.ui.image;

import com.lynx.tasm.behavior.j;
import com.lynx.tasm.behavior.ui.LynxUI;

public class UIFilterImage extends LynxUI<FrescoFilterImageView> {
    protected String mSource;
    protected String mPlaceholder;
    protected boolean mSkipRedirection;

    public UIFilterImage(j context) {
        super(context);
    }

    public void setSkipRedirection(boolean skip) { mSkipRedirection = skip; }

    public void setPlaceholder(String placeholder) { mPlaceholder = placeholder; }

    public void setSource(String source) { mSource = source; }
}
