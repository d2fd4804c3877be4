// Stand-in for the JS bridge SDK's privilege config model (outside code): the base type the bridge auth config tasks are typed on; no member of it is called.
package com.bytedance.sdk.bridge.auth.privilege;

public abstract class PrivilegeConfig {
}
