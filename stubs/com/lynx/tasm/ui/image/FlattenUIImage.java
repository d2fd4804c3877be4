// Stand-in for the Lynx engine's flattened image element (outside code): keeps its source and placeholder
package com.lynx.tasm.ui.image;

import com.lynx.tasm.behavior.j;
import com.lynx.tasm.behavior.ui.LynxFlattenUI;

public class FlattenUIImage extends LynxFlattenUI {
    protected String mSource;
    protected String mPlaceholder;
    protected boolean mSkipRedirection;

    public FlattenUIImage(j context) {
        super(context);
    }

    public void setSkipRedirection(boolean skip) { mSkipRedirection = skip; }

    public void setPlaceholder(String placeholder) { mPlaceholder = placeholder; }

    public void setSource(String source) { mSource = source; }
}
