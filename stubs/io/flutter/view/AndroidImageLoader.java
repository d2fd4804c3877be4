// Stand-in for the ByteDance Flutter engine's host image loader hook (io.flutter.view); the engine is not
// rebuilt: the registry keeps the loader the host registers and hands requests to it.
package io.flutter.view;

public class AndroidImageLoader {
    public interface ImageLoader {
        void load(String url, int maxWidth, int maxHeight, float defaultWidthHeightRatio, NativeLoadCallback callback, String key);

        void release(String url);

        void getNextFrame(int index, Object codec, NativeLoadCallback callback, String key);
    }

    public static class ImageLoaderRegistry {
        private ImageLoader loader;

        public void registerImageLoader(ImageLoader loader) {
            this.loader = loader;
        }

        public ImageLoader getImageLoader() {
            return loader;
        }
    }
}
