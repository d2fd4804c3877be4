// Stand-in for the push SDK's online-settings marker (outside code): settings interfaces the server may update.
package com.bytedance.push.settings;

public interface ISettings {
}
