// Stand-in for the push SDK's account contract (outside code): the signed-in user's id.
package com.bytedance.push.interfaze;

public interface AccountService {
    String getUserId();
}
