// Stand-in for the crash SDK's custom-error upload callback (outside code): told whether the report went out.
package com.bytedance.crash;

public interface l {
    void afterUpload(boolean success);
}
