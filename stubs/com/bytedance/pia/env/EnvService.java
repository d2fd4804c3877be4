// Stand-in for the PIA SDK's env service (outside code): hands out the module settings the app registered (PiaModule.Registry) for a namespace.
package com.bytedance.pia.env;

import com.bytedance.pia.core.api.PiaModule;
import com.bytedance.pia.core.api.bridge.IAuthorizer;
import com.bytedance.pia.core.api.util.Factory;

public class EnvService {
    private static final EnvService INSTANCE = new EnvService();

    public static EnvService getInstance() {
        return INSTANCE;
    }

    public PiaModule getEnv(String nameSpace) {
        return new PiaModule() {
            @Override
            public String getNameSpace() {
                return nameSpace;
            }

            @Override
            public Factory<IAuthorizer> getAuthorizerFactory() {
                // No authorizer registered: every page gets the lowest (public) privilege.
                Factory<IAuthorizer> factory = PiaModule.Registry.getAuthorizerFactory();
                return factory != null ? factory : () -> new IAuthorizer() {
                };
            }
        };
    }
}
