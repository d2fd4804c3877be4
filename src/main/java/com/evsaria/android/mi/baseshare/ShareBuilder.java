/*
 * Declares a chainable share builder: both setters return the builder, and addShareItem and show
 * each take a ShareHandler with ShareRequest items, show accepting zero or more through varargs.
 */
package com.evsaria.android.mi.baseshare;

import android.net.Uri;

import com.evsaria.android.mi.baseshare.model.OptionAction;
import com.evsaria.android.mi.baseshare.model.ShareRequest;

import java.util.List;

public interface ShareBuilder {

    ShareBuilder setActionListener(OptionAction.ActionListener actionListener);

    ShareBuilder setOptionActions(List<OptionAction.OptionActionType> actionTypes);

    void addShareItem(ShareHandler handler, ShareRequest item);

    void show(final boolean showToastTips, ShareHandler handler, Uri image, ShareRequest... items);
}
