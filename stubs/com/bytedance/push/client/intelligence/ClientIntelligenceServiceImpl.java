// Stand-in for the push SDK's client-intelligence service (outside code): client-side push scheduling is off.
package com.bytedance.push.client.intelligence;

import android.content.Context;

import com.bytedance.push.interfaze.IClientIntelligenceService;

public class ClientIntelligenceServiceImpl implements IClientIntelligenceService {
    private final ClientIntelligenceSettings settings = new ClientIntelligenceSettings();

    public ClientIntelligenceServiceImpl(Context context) {
    }

    @Override
    public ClientIntelligenceSettings getClientIntelligenceSettings() {
        return settings;
    }
}
