/*
 * Shows an activity card as a full-screen dialog that the back key cannot close. onCreate binds
 * the image and card views. onStart configures the window, fills the card layout and starts
 * loading the background image through Fresco. When the image arrives, the listener sizes the
 * image view to the image's ratio and then places the card against it once layout settles. Clicks
 * on the primary or secondary view pass through a double-click aspect into handleClick, which
 * reports the action and closes the dialog. Nearly every method first asks PatchProxy and returns
 * early when the call is reported as supported, and any failure while showing or loading closes
 * the dialog.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pi_basemodel.c.ActivityCardInfo;
import com.ss.android.homed.pm_usercenter.R;
import com.evsaria.android.uikit.image.FixSimpleDraweeView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BusinessDiscountActivityDialog extends Dialog implements View.OnClickListener {

    public interface OnCardActionListener {
        void onPrimaryAction(ActivityCardInfo card);
        void onSecondaryAction(ActivityCardInfo card);
    }

    public interface OnCardShowListener {
        void onCardShown(ActivityCardInfo card);
    }

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Assigned in onCreate, so it is null until the dialog has been created; the image listener
     * and the layout callbacks read it later.
     */
    public FixSimpleDraweeView cardImage;
    private DiscountActivityCardLayout cardLayout;
    /**
     * Card given at construction; onStart binds it to the card layout, and it is handed back
     * unchanged to both listeners.
     */
    private ActivityCardInfo cardData;
    private OnCardActionListener actionListener;
    private OnCardShowListener showListener;

    /**
     * Either listener may be null: onStart skips a null show listener, and with a null action
     * listener a click only closes the dialog.
     */
    public BusinessDiscountActivityDialog(Context context, ActivityCardInfo card, OnCardActionListener actionListener, OnCardShowListener showListener) {
        super(context);
        this.cardData = card;
        this.actionListener = actionListener;
        this.showListener = showListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 63590).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(2131493111);
        cardImage = ((FixSimpleDraweeView) findViewById(R.id.card_image));
        cardLayout = findViewById(R.id.card_layout);
        ImageView primary = findViewById(R.id.primary);
        View secondary = findViewById(R.id.secondary);
        // Both views share this dialog as click handler; handleClick tells them apart by view id.
        primary.setOnClickListener(this);
        secondary.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 63592).isSupported) {
            return;
        }
        super.onStart();
        // Every step below runs inside one catch-all, so a failure while setting up the window,
        // binding the card or building the image request dismisses the dialog instead of
        // propagating.
        try {
            Window window = getWindow();
            if (window != null) {
                // A transparent window background, plus on Lollipop and later a transparent status
                // bar drawn by the window, lets the layout's own background fill the screen; a
                // failure in the status bar part dismisses the dialog, but setup still continues.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.setStatusBarColor(Color.TRANSPARENT);
                    }
                } catch (Throwable throwable) {
                    dismiss();
                    throwable.printStackTrace();
                }
                DisplayMetrics dm = new DisplayMetrics();
                window.getWindowManager().getDefaultDisplay().getMetrics(dm);
                WindowManager.LayoutParams params = window.getAttributes();
                // Centred and matching the parent in both directions, the window covers the whole
                // screen.
                params.gravity = Gravity.CENTER;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            }
            // Back presses and outside touches do not close it; it closes through the click
            // handler, a failure, or an explicit dismiss call.
            setCancelable(false);
            cardLayout.setCardData(cardData);

            PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
            controllerBuilder.setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, final Animatable animatable) {
                    if (PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, patchRedirect, false, 63585).isSupported) {
                        return;
                    }
                    // The dimensions are captured here, and the sizing is posted to the image
                    // view's message queue so it runs later on the UI thread.
                    final int width = imageInfo.getWidth();
                    final int height = imageInfo.getHeight();
                    cardImage.post(new Runnable() {
                        @Override
                        public void run() {
                            applyImageSize(width, height);
                        }
                    });
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    if (PatchProxy.proxy(new Object[]{id, throwable}, this, patchRedirect, false, 63584).isSupported) {
                        return;
                    }
                    // A failed final image leaves nothing to show, so the dialog closes.
                    dismiss();
                }

                private void applyImageSize(int width, int height) {
                    if (PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height)}, this, patchRedirect, false, 63583).isSupported) {
                        return;
                    }
                    adjustImageHeight(width, height);
                }

                @Override
                public void onIntermediateImageFailed(String id, Throwable throwable) {
                    if (PatchProxy.proxy(new Object[]{id, throwable}, this, patchRedirect, false, 63586).isSupported) {
                        return;
                    }
                    // A failed intermediate image also closes the dialog at once.
                    dismiss();
                }
            });
            // setOldController lets Fresco reuse the view's current controller; the listener above
            // receives the load result.
            AbstractDraweeController controller = controllerBuilder
                    .setImageRequest(ImageRequest.fromUri(cardData.getBackGroundImage())).setOldController(cardImage.getController())
                    .build();
            cardImage.setController(controller);
            // The shown callback fires as soon as the request is set, before the image has loaded.
            if (showListener != null) {
                showListener.onCardShown(cardData);
            }
        } catch (Throwable throwable) {
            dismiss();
            throwable.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 63599).isSupported) {
            return;
        }
        // Exceptions from the base dismiss are dropped, so the many error paths can call dismiss
        // freely, even more than once.
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    // Scales the image view's height to keep the loaded image's aspect ratio
    private void adjustImageHeight(int imageWidth, int imageHeight) {
        if (PatchProxy.proxy(new Object[]{new Integer(imageWidth), new Integer(imageHeight)}, this, patchRedirect, false, 63597).isSupported) {
            return;
        }
        // The one-shot layout listener is registered before the height changes, so the layout pass
        // caused by setLayoutParams calls postLayoutCard; it then removes itself, so later layouts
        // do not move the card again.
        cardImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 63587).isSupported) {
                    return;
                }
                postLayoutCard();
                cardImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // The height keeps the image's ratio at the view's current width; the int product is
        // turned into a float before the division. Example: an 800x600 image in a 1080 px wide
        // view gives 600 * 1080 / 800 = 810 px.
        int newHeight = (int) (imageHeight * cardImage.getWidth() * 1.0f / imageWidth);
        ViewGroup.LayoutParams layoutParams = cardImage.getLayoutParams();
        layoutParams.height = newHeight;
        cardImage.setLayoutParams(layoutParams);
    }

    private void postLayoutCard() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 63593).isSupported) {
            return;
        }
        // Posting runs layoutCard after the current layout callback has returned, so it reads the
        // image bounds from outside that callback.
        cardLayout.post(new Runnable() {
            @Override
            public void run() {
                layoutCard();
            }
        });
    }

    private void layoutCard() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 63598).isSupported) {
            return;
        }
        layoutCardBelowImage(cardImage);
    }

    private void layoutCardBelowImage(View anchor) {
        if (PatchProxy.proxy(new Object[]{anchor}, this, patchRedirect, false, 63591).isSupported) {
            return;
        }
        // The card layout is resized first, and only then is its bottom margin set.
        cardLayout.resizeLayout();
        // refHeight is 0.337 of the anchor's laid-out height.
        float refHeight = (anchor.getBottom() - anchor.getTop()) * 0.337f;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cardLayout.getLayoutParams();
        // Bottom margin is derived from proportions of the anchor image's height
        layoutParams.bottomMargin = (int) ((int) ((refHeight - DimenUtils.dip2Px(getContext(), 86.0f)) / 2) + (anchor.getBottom() - anchor.getTop()) * 0.147f);
        cardLayout.setLayoutParams(layoutParams);
        // The card becomes visible only after its margin has been placed.
        cardLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The click is wrapped, together with this dialog, the view and a join point built from the
     * static clickJoinPoint, and handed to the aspect's aroundViewClick; DialogClickClosure.run
     * calls handleClick with those three values. Any Throwable from the aspect is rethrown
     * unchanged.
     */
    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 63595).isSupported) {
                return;
            }
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new DialogClickClosure(new Object[]{this, v, Factory.makeJP(clickJoinPoint, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable, checked or not, without wrapping or declaring it, because the cast
     * to T is erased at runtime; the RuntimeException return type only lets callers write throw
     * rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Static, so the closure can call it with the dialog passed in explicitly. Each listener
     * callback runs only for its matching view id. The dialog is dismissed afterwards in every
     * case, also when no listener is set or the callback throws an Exception.
     */
    static final void handleClick(BusinessDiscountActivityDialog dialog, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{dialog, v, joinPoint}, null, patchRedirect, true, 63594).isSupported) {
            return;
        }
        try {
            if (dialog.actionListener != null) {
                if (v.getId() == R.id.primary) {
                    dialog.actionListener.onPrimaryAction(dialog.cardData);
                } else if (v.getId() == R.id.secondary) {
                    dialog.actionListener.onSecondaryAction(dialog.cardData);
                }
            }
            dialog.dismiss();
        } catch (Exception e) {
            dialog.dismiss();
        }
    }

    static {
        // Builds the click join point when the class loads, before any onClick can use it.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 63589).isSupported) {
            return;
        }
        Factory factory = new Factory("BusinessDiscountActivityDialog.java", BusinessDiscountActivityDialog.class);
        // Describes onClick as a public method-execution join point that takes one View and
        // returns void; onClick joins it with the dialog and view on each click.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.BusinessDiscountActivityDialog", "android.view.View", "v", "", "void"), 190);
    }

    /**
     * Declared without an initializer, so it keeps the value the static block above assigned; an
     * initializer here would run after that block, in textual order, and overwrite it.
     */
    private static JoinPoint.StaticPart clickJoinPoint;
}
