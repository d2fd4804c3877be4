// Stand-in for the APM SDK's ensure service (outside code): reports states the code says cannot happen.
package com.bytedance.services.apm.api;

public interface IEnsure {
    void ensureNotReachHere(String message);
}
