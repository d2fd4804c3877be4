// Stand-in for IM SDK ParticipantReadIndexResult (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.model;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class ParticipantReadIndexResult {

    public ParticipantReadIndexResult() {
    }

    public ParticipantReadIndexResult(java.util.List a0, java.util.List a1, Object a2, long a3, long a4) {
    }
}
