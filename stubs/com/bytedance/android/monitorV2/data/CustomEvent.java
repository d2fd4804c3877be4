// Stand-in for the hybrid monitor SDK's custom event (outside code): a type only here.
package com.bytedance.android.monitorV2.data;

public class CustomEvent {
}
