// Stand-in for the push SDK's client-intelligence service contract (outside code): the contract the push service copy names.
package com.bytedance.push.interfaze;

public interface IClientIntelligenceService extends com.bytedance.android.service.manager.push.client.intelligence.IClientIntelligenceService {
    ClientIntelligenceSettings getClientIntelligenceSettings();

    class ClientIntelligenceSettings {
        public boolean intelligenceEnabled;
    }
}
