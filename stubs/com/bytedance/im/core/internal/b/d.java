// Stand-in for IM SDK d (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.internal.b;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class d {
}
