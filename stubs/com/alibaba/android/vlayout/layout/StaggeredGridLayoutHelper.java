// Stand-in for the vlayout StaggeredGridLayoutHelper (outside code): a staggered grid section's lane count and gaps (the stand-in layout manager shows the items as a vertical list).
package com.alibaba.android.vlayout.layout;

public class StaggeredGridLayoutHelper extends BaseLayoutHelper {
    private int mNumLanes;
    private int mHGap;
    private int mVGap;

    public StaggeredGridLayoutHelper() {
        this(1, 0);
    }

    public StaggeredGridLayoutHelper(int lanes) {
        this(lanes, 0);
    }

    public StaggeredGridLayoutHelper(int lanes, int gap) {
        this(lanes, gap, gap);
    }

    public StaggeredGridLayoutHelper(int lanes, int hGap, int vGap) {
        mNumLanes = lanes;
        mHGap = hGap;
        mVGap = vGap;
    }

    public void setLane(int lane) {
        mNumLanes = lane;
    }

    public int getLane() {
        return mNumLanes;
    }

    public void setHGap(int hGap) {
        mHGap = hGap;
    }

    public void setVGap(int vGap) {
        mVGap = vGap;
    }

    public void setGap(int gap) {
        setHGap(gap);
        setVGap(gap);
    }

    public void clearPositionCache() {
        // the stand-in lays the items out as a plain list and keeps no per-position lane cache
    }
}
