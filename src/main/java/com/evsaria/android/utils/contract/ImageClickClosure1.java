package com.evsaria.android.utils.contract;

import java.io.File;

/**
 * Saves pictures from the web into a folder (e.g. the gallery folder) with the Downloader: the
 * file name comes from the name provider, progress goes to the callback.
 */
public class ImageClickClosure1 {

    private final Downloader downloader;

    private ImageClickClosure1(Downloader downloader) {
        this.downloader = downloader;
    }

    /**
     * Starts saving the picture at this address; an address already being saved is resumed.
     */
    public void save(String url) {
        downloader.start(url);
    }

    public static class Builder {
        private File saveDir;
        private Hasher fileNameProvider;
        private ThreeDCaseCardConverter callback;

        public Builder setSaveDir(File saveDir) {
            this.saveDir = saveDir;
            return this;
        }

        public Builder setFileNameProvider(Hasher fileNameProvider) {
            this.fileNameProvider = fileNameProvider;
            return this;
        }

        public Builder setCallback(ThreeDCaseCardConverter callback) {
            this.callback = callback;
            return this;
        }

        public ImageClickClosure1 build() {
            final ThreeDCaseCardConverter target = callback;
            Downloader.Builder builder = new Downloader.Builder().directory(saveDir).hasher(fileNameProvider);
            if (target != null) {
                builder.listener(new DownloadListener() {
                    @Override
                    public void onStart(String url) {
                        target.onStart(url);
                    }

                    @Override
                    public void onFailed(String url, String msg) {
                        target.onFailed(url, msg);
                    }

                    @Override
                    public void onPause(String url) {
                        target.onError(url);
                    }

                    @Override
                    public void onSuccess(String url, String path) {
                        target.onSuccess(url, path);
                    }
                });
            }
            return new ImageClickClosure1(builder.build());
        }
    }
}
