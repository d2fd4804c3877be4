// Stand-in for the app-download SDK's download state (outside code): the state a bound download starts in.
package com.ss.android.download.api.b;

public class a_2 {
    public final int status;

    public a_2(int status) {
        this.status = status;
    }
}
