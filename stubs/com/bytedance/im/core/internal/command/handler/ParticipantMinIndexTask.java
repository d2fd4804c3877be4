// Stand-in for IM SDK ParticipantMinIndexTask (outside code): a plain placeholder of the SDK type the IM code names.
package com.bytedance.im.core.internal.command.handler;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class ParticipantMinIndexTask {

    public ParticipantMinIndexTask() {
    }

    public ParticipantMinIndexTask(Object a0) {
    }

    public void fetch(String a0) {}
}
