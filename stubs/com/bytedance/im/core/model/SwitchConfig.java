// Stand-in for IM SDK SwitchConfig (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.model;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class SwitchConfig {
}
