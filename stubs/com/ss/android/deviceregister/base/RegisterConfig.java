// Stand-in for the device-registration SDK's register config (outside code): no member is read by the app.
package com.ss.android.deviceregister.base;

public class RegisterConfig {
}
