// Stand-in for the account SDK policy contract (outside code): a host decision taken with a context.
package com.ss.android.account.c;

import android.content.Context;

public interface a {
    boolean a(Context context);
}
