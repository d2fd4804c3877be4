// Stand-in for the ByteDance Flutter engine's animated-image codec record (io.flutter.view); the engine is not rebuilt.
package io.flutter.view;

public class NativeCodec {
    public int frameCount;
    public int width;
    public int height;
    public int repeatCount;
    public int[] frameDurations;
    public Object codec;
}
