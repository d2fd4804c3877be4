package com.ss.android.videoweb.sdk.widget.bottombar;

import android.content.Context;

/**
 * The bottom bar of a download ad's new middle page: the horizontal bar's icon, source, title and
 * download button.
 */
public class NewMiddlePageGuideBar extends HorizontalBotGuideBar {
    public NewMiddlePageGuideBar(Context context) {
        super(context);
    }
}
