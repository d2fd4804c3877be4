// Stand-in for the device-register SDK's file params writer (outside code): no device params are written to storage.
package com.ss.android.deviceregister.cache.storage.file;

import android.content.Context;

public class FileParamsWriter extends ParamsWriter {
    public FileParamsWriter(Context context, boolean readOnly, String path, String param, String extra) {
    }
}
