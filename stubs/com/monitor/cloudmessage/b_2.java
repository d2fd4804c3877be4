// Stand-in for the cloud-message command handler (outside code): no remote commands are received in this build.
package com.monitor.cloudmessage;

import com.bytedance.services.apm.api.h;

public class b_2 implements h {
}
