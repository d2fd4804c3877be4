// Stand-in for IM SDK UploadResult (outside code): an IM SDK type the IM code names.
package com.bytedance.im.upload.model;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class UploadResult {
}
