/*
 * Runs a share flow on the main thread. shareUri shows the share dialog, and a picked platform is
 * matched to its ShareRequest and handed to selectItem. If the request's config describes an HTML
 * thumbnail, the page is loaded into a WebView inside the container, captured to a bitmap and
 * saved, and the saved file becomes the thumbnail. Otherwise the request is prepared directly.
 * Preparation fills default text, loads image bytes and optionally resolves a video on the
 * executor, then returns to the main-looper handler through message codes that end in
 * shareLauncher.launch. setShareParams must run before any selection, because it creates the
 * viewCallback that these steps report to.
 */
package com.evsaria.android.module.baseshare.channel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.webview.crash.RenderProcessGoneHandler;
import com.evsaria.android.mi.baseshare.ShareCallback;
import com.evsaria.android.mi.baseshare.ShareDialog;
import com.evsaria.android.mi.baseshare.ShareHandler;
import com.evsaria.android.mi.baseshare.info.LoadFinishListener;
import com.evsaria.android.mi.baseshare.info.ShareInfo;
import com.evsaria.android.mi.baseshare.info.ShareViewProvider;
import com.evsaria.android.mi.baseshare.info.TextProcessor;
import com.evsaria.android.mi.baseshare.model.ShareConfig;
import com.evsaria.android.mi.baseshare.model.ShareRequest;
import com.evsaria.android.mi.baseshare.service.IBaseShareService;
import com.evsaria.android.module.baseshare.task.ShareListener;
import com.evsaria.android.module.baseshare.launcher.ShareLauncher;
import com.evsaria.android.module.baseshare.image.ShareBitmapSaver;
import com.evsaria.android.module.baseshare.image.ShareImageUtils;
import com.ss.android.share.core.sharelet.Platform;

import java.io.File;
import java.util.concurrent.Executor;

/**
 * handleMessage receives every message sent to the handler built in the constructor, so code
 * posted from executor threads comes back here on the main thread.
 */
public class SharePresenter extends ShareBase implements Handler.Callback {

    /**
     * Provides the ViewGroup that hosts the capture WebView, and the visibility that decides
     * whether a capture happens at all.
     */
    ShareViewProvider container;
    ShareDialog shareManager;
    TextProcessor resourceLoader;
    ShareInfo shareDefaults;
    /**
     * Runs the image loading, video resolving and bitmap saving away from the main thread.
     */
    Executor executor;
    /**
     * findItem searches these requests for the platform chosen in the dialog.
     */
    ShareRequest[] shareItems;
    Activity activity;


    /**
     * Holds the request given to the latest selectItem call. Message cases 1001, 1003 and 1004,
     * and loadIconBytes, act on this field rather than on an item passed along with the message.
     */
    private ShareRequest currentItem;
    public PlatformNameFilter viewCallback;

    public WebView webView;
    private WebViewClient pageClient = new PageClient();


    public Handler handler;
    /**
     * Tracks the state last passed to setLoading, so viewCallback.setEnabled is called only when
     * that state changes.
     */
    private boolean loading = false;


    /**
     * Given to shareLauncher.launch when message 1003 runs. It receives the final outcome of a
     * share.
     */
    private ShareListener itemCallback = new ShareListener() {
        @Override
        public void onResult(ShareRequest item, boolean success) {
            // A failed request with mode 1 and share count 2 is selected again as count 4.
            // dispatchShare then calls prepareImage without the video step.
            if (!success && item.getMode() == 1 && item.getShareCount() == 2) {
                // retry the failed share as share type 4
                item.setShareCount(4);
                selectItem(item);
            }

            // This runs whether or not a retry was started. Success deselects the item, and
            // failure reports status 0.
            if (success) {
                SharePresenter.this.viewCallback.deselect(item);
            } else {
                viewCallback.selectAt(item, 0);
            }
        }

        @Override
        public void onCancel() {
            if (viewCallback!=null){
               viewCallback.finish();
            }
        }
    };
    /**
     * Only the first onPageFinished starts a capture; later finishes from redirects or subframes
     * are ignored. It is reset for each new WebView in loadWebView.
     */
    public boolean firstLoad = true;
    private ShareHandler shareParams;

    /**
     * Binding the handler to the main looper makes handleMessage run on the UI thread, even when a
     * message is sent from an executor thread.
     */
    public SharePresenter(Activity activity) {
        this.activity = activity;
        handler = new Handler(Looper.getMainLooper(), this);
        shareLauncher = new ShareLauncher(activity);
    }

    private ShareLauncher shareLauncher;


    /**
     * Replaces viewCallback with a new PlatformNameFilter, so any earlier filter stops receiving
     * events.
     */
    public void setShareParams(ShareHandler mShareParams) {
        this.shareParams = mShareParams;
     
        viewCallback = new PlatformNameFilter(mShareParams);
    }

    public void setShareManager(ShareDialog shareManager) {
        this.shareManager = shareManager;
    }

    public void setShareItems(ShareRequest... shareItems) {
        this.shareItems = shareItems;
    }

    public void setResourceLoader(TextProcessor resourceLoader) {
        this.resourceLoader = resourceLoader;
    }

    public void setContainer(ShareViewProvider container) {
        this.container = container;
    }

    public void setExecutor(Executor executor) {
        this.executor = executor;
    }

    public void setShareDefaults(ShareInfo shareDefaults) {
        this.shareDefaults = shareDefaults;
    }

    private class PageClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Starts at most one capture for each WebView. The fixed 1000 ms delay runs before the
         * capture, and the capture is skipped if the container is missing or hidden when the delay
         * ends.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            if (!firstLoad) {
                return;
            }
            firstLoad = false;

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isContainerReady()) {
                        captureAndSend(activity.getApplicationContext(), webView);
                    }
                }
            }, 1000);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        /**
         * The handler's return value tells the WebView whether the app dealt with the lost render
         * process.
         */
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            return RenderProcessGoneHandler.handle(view, detail);
        }
    }

    /**
     * Forwards the dialog's start and cancel events to viewCallback. A chosen platform is mapped
     * back to its request and selected.
     */
    public void shareUri(Uri shareUri) {
        ShareCallback shareListener = new ShareCallback() {
            @Override
            public void onShareStart() {
                viewCallback.start();
            }

            @Override
            public void onShareResult(Platform item) {
                selectItem(findItem(item));
            }

            @Override
            public void onShareCancel() {
                viewCallback.cancel();
            }
        };

        shareManager.showShare(activity, shareUri, shareListener, shareItems);
    }

    /**
     * Compares platforms by identity and returns the first match. It returns null when shareItems
     * is unset or when nothing matches.
     */
    private ShareRequest findItem(Platform item) {
        if (shareItems == null) {
            return null;
        }

        for (ShareRequest shareItem : shareItems) {
            if (shareItem.getItem() == item) {
                return shareItem;
            }
        }

        return null;
    }

    /**
     * currentItem is set before any asynchronous work, because later steps read it. When
     * loadWebView takes the item, preparation resumes later through message 1001.
     */
    public void selectItem(ShareRequest item) {
        this.currentItem = item;
        viewCallback.select(item);

        if (loadWebView(item)) {
            return;
        }

        prepareItem(currentItem);
    }

    /**
     * Returns true when it has taken over the item, either by starting a page load or by reporting
     * status 3 because there is no container. It returns false when the config is missing, forbids
     * download, has no thumbnail spec, or has an empty path or a non-positive size. For example,
     * width 750 and height 0 returns false, and the caller then prepares the item directly.
     */
    public boolean loadWebView(ShareRequest item) {
        ShareConfig shareParams = item.getConfig();
        if (shareParams == null) {
            return false;
        }
        ShareConfig.Thumbnail thumbShareParams = shareParams.getCallback();
        if (!shareParams.isAllowDownload() || thumbShareParams == null) {
            return false;
        }
        String urlHtml = thumbShareParams.path;
        int webWidth = thumbShareParams.width;
        int webHeight = thumbShareParams.height;
        if (TextUtils.isEmpty(urlHtml) || webWidth <= 0 || webHeight <= 0) {
            return false;
        }

        ViewGroup container = null;
        if (this.container != null) {
            container = this.container.getView();
        }

        if (container == null) {
            viewCallback.selectAt(item, 3);
            return true;
        }
        setLoading(true);

        // Any previous WebView is detached and destroyed first. firstLoad is reset so that the new
        // page's first finish triggers a capture.
        releaseWebView();
        firstLoad = true;
        webView = new WebView(activity);
        ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // These sizes fix the view's dimensions. captureWebView takes its bitmap width from the
        // view's width and slices by its height.
        layoutParams.width = webWidth;
        layoutParams.height = webHeight;
        webView.setVisibility(View.VISIBLE);
        webView.setLayoutParams(layoutParams);
        // The page client is wrapped, so the wrapper sits between the WebView and PageClient.
        webView.setWebViewClient(com.webview.client.RenderProcessGoneHandler.wrap(pageClient));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setBlockNetworkLoads(false);
        webView.setVerticalScrollBarEnabled(false);
        // Adding the view to the container lets it be laid out and drawn. captureWebView returns
        // null while the view's width is zero.
        container.addView(webView);
        webView.loadUrl(urlHtml);

        return true;
    }

    /**
     * Detaches the view from its parent before destroy, then clears the field so that a second
     * call does nothing.
     */
    private void releaseWebView() {
        if (webView == null) {
            return;
        }
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
        webView = null;
    }

    /**
     * Called from executor threads. It posts the report so that notifyResult and viewCallback run
     * on the main thread.
     */
    private void postFailure(final ShareRequest item, final int status) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyResult(item, status);
            }
        });
    }

    /**
     * Passes the new state to viewCallback.setEnabled only when it differs from the stored flag.
     */
    private void setLoading(boolean status) {
        if (loading != status) {
            viewCallback.setEnabled(status);
            loading = status;
        }
    }

    /**
     * 1003 launches the share, and 1004 moves on to the video step. Message 1001, sent after a
     * capture, attaches the saved page as the thumbnail and prepares the share.
     */
    @Override
    public boolean handleMessage(Message msg) {
        // msg.obj for case 1001 is the path returned by ShareBitmapSaver.save.
        switch (msg.what) {
            case 1001: {
                // the captured page is saved and becomes the thumbnail
                releaseWebView();
                // Clearing the image data makes prepareImage take its thumbnail-only branch, which
                // reads fresh bytes from the saved file.
                currentItem.getConfig().setThumbnailPath((String) msg.obj);
                currentItem.getConfig().setImageData(null);
                prepareItem(currentItem);
                break;
            }
            case 1003: {
                // everything the share needs is ready
                setLoading(false);
                shareLauncher.launch(currentItem, itemCallback);
                break;
            }
            case 1004: {
                // the video file has to be prepared before sharing
                prepareFile(currentItem);
                break;
            }
        }

        // Returns true for every code, including codes it does not handle.
        return true;
    }

    /**
     * Default text is filled in before dispatch, so text is in place before any image or video
     * work starts.
     */
    private void prepareItem(ShareRequest item) {
        fillDefaults(item);
        dispatchShare(item);
    }

    /**
     * Applies only to share counts 2, 3 and 4, and only when shareDefaults is set, and it replaces
     * only empty fields. For example, an empty title becomes shareDefaults.getTitle(), while
     * content "abc" is kept.
     */
    private void fillDefaults(ShareRequest item) {
        int shareType = item.getShareCount();
        String titleTitle = item.getConfig().getTitle();
        String subject = item.getConfig().getContent();

        if ((shareType == 2
                || shareType == 3
                || shareType == 4)
                && shareDefaults != null) {
            if (TextUtils.isEmpty(titleTitle)) {
                item.getConfig().setTitle(shareDefaults.getTitle());
            }
            if (TextUtils.isEmpty(subject)) {
                item.getConfig().setContent(shareDefaults.getSummary());
            }
        }
    }

    /**
     * overlay picks the next message. With true, message 1004 goes through the video step before
     * 1003. With false, message 1003 launches directly. The branches are tried in this order:
     * thumbnail path with bytes, thumbnail path alone, image URL, then the default icon type. If
     * none of them starts work, status 5 is reported.
     */
    private void prepareImage(final ShareRequest item, boolean overlay) {
        final int fillWhat;
        if (overlay) {
            fillWhat = 1004;
        } else {
            fillWhat = 1003;
        }
        final String thumbnail = item.getConfig().getThumbnailPath();
        final byte[] imageData = item.getConfig().getImageData();
        final String imageUrl = item.getConfig().getImageUrl();

        // With both a path and bytes present there is nothing to load, so the flow moves on at
        // once.
        if (!TextUtils.isEmpty(thumbnail) && imageData != null) {
            handler.sendEmptyMessage(fillWhat);
            return;
        }
        // Loading from the path requires shareDefaults. Without it, control falls through to the
        // synchronous status 5 at the end.
        if (imageData == null && !TextUtils.isEmpty(thumbnail)) {
            if (shareDefaults != null) {
                setLoading(true);
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            byte[] bytes = loadIconBytes(thumbnail);
                            // If the load throws or returns null, failure status 5 is
                            // reported.
                            if (!TextUtils.isEmpty(thumbnail) && bytes != null) {
                                item.getConfig().setImageData(bytes);
                                handler.sendEmptyMessage(fillWhat);
                                return;
                            }

                        } catch (Exception ignored) {
                        }
                        postFailure(item, 5);
                    }
                });
                return;
            }
        } else if (!TextUtils.isEmpty(imageUrl)) {
            setLoading(true);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!TextUtils.isEmpty(imageUrl) && resourceLoader != null) {
                            resourceLoader.process(imageUrl, new LoadFinishListener() {
                                @Override
                                public void onLoadFinish(String url, boolean status) {
                                    // Bytes are fetched only when no image data was set before the
                                    // load. The status flag is ignored, and a non-empty resolved
                                    // url is what counts. That url becomes the thumbnail path.
                                    byte[] bytes = imageData;

                                    try {
                                        if (!TextUtils.isEmpty(url) && bytes == null) {
                                            bytes = loadIconBytes(url);
                                            if (!TextUtils.isEmpty(url) && bytes != null) {
                                                item.getConfig().setThumbnailPath(url);
                                                item.getConfig().setImageData(bytes);
                                                handler.sendEmptyMessage(fillWhat);
                                                return;
                                            }
                                        }
                                    } catch (Exception ignored) {
                                    }
                                    postFailure(item, 5);
                                }
                            });
                        }
                    } catch (Exception ignored) {
                        postFailure(item, 5);
                    }
                }
            });
            return;
        } else if (TextUtils.isEmpty(imageUrl)
                && TextUtils.isEmpty(thumbnail)
                && imageData == null
                && shareDefaults != null) {
            // A type of 0 means there is no default icon, and the flow ends with status 5. Any
            // other type picks a bundled icon path for "thumb".
            final int type = shareDefaults.getType();
            if (type != 0) {
                setLoading(true);
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        byte[] bytes = null;
                        try {
                            final String defaultIconUrl = ShareImageUtils.getResourceIconPath
                                    (type, "thumb", activity.getApplicationContext());
                            if (!TextUtils.isEmpty(defaultIconUrl)) {
                                bytes = loadIconBytes(defaultIconUrl);
                            }
                            if (!TextUtils.isEmpty(defaultIconUrl) && bytes != null) {
                                item.getConfig().setImageData(bytes);
                                handler.sendEmptyMessage(fillWhat);
                                return;
                            }
                        } catch (Exception ignored) {
                        }
                        postFailure(item, 5);
                    }
                });
                return;
            }
        }
        // Reached only when no branch above started background work, so the failure is reported at
        // once on the calling thread.
        notifyResult(item, 5);
    }

    /**
     * Clears the loading state and reports the status. The statuses used here are 0 (launch
     * failed), 3 (no container), 4 (no video) and 5 (no image).
     */
    private void notifyResult(ShareRequest item, final int status) {
        setLoading(false);
        viewCallback.selectAt(item, status);
    }

    /**
     * A local video file that exists goes straight to launch. Otherwise videoUrl is resolved
     * off-thread, and the resolved url replaces the video path. With neither available, status 4
     * is reported.
     */
    private void prepareFile(final ShareRequest item) {
        String video = item.getConfig().getVideoPath();
        final String videoUrl = item.getConfig().getVideoUrl();
        if (!TextUtils.isEmpty(video) && new File(video).exists()) {
            handler.sendEmptyMessage(1003);
        } else if (!TextUtils.isEmpty(videoUrl)) {
            setLoading(true);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (resourceLoader != null) {
                        resourceLoader.process(videoUrl, new LoadFinishListener() {
                            @Override
                            public void onLoadFinish(String url, boolean status) {
                                // A failed resolve reports failure status 4.
                                if (!status || TextUtils.isEmpty(url)) {
                                    postFailure(item, 4);
                                    return;
                                }

                                item.getConfig().setVideoPath(url);
                                handler.sendEmptyMessage(1003);
                            }
                        });
                    }
                }
            });
        } else {
            notifyResult(item, 4);
        }
    }

    /**
     * Counts 2 and 3 go through the video step and count 4 skips it. Any other count starts
     * nothing here.
     */
    private void dispatchShare(ShareRequest item) {
        switch (item.getShareCount()) {
            case 2:
            case 3: {
                prepareImage(item, true);
                break;
            }
            case 4: {
                prepareImage(item, false);
                break;
            }
        }
    }

    /**
     * Runs on executor threads and reads currentItem, returning null when no item is selected.
     * WEIXIN requests that keep the original image get the raw thumbnail bytes. Otherwise a
     * watermark config selects VIDEO with shareDefaults' width, allowCopy selects GIF with its
     * height, and all other cases use NONE with 0.
     */
    private byte[] loadIconBytes(String target) {
        if (currentItem == null) {
            return null;
        }
        if (currentItem.getItem() == Platform.WEIXIN &&
                currentItem.getConfig() != null &&
                currentItem.getConfig().keepOriginalImage()) {
            return ShareImageUtils.getThumbnailBytes(target);
        }
        IBaseShareService.AdditionIconType type = IBaseShareService.AdditionIconType.NONE;
        int   duration = 0;
        if (shareDefaults != null) {
            if (currentItem.getConfig().isWatermark()) {
                type = IBaseShareService.AdditionIconType.VIDEO;
                duration = shareDefaults.getWidth();
            } else if (currentItem.getConfig().isAllowCopy()) {
                type = IBaseShareService.AdditionIconType.GIF;
                duration = shareDefaults.getHeight();
            }
        }

        return ShareImageUtils.getShareIconBytes(target, type, duration, activity.getApplicationContext());
    }

    /**
     * The capture runs on the main thread, inside the handler post from onPageFinished. A null
     * bitmap ends the flow here with no message sent. Only the saving step runs on the executor,
     * and it hands the file path back as message 1001.
     */
    private void captureAndSend(Context app, WebView view) {
        // The second argument caps the bitmap's pixel count; see captureWebView.
        final Bitmap bitmap = captureWebView(view, 500000F);
        if (bitmap == null) {
            return;
        }
        // Calls setEnabled directly, so the stored loading flag is left unchanged.
        viewCallback.setEnabled(true);

        executor.execute(new Runnable() {
            public void run() {
                String fileUrl = ShareBitmapSaver.save(app, bitmap);
                Message msg = Message.obtain();
                msg.what = 1001;
                msg.obj = fileUrl;
                handler.sendMessage(msg);
            }
        });


    }

    private boolean isContainerReady() {
        return container != null && container.isVisible();
    }

    /**
     * contentHeight times scale gives the page height in view pixels. The bitmap takes the full
     * page height at the view's width. It is synchronized on the presenter.
     */
    public synchronized Bitmap captureWebView(WebView webView, float quality) {
        int contentHeight = (int) (webView.getContentHeight() * webView.getScale());
        int viewWidth = webView.getWidth();

        if (contentHeight <= 0 || viewWidth <= 0) {
            return null;
        }

        int viewHeight = webView.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(viewWidth, contentHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // draw the whole page one view height at a time, from the bottom up
        int y = contentHeight;
        // Each pass scrolls to y and draws with a clip of one view height starting at y. For
        // example, with contentHeight 2500 and viewHeight 1000, y takes the values 1500, 500 and
        // then 0, so the last slice overlaps the one before it.
        while (y > 0) {
            if (y < viewHeight) {
                y = 0;
            } else {
                y = y - viewHeight;
            }
            canvas.save();
            canvas.clipRect(0, y, viewWidth, y + viewHeight);
            webView.scrollTo(0, y);
            webView.draw(canvas);
            canvas.restore();
        }

        // A non-positive cap falls back to 500000 pixels.
        if (quality <=  0) {
            quality = 500000F;
        }
        // scale down so the bitmap holds at most `quality` pixels
        float totalPixel = viewWidth * contentHeight;
        Bitmap newBitmap = null;
        if (totalPixel > quality) {
            // For example, a 1000 by 2000 capture has 2000000 pixels. The scale is
            // sqrt(500000/2000000) = 0.5, which gives 500 by 1000. The full-size bitmap is
            // recycled once the scaled copy exists.
            float scale = (float) Math.sqrt(quality / totalPixel);
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
            bitmap.recycle();
        } else {
            newBitmap = bitmap;
        }

        return newBitmap;
    }

}
