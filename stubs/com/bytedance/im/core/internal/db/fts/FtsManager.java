// Stand-in for IM SDK FtsManager (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.internal.db.fts;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class FtsManager {

    public static FtsManager getInstance() { return null; }

    public void release() {}
}
