package com.bytedance.im.upload;

/**
 * Current position and total for an upload. Listeners treat current + 1 ≥ total as the last item.
 */
public class Progress {

    private int current;
    private int total;

    public int getCurrent() {
        return current;
    }

    public int getTotal() {
        return total;
    }

}
