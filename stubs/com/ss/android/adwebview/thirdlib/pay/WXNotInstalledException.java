// Stand-in for the ad webview SDK's pay error (outside code): WeChat is not installed.
package com.ss.android.adwebview.thirdlib.pay;

public class WXNotInstalledException extends PayException {
}
