// Stand-in for IM SDK ResetCounterTask (outside code): a plain placeholder of the SDK type the IM code names.
package com.bytedance.im.core.internal.command.handler;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class ResetCounterTask {

    public ResetCounterTask() {
    }

    public ResetCounterTask(int a0) {
    }

    public void execute() {}
}
