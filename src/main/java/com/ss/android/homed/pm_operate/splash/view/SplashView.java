/*
 * Shows one splash ad and ends it after a countdown or when the user taps skip or the open-app
 * area. The constructor inflates and binds the views, then loads the cover: a cached bitmap is
 * shown at once, otherwise it is loaded off the main thread and posted back. showBitmap reveals
 * the controls, reports the show and starts a CountDownTimer whose ticks update the skip label and
 * whose finish calls finishSplash. The flags shown, finished and callbackPending link these steps:
 * the timer runs only between show and finish, the end report is sent once, and onSplashFinish is
 * delivered at most once. The host's onPause and onResume cancel the timer and restart it from the
 * remaining countdownMillis, while onDestroy finishes without notifying.
 */
package com.ss.android.homed.pm_operate.splash.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.android.homed.decoration.R;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.utils.DensityUtils;
import com.ss.android.agilelogger.ALog;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pi_basemodel.splash.SplashChildActions;
import com.ss.android.homed.pi_basemodel.splash.SplashStateListener;
import com.ss.android.homed.pi_basemodel.splash.SplashViewCallback;
import com.ss.android.homed.pm_operate.OperateService;
import com.ss.android.homed.pm_operate.splash.SplashImageLoader;
import com.ss.android.homed.pm_operate.splash.SplashLogger;
import com.ss.android.homed.pm_operate.splash.SplashTracker;
import com.ss.android.homed.pm_operate.splash.bean.SplashAd;
import com.evsaria.android.uikit.base.InteractionHelper;
import com.evsaria.android.utils.ThreadUtils2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Serves as the click listener for its own child views and as the SplashViewCallback that a host
 * drives through the lifecycle methods below.
 */
public class SplashView extends ConstraintLayout implements View.OnClickListener, SplashViewCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Join-point description of onClick, built once in the static initializer and reused for every
     * click.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    private Bitmap cachedBitmap;
    /**
     * True until onSplashFinish has been delivered, so the finish callback is sent at most once
     * even when finishSplash runs several times.
     */
    private volatile boolean callbackPending;
    private ConstraintLayout controlLayout;
    private CountDownTimer countDownTimer;
    /**
     * Remaining countdown in milliseconds. It starts at the ad duration and is lowered on each
     * tick, so a restarted timer continues from what is left.
     */
    public long countdownMillis;
    private boolean cold;
    private ImageView coverImage;
    /**
     * Set by the first finishSplash call and never cleared. After that, startCountDown does
     * nothing and the end report is not sent again.
     */
    private volatile boolean finished;
    private TextView adLabel;
    public Handler mainHandler;
    public SplashBlingRoundLayout openAppArea;
    private TextView openAppText;
    private boolean openAreaClicked;
    /**
     * Read by finishSplash to report whether the open-app area ended the splash, so it must be set
     * before finishSplash runs.
     */
    private volatile boolean openAreaTapped;
    private long showTimeMillis;
    /**
     * Set once the cover bitmap is on screen. startCountDown refuses to run before that, and the
     * end report uses this flag to choose between real values and -1.
     */
    private boolean shown;
    public TextView skipText;
    public SplashAd splashAd;
    private final int stateOne;
    private final int stateTwo;
    private SplashChildActions.OnChildViewClickListener childClickListener;
    private SplashStateListener viewStateListener;
    private SplashLogger logger;
    /**
     * Plays the open-area animation and resets its stroke to zero; it is posted to the view's
     * queue after the cover is shown.
     */
    final Runnable blingResetTask;

    static {
        initJoinPoints();
    }

    @Override
    public void onDestroy() {
        // Ends the splash without calling the listener; the end report is still sent if this is
        // the first finish.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51342).isSupported) {
            finishSplash(false);
        }
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51352).isSupported) {
            // Restarts the countdown from the remaining countdownMillis. It does nothing until the
            // cover has been shown, or once the splash has finished.
            startCountDown();
        }
    }

    @Override
    public void onPause() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51355).isSupported) {
            // Stops the timer, while countdownMillis keeps the last ticked remainder for a later
            // onResume.
            cancelCountDown();
        }
    }

    @Override
    public View getView() {
        return this;
    }

    private static void initJoinPoints() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 51343).isSupported) {
            // Describes the public void onClick(View v) method once per class load; each click
            // builds its join point from this static part.
            Factory factory = new Factory("SplashView.java", SplashView.class);
            onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_operate.splash.view.SplashView", "android.view.View", "v", "", "void"), 280);
        }
    }

    public SplashView(Context context, SplashAd splashAd, Bitmap bitmap, SplashStateListener splashViewCallback, SplashChildActions.OnChildViewClickListener splashChildActions, SplashLogger splashLogger) {
        super(context);
        this.stateOne = 1;
        this.stateTwo = 2;
        // Default countdown length. It is replaced a few lines below by the ad's own duration, so
        // splashAd must not be null.
        this.countdownMillis = 3000;
        this.callbackPending = true;
        // Handler on the main looper, used by background image loading and by timer ticks to post
        // their view updates.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.blingResetTask = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51336).isSupported) {
                    SplashView.this.openAppArea.playAnimator();
                    SplashView.this.openAppArea.setStrokeStyle(0.0f, 0);
                }
            }
        };
        this.cold = false;
        this.splashAd = splashAd;
        // Held only until loadCoverImage runs, which takes the bitmap and clears this field.
        this.cachedBitmap = bitmap;
        this.countdownMillis = splashAd.getDuration();
        this.viewStateListener = splashViewCallback;
        this.childClickListener = splashChildActions;
        this.logger = splashLogger;
        // The listener fields are assigned before this call because binding starts the cover. With
        // a cached bitmap, the view is shown, onSplashShow is called and the countdown starts
        // before the constructor returns.
        setupViews();
    }

    private void setupViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51345).isSupported) {
            LayoutInflater.from(getContext()).inflate(R.layout.view_splash, this, true);
            bindViews();
            bindOpenAppText();
        }
    }

    private void bindViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51350).isSupported) {
            this.coverImage = (ImageView) findViewById(R.id.image_cover);
            this.adLabel = (TextView) findViewById(R.id.text_ad);
            this.skipText = (TextView) findViewById(R.id.text_skip);
            this.controlLayout = (ConstraintLayout) findViewById(R.id.layout_control);
            this.openAppText = (TextView) findViewById(R.id.splash_open_app_text);
            this.openAppArea = (SplashBlingRoundLayout) findViewById(R.id.splash_open_app_area);
            // All three clickable children route to this view's onClick, and handleClick tells
            // them apart by identity.
            ImageView imageView = this.coverImage;
            if (imageView != null) {
                imageView.setOnClickListener(this);
            }
            TextView textView = this.skipText;
            if (textView != null) {
                textView.setOnClickListener(this);
            }
            SplashBlingRoundLayout splashBlingRoundLayout = this.openAppArea;
            if (splashBlingRoundLayout != null) {
                // Both bling colors are the same dark color, and the corner radius of 100dp is
                // converted to pixels for the current screen density.
                splashBlingRoundLayout.setBlingColors(Color.parseColor("#222222"), Color.parseColor("#222222"));
                this.openAppArea.setCornerRadius(DensityUtils.dp2px(getContext(), 100.0f));
                this.openAppArea.setAnimatorStyle(1);
                this.openAppArea.setBlingDrawable(getContext().getResources().getDrawable(R.drawable.splash_ad_bg_bling_bling_light));
                this.openAppArea.setOnClickListener(this);
            }
        }
    }

    private void bindOpenAppText() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51341).isSupported) {
            // Loading of the cover image starts first; whether the open-app text is visible does
            // not depend on whether the image loads.
            loadCoverImage();
            TextView textView = this.openAppText;
            if (textView != null) {
                SplashAd splashAd = this.splashAd;
                // The open-app prompt is shown only when there is an ad with a non-empty URI to
                // open; a null ad or a null or empty URI hides it.
                if (splashAd == null || TextUtils.isEmpty(splashAd.getUri())) {
                    this.openAppText.setVisibility(View.GONE);
                } else {
                    this.openAppText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void loadCoverImage() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51348).isSupported) {
            final Bitmap bitmap = this.cachedBitmap;
            // Clearing the field consumes the cached bitmap once, so a later call would always
            // load from the ad.
            this.cachedBitmap = null;
            if (bitmap != null) {
                // With a cached bitmap, the cover is shown synchronously on the calling thread.
                showBitmap(bitmap);
            } else {
                // Without one, the bitmap is loaded on a background thread and the outcome is
                // posted back through mainHandler, because views must be updated on the main
                // thread.
                ThreadUtils2.getInstance().execute(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51335).isSupported) {
                            Bitmap loaded;
                            try {
                                loaded = SplashImageLoader.loadBitmap(SplashView.this.splashAd);
                            } catch (Error e) {
                                e.printStackTrace();
                                loaded = null;
                            }
                            if (loaded != null) {
                                Bitmap result = loaded;
                                SplashView.this.mainHandler.post(new Runnable() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void run() {
                                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51333).isSupported) {
                                            SplashView.this.showBitmap(result);
                                        }
                                    }
                                });
                            } else {
                                SplashView.this.mainHandler.post(new Runnable() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void run() {
                                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51334).isSupported) {
                                            ALog.w("splashinfo", "splashview bitmap为空 直接结束");
                                            // A missing image ends the splash at once and notifies
                                            // the listener before anything was shown, so the end
                                            // report carries -1 for both values.
                                            SplashView.this.finishSplash(true);
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
            }
        }
    }

    private void showBitmap(Bitmap bitmap) {
        if (!PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 51349).isSupported) {
            this.coverImage.setImageBitmap(bitmap);
            this.controlLayout.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the label's space in the layout when the ad has no label.
            this.adLabel.setVisibility(this.splashAd.isShowAdLabel() ? View.VISIBLE : View.INVISIBLE);
            TextView textView = this.skipText;
            StringBuilder sb = new StringBuilder();
            sb.append("跳过");
            // The first label uses whole seconds of the duration, so 3000 ms shows 3; later ticks
            // recompute it from the remaining time.
            sb.append(this.splashAd.getDuration() / 1000);
            textView.setText(sb.toString());
            this.skipText.setVisibility(View.VISIBLE);
            this.showTimeMillis = System.currentTimeMillis();
            this.openAppArea.setVisibility(View.VISIBLE);
            // Must be set before startCountDown, which returns early while it is false.
            this.shown = true;
            startCountDown();
            SplashStateListener splashViewCallback = this.viewStateListener;
            if (splashViewCallback != null) {
                splashViewCallback.onSplashShow();
            }
            if (this.splashAd != null) {
                // The show report and the tracker entry use the activity id, and the page-enter
                // log also adds the URI and a fixed extra-params value.
                OperateService.getInstance().reportSplashShow(this.splashAd.getActivityId());
                SplashTracker.recordShow(this.splashAd.getActivityId());
                if (this.logger != null) {
                    ILogParams create = LogParams.create();
                    create.put("activity_id", this.splashAd.getActivityId()).setUri(this.splashAd.getUri()).eventEnterPage().put("ad_extra_params", "be_null");
                    this.logger.log(create, null);
                }
            }
            // Posted to the view's message queue, so the animation runs on a later main-thread
            // turn after this method returns.
            post(this.blingResetTask);
        }
    }

    private void cancelCountDown() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51353).isSupported) {
            CountDownTimer timer = this.countDownTimer;
            // The field is cleared before cancelling, so repeated calls do nothing further and
            // startCountDown sees no timer.
            this.countDownTimer = null;
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    private void startCountDown() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51356).isSupported) {
            // Prevents the timer from running before the cover is shown, for example when onResume
            // comes first, or after the splash has finished.
            if (this.shown && !this.finished) {
                // Any running timer is cancelled first, so two timers never tick at the same time.
                cancelCountDown();
                InteractionHelper.record(getContext());
                long millis = this.countdownMillis;
                // Ticks every 500 ms, or once over the whole remainder when that is shorter; for
                // example, 300 ms left gives a single 300 ms interval.
                this.countDownTimer = new CountDownTimer(millis, millis > 500 ? 500 : millis) {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onTick(final long millisUntilFinished) {
                        if (!PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 51339).isSupported) {
                            // Stores the remainder, so a pause and resume restarts from here
                            // instead of from the full duration.
                            SplashView.this.countdownMillis = millisUntilFinished;
                            SplashView.this.mainHandler.post(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51337).isSupported) {
                                        TextView textView = SplashView.this.skipText;
                                        StringBuilder sb = new StringBuilder();
                                        sb.append("跳过");
                                        // Shows integer seconds plus one: 2400 ms shows 3, 900 ms
                                        // shows 1, and exactly 2000 ms shows 3.
                                        sb.append((millisUntilFinished / 1000) + 1);
                                        textView.setText(sb.toString());
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51338).isSupported) {
                            // When the timer runs out, the splash ends and the listener is
                            // notified.
                            SplashView.this.finishSplash(true);
                        }
                    }
                };
                this.countDownTimer.start();
            }
        }
    }

    private void finishSplash(boolean notifyListener) {
        if (!PatchProxy.proxy(new Object[]{new Byte(notifyListener ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 51354).isSupported) {
            // Only the first finish sends the end report. Before the cover is shown both values
            // are -1; after that they are the activity id, and 1 or 0 depending on whether the
            // open area was tapped.
            if (!this.finished) {
                OperateService.getInstance().reportSplashEnd(this.shown ? this.splashAd.getActivityId() : "-1", this.shown ? this.openAreaTapped ? "1" : "0" : "-1");
            }
            this.finished = true;
            // The finish callback fires at most once. If no listener is set yet, callbackPending
            // stays true so that setOnViewStateChangeListener can deliver it later.
            if (notifyListener && this.callbackPending) {
                SplashStateListener splashViewCallback = this.viewStateListener;
                if (splashViewCallback != null) {
                    this.callbackPending = false;
                    splashViewCallback.onSplashFinish();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 51346).isSupported) {
                // Packs this view, the clicked view and the join point in the order handleClick
                // takes them, then hands the closure to the interceptor's around advice.
                JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
                ViewDoubleClickInterceptAspect interceptor = ViewDoubleClickInterceptAspect.aspectOf();
                Object[] objArr = new Object[3];
                objArr[0] = this;
                objArr[1] = view;
                objArr[2] = joinPoint;
                interceptor.aroundViewClick(new OnClickClosure(objArr).linkClosureAndJoinPoint(69648));
            }
        } catch (Throwable th) {
            // Any throwable from the interceptor is rethrown unwrapped, because onClick cannot
            // declare checked exceptions.
            throw rethrowUnchecked(th);
        }
    }

    // Body of onClick, run by the double-click interceptor.
    static final void handleClick(SplashView view, View clickedView, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{view, clickedView, joinPoint}, null, changeQuickRedirect, true, 51357).isSupported) {
            // Each handled tap is recorded as user interaction, whichever child was hit.
            InteractionHelper.record(view.getContext());
            // Children are told apart by reference, compared against the fields set in bindViews.
            if (clickedView == view.skipText) {
                SplashChildActions.OnChildViewClickListener listener = view.childClickListener;
                if (listener != null) {
                    // The listener is told of the skip with code 1 before the splash is finished.
                    listener.onChildViewClick(clickedView, 1);
                }
                // The timer is cancelled before finishing, so no later tick or onFinish runs after
                // the skip.
                view.cancelCountDown();
                view.finishSplash(true);
                if (view.logger != null) {
                    ILogParams params = LogParams.create();
                    params.eventClickEvent().put("activity_id", view.splashAd.getActivityId()).put("uri", view.splashAd.getUri())
                            .put("ad_extra_params", "be_null").setControlsName("btn_skip");
                    view.logger.log(params, null);
                }
            } else if (clickedView == view.openAppArea) {
                // Both flags are set before finishSplash, so the end report records the tap as 1.
                view.openAreaTapped = true;
                view.openAreaClicked = true;
                view.cancelCountDown();
                view.finishSplash(true);
                SplashChildActions.OnChildViewClickListener listener = view.childClickListener;
                if (listener != null) {
                    // Code 2 marks the open-app tap and is sent after the splash has finished.
                    listener.onChildViewClick(clickedView, 2);
                }
                SplashAd splashAd = view.splashAd;
                if (splashAd != null) {
                    String uri = splashAd.getUri();
                    // The URI is opened only when it is present, tagged as entered from the splash
                    // click; the click log is written either way.
                    LogParams enterParams = LogParams.create("enter_from", "click_open_screen");
                    if (uri != null) {
                        OperateService.getInstance().openUri(view.getContext(), Uri.parse(uri), enterParams);
                    }
                    if (view.logger != null) {
                        ILogParams params = LogParams.create();
                        params.eventClickEvent().put("activity_id", view.splashAd.getActivityId()).put("uri", view.splashAd.getUri())
                                .put("ad_extra_params", "be_null").setControlsName("btn_jump");
                        view.logger.log(params, null);
                    }
                }
            } else if (clickedView == view.coverImage) {
                // Taps on the cover image are only logged and do not end the splash.
                ALog.w("splashinfo", "splashview 点击图片");
            }
        }
    }

    public void setOnChildViewClickListener(SplashChildActions.OnChildViewClickListener onChildViewClickListener) {
        this.childClickListener = onChildViewClickListener;
    }

    public void setOnViewStateChangeListener(SplashStateListener splashViewCallback) {
        if (!PatchProxy.proxy(new Object[]{splashViewCallback}, this, changeQuickRedirect, false, 51347).isSupported) {
            // A listener set after the splash has already finished receives the finish callback
            // right away, unless the callback was already delivered.
            this.viewStateListener = splashViewCallback;
            if (this.finished) {
                finishSplash(true);
            }
        }
    }

    public void setIsCold(boolean cold) {
        this.cold = cold;
    }

    public boolean isOpenAreaClicked() {
        // True once the open-app area has been tapped; it is never reset.
        return this.openAreaClicked;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged,
        // while callers can still write throw rethrowUnchecked(...) to satisfy the compiler.
        throw (T) thrown;
    }
}
