// Stand-in for IM SDK i (outside code): an IM SDK type the IM code names.
package com.bytedance.im.a.a;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class i<T, U, V> {
}
