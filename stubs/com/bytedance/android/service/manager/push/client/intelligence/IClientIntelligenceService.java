// Stand-in for the push service manager's client-intelligence service contract (outside code): named only; the push SDK's own contract extends it.
package com.bytedance.android.service.manager.push.client.intelligence;

public interface IClientIntelligenceService {
}
