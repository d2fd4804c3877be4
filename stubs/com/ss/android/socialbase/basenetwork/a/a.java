// Stand-in for the base-network initializer contract (outside code): set up once networking starts.
package com.ss.android.socialbase.basenetwork.a;

import android.content.Context;

public interface a {
    void a(Context context);
}
