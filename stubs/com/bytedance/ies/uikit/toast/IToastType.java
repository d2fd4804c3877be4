// Stand-in for the ies uikit toast SDK (outside code): marks a screen that shows the SDK's toasts.
package com.bytedance.ies.uikit.toast;

public interface IToastType {
}
