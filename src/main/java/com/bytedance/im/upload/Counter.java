/*
 * Reports the last item once index + 1 reaches count, e.g. index 2 of 3.
 */
package com.bytedance.im.upload;

public class Counter {

    private int index;
    private int count;

    public boolean isLast() {
        return index + 1 >= count;
    }

}
