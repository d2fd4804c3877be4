// Stand-in for the account SDK host config (outside code): context, switches, host, verifier, network, tracker and policy the host supplies.
package com.ss.android;

import android.content.Context;

public interface e {
    Context b();

    boolean i();

    boolean d();

    boolean e();

    String a();

    com.ss.android.account.a.a g();

    com.bytedance.sdk.account.h_2 c();

    com.bytedance.sdk.account.utils.c f();

    com.ss.android.account.c.a h();
}
