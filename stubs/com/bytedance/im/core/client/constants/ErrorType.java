// Stand-in for IM SDK ErrorType (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.client.constants;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class ErrorType {
    public static final int NETWORK_ERROR = 0;
    public static final int TOKEN_INVALID = 1;
    public static final int USER_INVALID = 2;
}
