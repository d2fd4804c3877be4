// Stand-in for the account SDK's dispatcher request base (outside code): nothing dispatches it in this build.
package com.bytedance.sdk.account.network.dispatcher;

public abstract class AbstractRequest implements IRequest {
    public AbstractRequest(String tag, IRequest.Priority priority) {
    }
}
