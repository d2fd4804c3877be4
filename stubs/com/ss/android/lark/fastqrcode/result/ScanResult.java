// Stand-in for the QR scanner SDK's result (outside code): the decoded text and its barcode format.
package com.ss.android.lark.fastqrcode.result;

import com.google.zxing.BarcodeFormat;

public class ScanResult {
    public final String content;
    public final BarcodeFormat format;

    public ScanResult(String content, BarcodeFormat format) {
        this.content = content;
        this.format = format;
    }

    public String getContent() {
        return content;
    }
}
