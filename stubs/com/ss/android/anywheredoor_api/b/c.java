// Stand-in for the AnyWhereDoor setup entry (outside code): b(service) configures the tool, b() returns it.
package com.ss.android.anywheredoor_api.b;

import com.ss.android.anywheredoor_api.IAnyDoor;
import com.ss.android.anywheredoor_api.IAnyDoorService;

public class c {
    private static volatile IAnyDoor sTool;

    public static void b(IAnyDoorService service) {
        sTool = service == null ? null : new IAnyDoor(service);
    }

    public static IAnyDoor b() {
        return sTool;
    }
}
