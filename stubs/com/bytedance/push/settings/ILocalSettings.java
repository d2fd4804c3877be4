// Stand-in for the push SDK's local-settings marker (outside code): settings interfaces kept on the device only.
package com.bytedance.push.settings;

public interface ILocalSettings {
}
