// Stand-in for IM SDK FtsManager (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.internal.db.fts;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class FtsManager {

    private static final FtsManager INSTANCE = new FtsManager();

    public static FtsManager getInstance() { return INSTANCE; }

    public void release() {}
}
