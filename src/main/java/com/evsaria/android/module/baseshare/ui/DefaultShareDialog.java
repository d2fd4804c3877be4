/*
 * A bottom-anchored dialog that shows a share image, the platform buttons for the given
 * ShareRequest array and a set of extra option buttons, then reports the user's choice. The
 * constructor builds the layout through initViews(). showShare() then stores the callback,
 * requests and image, makes the matching buttons visible in setupOptions(), shows the dialog and
 * loads the image with Fresco, resizing the image view once the image arrives. Platform buttons
 * report through the ShareCallback and option buttons report through OptionClickListener to the
 * ActionListener; the close and cancel views route through the double-click aspect to onCancel().
 * Every path that acts on a choice also dismisses the dialog.
 */
package com.evsaria.android.module.baseshare.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.android.standard.tools.display.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.uikit.drag.DragDownLayout;
import com.ss.android.share.core.sharelet.Platform;
import com.evsaria.android.mi.baseshare.ShareCallback;
import com.evsaria.android.mi.baseshare.ShareDialog;
import com.evsaria.android.mi.baseshare.model.OptionAction;
import com.evsaria.android.mi.baseshare.model.ShareRequest;
import com.evsaria.android.module.baseshare.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

public class DefaultShareDialog extends Dialog implements View.OnClickListener, ShareDialog {
    /**
     * Consulted by the PatchProxy.proxy check at the top of each method here; a supported result
     * makes the method return early.
     */
    public static ChangeQuickRedirect redirect;
    /**
     * Display width in pixels, read once in the constructor. Together with padding it caps the
     * image width when useFixedWidth is false.
     */
    public final int screenWidth;
    public final int padding;
    /**
     * Chooses both the image stub inflated in initViews() and the sizing rule in loadImage(), so
     * it has to be assigned before initViews() runs.
     */
    public final boolean useFixedWidth;
    public SimpleDraweeView imageView;
    public final OptionAction.ActionListener actionListener;
    private View closeView, cancelView;
    private DragDownLayout dragLayout;
    private View wechatView;
    private View momentsView;
    private View qqView;
    private View qzoneView;

    private View downloadView, copyUrlView, reportView;
    private ImageView blacklistIcon;
    private TextView blacklistText;
    private View blacklistView;
    private View notInterestedView;
    /**
     * Replaced on each showShare(); setupOptions() reads it to decide which platform buttons
     * appear.
     */
    private ShareRequest[] shareModels;
    /**
     * Set only in showShare() and null until then, which is why onOptionClicked() and onCancel()
     * check it.
     */
    private ShareCallback callback;
    /**
     * A non-null value puts the dialog into image mode: the image loads and save is offered, while
     * copy-URL and screenshot are not.
     */
    private Uri imageUri;
    private View screenshotView;
    private View saveView;
    private View loadingView;

    /**
     * Fixed at construction; setupOptions() turns each entry into a visible option button.
     */
    private final List<OptionAction.OptionActionType> optionTypes;

    public DefaultShareDialog(
            Context context,
            ShareRequest[] shareModels,
            boolean useFixedWidth,
            List<OptionAction.OptionActionType> optionTypes,
            final OptionAction.ActionListener actionListener) {
        super(context, 2131820803);
        this.shareModels = shareModels;
        this.optionTypes = optionTypes;
        this.useFixedWidth = useFixedWidth;
        this.actionListener = actionListener;

        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        padding = (int) context.getResources().getDimension(2131165451);
        // Runs last because it reads useFixedWidth; screenWidth and padding are read only later,
        // when an image finishes loading.
        initViews();
    }

    @Override
    public void showShare(Activity activity, Uri imageUri, ShareCallback callback, ShareRequest[] shareModels) {
        if (PatchProxy.proxy(new Object[]{activity, imageUri, callback, shareModels}, this, redirect, false, 79452).isSupported) {
            return;
        }
        // Does nothing, not even a callback, unless the activity is alive and its decor view is
        // attached to a window, because showing the dialog needs that window token.
        if (activity != null && !activity.isDestroyed()
                && activity.getWindow() != null && activity.getWindow().getDecorView() != null
                && activity.getWindow().getDecorView().getWindowToken() != null) {
            this.callback = callback;
            this.shareModels = shareModels;
            this.imageUri = imageUri;

            // Must run after shareModels and imageUri are stored, because both decide which
            // buttons become visible.
            setupOptions();

            show();
            // onShareStart fires once the dialog is on screen, before any button is pressed.
            this.callback.onShareStart();

            if (this.imageUri != null) {
                // Loading is posted to the image view so it runs after show() has returned;
                // onFinalImageSet later reads the view's measured size.
                imageView.post(() -> loadImage());
            }
        }
    }

    // 加载分享图片
    private void loadImage() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 79455).isSupported) {
            return;
        }
        // Builds a request that auto-rotates the image and allows local thumbnail previews. The
        // view's current controller is handed to the builder as the old one.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(imageUri)
                .setRotationOptions(RotationOptions.autoRotate())
                .setLocalThumbnailPreviewsEnabled(true)
                .build();

        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(imageView.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    public static ChangeQuickRedirect redirect;

                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                        if (PatchProxy.proxy(new Object[]{id, imageInfo, anim}, this, redirect, false, 79441).isSupported) {
                            return;
                        }
                        // The loading indicator is hidden whether or not image info arrived.
                        if (loadingView != null) {
                            loadingView.setVisibility(View.GONE);
                        }
                        // Without image info there are no dimensions to size by, so the view keeps
                        // its current layout.
                        if (imageInfo == null) {
                            return;
                        }

                        ViewGroup.LayoutParams params = imageView.getLayoutParams();

                        // Fixed-width mode keeps the view's measured width and derives the height
                        // from the image ratio. Example: a measured width of 600 with a 1200x800
                        // image gives a height of 600*800/1200 = 400.
                        if (useFixedWidth) {
                            int width = imageView.getMeasuredWidth();
                            int height = width * imageInfo.getHeight() / imageInfo.getWidth();
                            params.width = width;
                            params.height = height;

                        } else {
                            // Height-bound mode keeps the measured height and derives the width,
                            // capped at the screen width minus padding on both sides. Example:
                            // screen 1080, padding 48 and measured height 1000. An 800x1000 image
                            // gives width 800, under the 984 cap. A 2000x1000 image gives 2000, so
                            // the width becomes 984 and the height 984*1000/2000 = 492.
                            int maxWidth = screenWidth - padding * 2;
                            int imageViewHeight = imageView.getMeasuredHeight();
                            int imageViewHeightWidth = imageViewHeight * imageInfo.getWidth() / imageInfo.getHeight();

                            // When the width is too wide, the height shrinks so the image fits
                            // maxWidth; the width is set to maxWidth.
                            if (imageViewHeightWidth > maxWidth) {
                                params.width = maxWidth;
                                params.height = maxWidth * imageInfo.getHeight() / imageInfo.getWidth();
                            } else {
                                // Only the width changes here; the height keeps its current layout
                                // value.
                                params.width = imageViewHeightWidth;
                            }
                        }

                        imageView.setLayoutParams(params);
                    }
                }).build();

        // The indicator is shown before the controller is attached and hidden again in
        // onFinalImageSet.
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }

        imageView.setController(controller);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 79447).isSupported) {
            return;
        }
        // Every lookup below searches this layout, so it must be set first.
        setContentView(2131493991);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The window spans the full width and the screen height minus the status bar, and it is
        // anchored to the bottom.
        params.height = DimenUtils.getScreenHeight(getContext()) - DimenUtils.getStatusBarHeight(getContext());
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(2131820770);

        dragLayout = findViewById(R.id.drag_down_layout);
        wechatView = findViewById(R.id.we_chat);
        momentsView = findViewById(R.id.moments);

        qqView = findViewById(R.id.qq);
        qzoneView = findViewById(R.id.qzone);
        downloadView = findViewById(R.id.share_download);
        copyUrlView = findViewById(R.id.share_copy_url);
        blacklistView = findViewById(R.id.ll_blacklist_container);
        // Stays hidden until setupOptions() finds a blacklist action.
        blacklistView.setVisibility(View.GONE);
        blacklistIcon = findViewById(R.id.iv_blacklist_icon);
        blacklistText = findViewById(R.id.tv_blacklist_text);
        reportView = findViewById(R.id.report);
        notInterestedView = findViewById(R.id.share_not_interested);
        screenshotView = findViewById(R.id.share_screenshot);
        saveView = findViewById(R.id.share_save);

        // Dragging the layout down only dismisses the dialog; unlike the close and cancel views,
        // it does not call onShareCancel().
        dragLayout.setOnDismissListener(() -> dismissDialog());

        // Only the stub matching useFixedWidth is inflated, and this happens before the close,
        // loading and image views are looked up.
        ViewStub viewStub = useFixedWidth ? findViewById(R.id.image_fix_width)
                : findViewById(R.id.image_bounded_by_height_and_width);
        viewStub.inflate();

        closeView = findViewById(R.id.image_close);
        loadingView = findViewById(R.id.loading_view);
        imageView = findViewById(R.id.image);

        closeView.setOnClickListener(this);

        cancelView = findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(this);
    }

    private void dismissDialog() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 79450).isSupported) {
            return;
        }
        dismiss();
    }

    /**
     * Only makes views visible and attaches listeners; it never hides a view, so buttons shown by
     * an earlier call stay shown. Each platform view gets its Platform as a tag for
     * onOptionClicked(), and each option view gets its OptionActionType as a tag for
     * OptionClickListener.
     */
    public void setupOptions() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 79453).isSupported) {
            return;
        }
        if (shareModels != null) {
            for (ShareRequest model : shareModels) {
                Platform type = model.getItem();

                // Platforms other than these four have no button and are skipped.
                View view = null;
                if (type == Platform.QZONE) {
                    view = qzoneView;
                } else if (type == Platform.QQ) {
                    view = qqView;
                } else if (type == Platform.WEIXIN_MOMENT) {
                    view = momentsView;
                } else if (type == Platform.WEIXIN) {
                    view = wechatView;
                }

                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                    // 设置tag
                    view.setTag(type);
                    view.setOnClickListener(v -> onOptionClicked(v));
                }
            }
        }

        if (optionTypes != null) {
            for (OptionAction.OptionActionType type : optionTypes) {
                View optionView = null;
                switch (type) {
                    // Copy URL, like screenshot, appears only when there is no image; save appears
                    // only when there is one.
                    case ACTION_COPY_URL:
                        if (imageUri == null) {
                            optionView = copyUrlView;
                        }
                        break;
                    case ACTION_SAVE:
                        optionView = imageUri != null ? saveView : null;
                        break;
                    case ACTION_REPORT:
                        optionView = reportView;
                        break;
                    // Add and remove share one blacklist view but use a different icon and text.
                    // If both types are listed, the later one sets the icon and text.
                    case ACTION_BLACKLIST:
                        optionView = blacklistView;
                        blacklistIcon.setImageResource(2131231448);
                        blacklistText.setText("加入黑名单");
                        break;
                    case ACTION_NO_INTEREST:
                        optionView = notInterestedView;
                        break;
                    case ACTION_SHARE_SCREENSHOT:
                        optionView = imageUri == null ? screenshotView : null;
                        break;
                    case ACTION_DETACH_BLACKLIST:
                        optionView = blacklistView;
                        blacklistIcon.setImageResource(2131231470);
                        blacklistText.setText("解除黑名单");
                    default:
                        break;
                }

                if (optionView != null) {
                    optionView.setVisibility(View.VISIBLE);
                    optionView.setTag(type);
                    // Each view gets a new listener, all bound to this dialog; the tag read on
                    // click tells them apart.
                    optionView.setOnClickListener(new OptionClickListener(this));
                }
            }
        }
    }

    /**
     * Reports the platform stored as the clicked view's tag, then dismisses the dialog whether or
     * not a callback is set.
     */
    private void onOptionClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, redirect, false, 79448).isSupported) {
            return;
        }
        if (callback != null) {
            callback.onShareResult((Platform) view.getTag());
        }
        this.dismiss();
    }

    /**
     * Describes the execution of onClick(View) for the join points built on each click; it is set
     * once, when the class loads.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, redirect, true, 79449).isSupported) {
            return;
        }
        Factory factory = new Factory("DefaultShareDialog.java", DefaultShareDialog.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.evsaria.android.module.baseshare.ui.DefaultShareDialog", "android.view.View", "v", "", "void"), 295);
    }

    static {
        // Runs at class load, so onClickJoinPoint is ready before any onClick().
        initJoinPoints();
    }

    /**
     * Reached through DialogClickClosure.run() when the aspect runs the closure. Close and cancel
     * both lead to onCancel(). Clicks on any other view do nothing here, because platform and
     * option views have their own listeners.
     */
    static final void handleClick(DefaultShareDialog dialog, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{dialog, v, joinPoint}, null, redirect, true, 79456).isSupported) {
            return;
        }
        if (v == dialog.closeView) {
            dialog.onCancel();
        } else if (v == dialog.cancelView) {
            dialog.onCancel();
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, redirect, false, 79451).isSupported) {
            return;
        }
        // 点击经双击拦截切面分发，再回到 handleClick
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        ViewDoubleClickInterceptAspect aspectOf = ViewDoubleClickInterceptAspect.aspectOf();
        // DialogClickClosure.run() reads this state back in the same order: dialog, view, join
        // point.
        Object[] objArgs = new Object[]{this, v, joinPoint};
        try {
            // Whatever the aspect throws, checked or unchecked, is rethrown unchanged through
            // sneakyThrow().
            aspectOf.aroundViewClick(new DialogClickClosure(objArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Dismisses first, then tells the callback that the share was cancelled, if showShare() has
     * set a callback.
     */
    private void onCancel() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 79454).isSupported) {
            return;
        }
        this.dismiss();
        if (this.callback != null) {
            this.callback.onShareCancel();
        }
    }

    // 不包装地重新抛出切面声明的 Throwable
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw; no value is ever returned.
        throw (T) thrown;
    }

}
