/*
 * Implements the share service as a process-wide singleton and builds share requests.
 * setShareContext must run before newRequest, or newRequest throws. Each ShareRequestBuilder
 * dismisses any dialog still tracked in the static field, opens a DefaultShareDialog and hands it
 * to a SharePresenter. The presenter also gets the items, text cache, one shared single-thread
 * executor and the default handler.
 */
package com.evsaria.android.module.baseshare.channel;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

import com.ss.android.share.core.factory.ShareContext;
import com.evsaria.android.mi.baseshare.ShareBuilder;
import com.evsaria.android.mi.baseshare.ShareDialog;
import com.evsaria.android.mi.baseshare.ShareHandler;
import com.evsaria.android.mi.baseshare.info.ShareInfo;
import com.evsaria.android.mi.baseshare.info.ShareMarker;
import com.evsaria.android.mi.baseshare.info.ShareTextInfo;
import com.evsaria.android.mi.baseshare.info.ShareViewProvider;
import com.evsaria.android.mi.baseshare.info.TextProcessor;
import com.evsaria.android.mi.baseshare.model.OptionAction;
import com.evsaria.android.mi.baseshare.model.ShareRequest;
import com.evsaria.android.mi.baseshare.service.IBaseShareService;
import com.evsaria.android.module.baseshare.cache.ShareTextCache;
import com.evsaria.android.module.baseshare.ui.DefaultShareDialog;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BaseShareServiceImpl implements IBaseShareService {

    /**
     * Static so createShareContext's anonymous ShareContext can read it; it is read on each getter
     * call, not captured.
     */
    public static ShareTextInfo shareContext;
    /**
     * One worker with an unbounded queue, so tasks submitted by every builder run one at a time in
     * submission order.
     */
    private Executor executor = new ThreadPoolExecutor(1, 1, 0L,
            TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());

    private boolean initialized = false;
    private ShareInfo shareHandler;
    private ShareMarker shareCallback;

    private BaseShareServiceImpl() {
    }

    public static BaseShareServiceImpl getInstance() {
        return BaseShareServiceImpl.SingletonHolder.instance;
    }

    @Override
    public void setShareContext(ShareTextInfo context) {
        if (initialized) {
            return;
        }
        shareContext = context;
        initialized = true;
    }

    @Override
    public void setShareHandler(ShareInfo shareHandler) {
        this.shareHandler = shareHandler;
    }

    @Override
    public void setShareCallback(ShareMarker shareCallback) {
        this.shareCallback = shareCallback;
    }

    @Override
    public ShareBuilder newRequest(Activity activity) {
        if (!initialized) {
            throw new IllegalStateException("must call frescoInit() before build share request");
        }

        if (shareContext == null) {
            throw new IllegalStateException("shareContext must not be null");
        }

        return new ShareRequestBuilder(activity).setExecutor(executor).setShareHandler(shareHandler);
    }

    @Override
    public boolean isWeixinInstalled(Context context) {
        return ShareItemProvider.getInstance().hasShareModel(context, ShareItemProvider.wechatPackage);
    }

    @Override
    public boolean isQqInstalled(Context context) {
        return ShareItemProvider.getInstance().hasShareModel(context, ShareItemProvider.qqPackage);
    }

    /**
     * Each getter reads the static shareContext when called, so a ShareContext created earlier
     * reflects the current value.
     */
    static ShareContext createShareContext(final Activity activity) {
        return new ShareContext() {

            @Override
            public Activity getActivity() {
                return activity;
            }

            @Override
            public String getTitle() {
                return shareContext.getTitle();
            }

            @Override
            public String getSummary() {
                return shareContext.getText();
            }

            @Override
            public String getTargetUrl() {
                return shareContext.getLink();
            }
        };
    }



    /**
     * Collects option types and a listener, then shows the dialog; each setter returns this for
     * chaining.
     */
    public static class ShareRequestBuilder implements ShareBuilder {

        /**
         * Static, so only one share dialog across all builders is tracked at a time.
         */
        public static ShareDialog dialog;
        private Activity activity;
        private Executor executor;
        private ShareViewProvider shareHelper;
        private TextProcessor textCache;
        private List<OptionAction.OptionActionType> optionTypes;
        private ShareInfo shareHandler;
        private OptionAction.ActionListener optionListener;

        public ShareRequestBuilder(Activity activity) {
            this.activity = activity;
        }

        public ShareRequestBuilder setExecutor(Executor executor) {
            this.executor = executor;
            return this;
        }

        public ShareBuilder setShareHandler(ShareInfo shareHandler) {
            this.shareHandler = shareHandler;
            return this;
        }

        @Override
        public ShareBuilder setOptionActions(List<OptionAction.OptionActionType> optionTypes) {
            this.optionTypes = optionTypes;
            return this;

        }

        @Override
        public ShareBuilder setActionListener(OptionAction.ActionListener optionListener) {
            this.optionListener = optionListener;
            return this;
        }

        @Override
        public void show(boolean isDayMode, ShareHandler shareParams, Uri uri, ShareRequest... shareItems) {
            shareInternal(isDayMode, shareParams, uri, shareItems);
        }

        public void shareInternal(boolean isDayMode, ShareHandler shareParams, Uri uri, ShareRequest... shareItems) {
            // Returns early only when there are no share items and no option types. With option
            // types alone, the dialog still opens with the empty or null item array.
            if (shareItems == null || shareItems.length == 0) {
                if (optionTypes == null || optionTypes.size() == 0) {
                    return;
                }
            }

            // The field is cleared before dismissing, and errors from dismiss are caught, so a
            // failing old dialog cannot block the new one.
            ShareDialog preDialog = dialog;
            dialog = null;
            if (preDialog != null) {
                try {
                    if (preDialog.isShowing()) {
                        preDialog.dismiss();
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }

            TextProcessor finalCache = resolveTextCache();
            final ShareDialog newDialog = new DefaultShareDialog(activity, shareItems, isDayMode, optionTypes, optionListener);
            dialog = newDialog;
            // Clears the field only if it still holds this dialog. Dismissing an older dialog
            // after a newer one opened leaves the newer one tracked.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (ShareRequestBuilder.dialog == newDialog) {
                        ShareRequestBuilder.dialog = null;
                    }
                }
            });

            // The presenter receives the dialog, items and collaborators before shareUri starts
            // the flow.
            SharePresenter sharePresenter = new SharePresenter(activity);
            sharePresenter.setShareManager(dialog);
            sharePresenter.setShareParams(shareParams);
            sharePresenter.setShareItems(shareItems);
            sharePresenter.setResourceLoader(finalCache);
            sharePresenter.setContainer(shareHelper);
            sharePresenter.setExecutor(executor);
            sharePresenter.setShareDefaults(shareHandler);

            sharePresenter.shareUri(uri);
        }

        @Override
        public void addShareItem(ShareHandler shareParams, ShareRequest item) {
            TextProcessor finalCache = resolveTextCache();

            SharePresenter sharePresenter = new SharePresenter(activity);
            sharePresenter.setShareManager(dialog);
            sharePresenter.setShareParams(shareParams);
            sharePresenter.setShareItems(item);
            sharePresenter.setResourceLoader(finalCache);
            sharePresenter.setContainer(shareHelper);
            sharePresenter.setExecutor(executor);
            sharePresenter.setShareDefaults(shareHandler);

            sharePresenter.selectItem(item);
        }

        /**
         * Created once from the application context, so the shared cache does not keep an activity
         * reachable.
         */
        private static TextProcessor defaultCache;
        /**
         * The instance field falls back to the static default on first use; later calls return the
         * same processor.
         */
        private TextProcessor resolveTextCache() {
            if (defaultCache == null) {
                defaultCache = new ShareTextCache(activity.getApplicationContext());
            }
            if (textCache == null) {
                textCache = defaultCache;
            }

            return textCache;
        }
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, and JVM class
     * initialization makes that creation thread-safe.
     */
    private static class SingletonHolder {
        public static BaseShareServiceImpl instance = new BaseShareServiceImpl();
    }
}
