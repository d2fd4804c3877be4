// Stand-in for IM SDK SequenceCallback (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.client.callback;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class SequenceCallback<T> {

    public Object onResult(Object a0, long a1, boolean a2) { return null; }
}
