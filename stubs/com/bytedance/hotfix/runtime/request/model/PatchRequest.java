// Stand-in for the hot-patch runtime's patch request (outside code): the fetched patch's data and files.
package com.bytedance.hotfix.runtime.request.model;

import java.io.File;

public class PatchRequest {
    public String data;
    public boolean hasDex;
    public File dexFile;
    public boolean hasSo;
    public File soInfoFile;
}
