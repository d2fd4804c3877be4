// Stand-in for IM SDK ExtJsonCodec (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.internal.utils;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class ExtJsonCodec {

    public static List<Member> convertParticipants(String a0, Object a1) { return null; }


}
