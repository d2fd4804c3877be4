// Stand-in for the push SDK's withdraw handler contract (outside code): the host's chance to withdraw a push itself.
package com.bytedance.push.interfaze;

import android.content.Context;

import com.bytedance.push.PushBody;

public interface WithdrawHandler {
    boolean handleWithdraw(Context context, int pushChannel, PushBody body);
}
