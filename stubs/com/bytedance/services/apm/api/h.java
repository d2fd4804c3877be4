// Stand-in for the APM cloud-command consumer contract (outside code): marks a handler the APM start config accepts.
package com.bytedance.services.apm.api;

public interface h {
}
