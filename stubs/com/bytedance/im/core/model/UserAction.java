// Stand-in for IM SDK UserAction (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.model;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class UserAction {
}
