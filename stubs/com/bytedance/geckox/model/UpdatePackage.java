// Stand-in for the GeckoX SDK's update package (outside code): the flags the statistics read.
package com.bytedance.geckox.model;

public class UpdatePackage {
    private boolean updateWithPatch;
    private boolean isZstd;
    private boolean fallback;
    private int packageType;

    public boolean getUpdateWithPatch() {
        return updateWithPatch;
    }

    public boolean getIsZstd() {
        return isZstd;
    }

    public boolean hasFallback() {
        return fallback;
    }

    public int getPackageType() {
        return packageType;
    }
}
