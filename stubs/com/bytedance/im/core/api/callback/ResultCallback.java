// Stand-in for IM SDK ResultCallback (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.api.callback;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public interface ResultCallback<T> {
}
