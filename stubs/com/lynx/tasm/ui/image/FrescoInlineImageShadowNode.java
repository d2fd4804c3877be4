// Stand-in for the Lynx engine's inline image layout node (outside code): keeps its source
package com.lynx.tasm.ui.image;

import com.lynx.tasm.behavior.shadow.ShadowNode;

public class FrescoInlineImageShadowNode extends ShadowNode {
    protected String mSource;
    protected boolean mSkipRedirection;

    public void setSkipRedirection(boolean skip) { mSkipRedirection = skip; }

    public void setSource(String source) { mSource = source; }
}
