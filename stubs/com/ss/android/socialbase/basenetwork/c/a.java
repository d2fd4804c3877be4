// Stand-in for the base-network executor contract (outside code): a runs a request for its body, b runs it for its text even on error.
package com.ss.android.socialbase.basenetwork.c;

import com.ss.android.socialbase.basenetwork.b_2;

public interface a {
    String a(b_2 request) throws Exception;

    String b(b_2 request) throws Exception;
}
