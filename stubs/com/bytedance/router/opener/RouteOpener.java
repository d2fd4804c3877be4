// Stand-in for the SmartRouter opener base (outside code): keeps the context it is attached to and launches an intent.
package com.bytedance.router.opener;

import android.content.Context;
import android.content.Intent;

public abstract class RouteOpener extends AbstractRouteHandler {
    private Context context;

    @Override
    public void attach(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract void launch(Context context, Intent intent);
}
