// Stand-in for the account SDK's request dispatcher contract (outside code): only the priorities the SDK copy names.
package com.bytedance.sdk.account.network.dispatcher;

public interface IRequest {
    enum Priority { NORMAL }
}
