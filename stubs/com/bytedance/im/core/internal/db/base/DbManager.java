// Stand-in for IM SDK DbManager (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.internal.db.base;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class DbManager {

    private static final DbManager INSTANCE = new DbManager();

    public static DbManager getInstance() { return INSTANCE; }

    public void deleteDatabase() {}
}
