// Stand-in for the Intensify large-image viewer's contract (outside code): tap and long-press callbacks
package me.kareluo.intensify.image;

public interface IntensifyImage {
    interface OnSingleTapListener {
        void a(boolean tapRegionIsCenter);
    }

    interface OnLongPressListener {
        void a(boolean tapRegionIsCenter);
    }
}
