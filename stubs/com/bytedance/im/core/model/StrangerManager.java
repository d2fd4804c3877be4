// Stand-in for IM SDK StrangerManager (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.model;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class StrangerManager {

    private static final StrangerManager INSTANCE = new StrangerManager();

    public static StrangerManager getInstance() { return INSTANCE; }

    public void release() {}
}
