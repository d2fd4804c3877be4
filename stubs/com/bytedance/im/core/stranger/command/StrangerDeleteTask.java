// Stand-in for IM SDK StrangerDeleteTask (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.stranger.command;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class StrangerDeleteTask {

    public void deleteConversation(String a0) {}
}
