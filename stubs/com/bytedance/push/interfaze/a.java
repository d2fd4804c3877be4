// Stand-in for the push SDK's callback marker interface (outside code): a contract with no members of its own.
package com.bytedance.push.interfaze;

public interface a {
}
