// Stand-in for the account SDK verification contract (outside code): the host's captcha verifier.
package com.ss.android.account.a;

import android.content.Context;

public interface a {
    boolean a(Context context);

    boolean a();

    void a(int type, String message, a_2 callback);

    /** Result of one verification. */
    interface a_2 {
        void a();

        void b();
    }
}
