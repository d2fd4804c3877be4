// Stand-in for the app-download SDK's download status callback (outside code): a bound download reports its progress here.
package com.ss.android.download.api.b;

import com.ss.android.download.api.model.c;

public interface d {
    /** Idle: nothing downloaded yet. */
    void a();

    /** Bound to a model, in the given state. */
    void a(com.ss.android.download.api.b.c model, a_2 state);

    void a(c info, int progress);

    void b(c info, int progress);

    /** Failed. */
    void a(c info);

    /** Installed. */
    void b(c info);

    /** Finished. */
    void c(c info);
}
