// Stand-in for the push SDK's withdraw record (outside code): a withdraw message's id, the push it withdraws, its channel and when it came.
package com.bytedance.push.model;

public class WithdrawRecord {
    public long id;
    public long revokeId;
    public int channel;
    public long timestamp;
}
