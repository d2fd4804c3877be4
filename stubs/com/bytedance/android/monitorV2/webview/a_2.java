// Stand-in for the hybrid monitor SDK's default event handler (outside code): an object handed into the monitor settings; nothing is called on it here.
package com.bytedance.android.monitorV2.webview;

public class a_2 {
}
