// Stand-in for IM SDK ParticipantReadIndexTask (outside code): a plain placeholder of the SDK type the IM code names.
package com.bytedance.im.core.internal.command.handler;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class ParticipantReadIndexTask {

    public ParticipantReadIndexTask() {
    }

    public ParticipantReadIndexTask(Object a0) {
    }

    public void fetch(String a0) {}
}
