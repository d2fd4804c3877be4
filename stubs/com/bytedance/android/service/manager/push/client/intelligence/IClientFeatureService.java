// Stand-in for the push service manager's client-feature service contract (outside code): named only.
package com.bytedance.android.service.manager.push.client.intelligence;

public interface IClientFeatureService {
}
