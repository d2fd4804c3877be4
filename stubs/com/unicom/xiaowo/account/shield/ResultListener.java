// Stand-in for the China Unicom one-key login SDK's result callback (outside code).
package com.unicom.xiaowo.account.shield;

public interface ResultListener {
    void onResult(String result);
}
