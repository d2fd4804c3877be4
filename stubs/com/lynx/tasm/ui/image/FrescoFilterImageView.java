// Stand-in for the Lynx engine's Fresco image view (outside code): a plain ImageView
package com.lynx.tasm.ui.image;

import android.content.Context;
import android.widget.ImageView;

public class FrescoFilterImageView extends ImageView {
    public FrescoFilterImageView(Context context) {
        super(context);
    }
}
