// Stand-in for the ad webview SDK's pay error (outside code): the order asks for a pay way that is not supported.
package com.ss.android.adwebview.thirdlib.pay;

public class UnsupportedPayException extends PayException {
}
