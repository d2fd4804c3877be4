// Stand-in for IM SDK ErrorAwareCallback (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.client.callback;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class ErrorAwareCallback<T> {

    public Object onResult(Object a0, Object a1) { return null; }
}
