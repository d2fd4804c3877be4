/*
 * Shows a full-screen, bottom-aligned level-up dialog built from a LevelUp bean and log
 * parameters. The constructor reads the level and the pre_page and enter_from values. onCreate
 * inflates the layout, sizes the window, calls initViews and logs a page-enter event. initViews
 * binds the views and listeners, scales the sizes to the screen in adjustSizes, then applies the
 * bean through updateLevelUp. That method picks texts and artwork and registers a one-shot layout
 * listener that sets the illustration's bottom margin. Clicks pass through the double-click aspect
 * and UpgradeTipDialogClick into dismissOnClick, which may open the button scheme, logs the click
 * and dismisses.
 */
package com.ss.android.homed.pm_usercenter.authortask.tipdialog;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.authortask.bean.LevelUp;
import com.evsaria.android.uikit.base.ImpressionHelper;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class UpgradeTipDialog extends Dialog implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Built once in the static initializer and shared by every join point made in onClick.
     */
    private static JoinPoint.StaticPart clickJoinPoint;
    public FrameLayout contentFrame;
    /**
     * 160dp in pixels, set in adjustSizes; added to the tip text height to form the illustration's
     * bottom margin.
     */
    public int bottomOffset;
    public ImageView illustration;
    public TextView tipText;
    /**
     * 16dp in pixels; subtracted on both sides to get the content width and used as the
     * illustration's left and right margins.
     */
    public int horizontalMargin;
    /**
     * Tip text height in pixels: reset to 48dp before each listener registration, then replaced by
     * the measured height when that is positive.
     */
    int tipTextHeight;
    /**
     * pre_page value from the log params, sent as the previous page in both the enter log and the
     * click log.
     */
    private String prepage;
    private int sidePadding;
    private TextView confirmButton;
    private ImageView closeButton;
    private FrameLayout topFrame;
    private LinearLayout buttonContainer;
    private int screenWidth;
    /**
     * Screen width minus both horizontal margins; the base for the illustration height.
     */
    private int contentWidth;
    private int illustrationHeight;
    private LevelUp levelUp;
    private String enterFrom;
    private ILogParams logParams;
    /**
     * Level taken from the bean. It stays 0 while no LevelUp has been given, and it selects the
     * labels, the artwork and the logged level.
     */
    private int userLevel;

    static {
        initJoinPoints();
    }

    // Static join point for the woven onClick execution
    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 51822).isSupported) {
            return;
        }
        Factory factory = new Factory("UpgradeTipDialog.java", UpgradeTipDialog.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.authortask.dialog.UpgradeTipDialog", "android.view.View", "v", "", "void"), 220);
    }

    public UpgradeTipDialog(Context context, LevelUp levelUp, ILogParams logParams) {
        this(context, R.style.auth_task_bottom_pop_dialog, levelUp, logParams);
    }

    private UpgradeTipDialog(Context context, int themeResId, LevelUp levelUp, ILogParams logParams) {
        super(context, themeResId);
        this.levelUp = levelUp;
        // A null levelUp leaves userLevel at 0, so updateLevelUp, called from initViews, returns
        // without touching the views.
        if (levelUp != null) {
            this.userLevel = levelUp.getUserLevel();
        }
        this.logParams = logParams;
        if (this.logParams != null) {
            this.prepage = this.logParams.get("pre_page");
            // enter_from is stored only when non-empty, so an empty value leaves enterFrom null.
            if (!TextUtils.isEmpty(this.logParams.get("enter_from"))) {
                this.enterFrom = this.logParams.get("enter_from");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 51823).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_center_layout_task_level_up_add_integral_dialog);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        Window dialogWindow = this.getWindow();
        // The window fills the screen with its content at the bottom, and setAttributes applies
        // the full width and height.
        dialogWindow.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        dialogWindow.setAttributes(lp);

        initViews();
        // Logs the page enter once per creation, with the level as a string, for example "3", or
        // "0" when no LevelUp was given.
        UserCenterLogHelper.reportEnterPageExtra(this.prepage, this.getPageName(), String.valueOf(this.userLevel), "", null, ImpressionHelper.getImpression(this.getContext()));
    }

    public LevelUp getLevelUp() {
        return this.levelUp;
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 51820).isSupported) {
            return;
        }

        this.topFrame = this.findViewById(R.id.auth_task_level_up_top_frame);
        this.contentFrame = this.findViewById(R.id.auth_task_level_up_content_frame);
        this.buttonContainer = this.findViewById(R.id.auth_task_level_up_button_container);

        this.illustration = this.findViewById(R.id.auth_task_level_up_illustration);
        this.tipText = this.findViewById(R.id.auth_task_level_up_tip_text);
        this.confirmButton = this.findViewById(R.id.auth_task_level_up_ok_button);
        this.closeButton = this.findViewById(R.id.auth_task_level_up_close_button);

        // All five views send their clicks to this dialog, and dismissOnClick decides by identity
        // which of them close it.
        this.buttonContainer.setOnClickListener(this);
        this.topFrame.setOnClickListener(this);
        this.contentFrame.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);

        // Sizes are set first, so the illustration height is in place before updateLevelUp adjusts
        // its margins.
        adjustSizes();
        // Applies the stored LevelUp now that the views exist. A call to updateLevelUp before
        // onCreate only stores the data, because its view null check returns early.
        this.updateLevelUp(levelUp);
    }

    private void adjustSizes() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 51826).isSupported) {
            return;
        }

        this.screenWidth = DimenUtils.getScreenWidth(this.getContext());
        this.horizontalMargin = (int) DimenUtils.dip2Px(this.getContext(), 16.0f);
        // Example on a 1080 px wide screen at density 3: margin 48, so the content width is 1080 -
        // 96 = 984.
        this.contentWidth = screenWidth - this.horizontalMargin * 2;

        // Keeps a 343:284 ratio; for a width of 984 the height is 984 * 284 / 343 = 814.7,
        // truncated to 814.
        this.illustrationHeight = (int) ((float) contentWidth * 284.0f / 343.0f);
        ViewGroup.LayoutParams layoutParams = this.illustration.getLayoutParams();
        // The new height is written into the view's existing params; a view without params keeps
        // its size.
        if (layoutParams != null) {
            layoutParams.height = this.illustrationHeight;
        }

        this.sidePadding = (int) DimenUtils.dip2Px(this.getContext(), 48.0f);
        this.bottomOffset = (int) DimenUtils.dip2Px(this.getContext(), 160.0f);
        // Padding follows a 279:236 ratio of the screen width less 48dp per side; at 1080 px and
        // density 3 that is (1080 - 288) * 236 / 279 = 669.9, truncated to 669.
        int paddingTop = (int) ((float) (this.screenWidth - sidePadding * 2) * 236.0f / 279.0f);

        buttonContainer.setPadding(buttonContainer.getPaddingLeft(), paddingTop,
                buttonContainer.getPaddingRight(), buttonContainer.getPaddingBottom());
    }

    public void updateLevelUp(LevelUp levelUp) {
        if (PatchProxy.proxy(new Object[]{levelUp}, this, quickRedirect, false, 51827).isSupported) {
            return;
        }

        // A null argument changes nothing and keeps the previous LevelUp.
        if (levelUp == null) {
            return;
        }

        this.levelUp = levelUp;
        this.userLevel = levelUp.getUserLevel();

        // Until initViews has bound the views, only the data is stored; initViews applies it
        // later.
        if (contentFrame == null || buttonContainer == null ||
                confirmButton == null || closeButton == null ||
                tipText == null || illustration == null) {
            return;
        }

        // Level 2 shows one fixed label and hides the close button, which still keeps its layout
        // space as INVISIBLE. Every other level shows another label with the close button visible.
        if (userLevel == 2) {
            this.confirmButton.setText("我知道了");
            this.closeButton.setVisibility(View.INVISIBLE);
        } else {
            this.confirmButton.setText("领取奖品");
            this.closeButton.setVisibility(View.VISIBLE);
        }
        // A non-empty label from the bean overrides the default for the level.
        if (levelUp != null && !TextUtils.isEmpty(levelUp.getButtonLabel())) {
            this.confirmButton.setText(levelUp.getButtonLabel());
        }
        if (levelUp != null && !TextUtils.isEmpty(levelUp.getLevelUpTip())) {
            String content = levelUp.getLevelUpTip();
            if (!TextUtils.isEmpty(content)) {
                // Braces mark bold spans, so "Reached {Lv3}" becomes "Reached
                // <strong>Lv3</strong>" before Html.fromHtml renders it. An empty tip leaves the
                // previous text.
                content = content.replace("{", "<strong>");
                content = content.replace("}", "</strong>");
                this.tipText.setText(Html.fromHtml(content));
            }
        }

        // -1 stands for levels outside 2 to 5. Only a matched resource id, which is positive, is
        // applied, so other levels keep the current image.
        int illustrationId = -1;
        if (this.userLevel == 2) {
            illustrationId = R.drawable.auth_task_level_up_lv2;
        } else if (this.userLevel == 3) {
            illustrationId = R.drawable.auth_task_level_up_lv3;
        } else if (this.userLevel == 4) {
            illustrationId = R.drawable.auth_task_level_up_lv4;
        } else if (this.userLevel == 5) {
            illustrationId = R.drawable.auth_task_level_up_lv5;
        }

        if (illustrationId > 0) {
            this.illustration.setImageDrawable(this.getContext().getResources().getDrawable(illustrationId));
        }

        // Registered after every update that reaches the views, so the tip text is measured again
        // for each new content.
        addLayoutListener();
    }

    // Once the tip text is laid out, shift the illustration up by its height
    private void addLayoutListener() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 51824).isSupported) {
            return;
        }

        // 48dp fallback for when the tip text has no height yet; at density 3 the margin is then
        // 480 + 144 = 624 px.
        this.tipTextHeight = (int) DimenUtils.dip2Px(this.getContext(), 48.0f);
        this.tipText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 51818).isSupported) {
                    return;
                }

                if (tipText.getHeight() > 0) {
                    tipTextHeight = tipText.getHeight();
                }
                // Removed on its first callback, so the margin is computed once per registration.
                tipText.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                // This cast requires the illustration's parent to be a FrameLayout.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)illustration.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.setMargins(horizontalMargin, 0, horizontalMargin, bottomOffset + tipTextHeight);
                }
                // Triggers a new layout pass on the content frame so the changed margin takes
                // effect.
                contentFrame.requestLayout();
            }
        });
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 51825).isSupported) {
                return;
            }

            // Join point for this onClick execution, with the dialog as this and target and the
            // view as its argument.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            // State order dialog, view, join point; UpgradeTipDialogClick.run reads the entries by
            // these indices.
            ProceedingJoinPoint proceedingJoinPoint = (new UpgradeTipDialogClick(new Object[]{this, v, joinPoint})).linkClosureAndJoinPoint(69648);
            // dismissOnClick runs only if this around advice proceeds into the closure.
            aspect.aroundViewClick(proceedingJoinPoint);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Called from UpgradeTipDialogClick.run; it compares the clicked view against the stored views
     * by identity.
     */
    static final void dismissOnClick(UpgradeTipDialog dialog, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{dialog, view, joinPoint}, null, quickRedirect, true, 51821).isSupported) {
            return;
        }

        if (view == dialog.confirmButton) {
            // The scheme is opened only when it is non-empty, and the click log and dismissal
            // happen either way.
            if (dialog.levelUp != null
                    && !TextUtils.isEmpty(dialog.levelUp.getButtonScheme())) {
                UserCenterManager.getInstance().openSchema(dialog.getContext(), Uri.parse(dialog.levelUp.getButtonScheme()));
            }
            // Confirm click log carrying the level and the btn_confirm element name, sent before
            // the dialog is dismissed.
            UserCenterLogHelper.reportClickFull(dialog.prepage, dialog.getPageName(), String.valueOf(dialog.userLevel), "",
                    "btn_confirm", "", "", "", ImpressionHelper.getImpression(dialog.getContext()));
            dialog.dismiss();
        } else if (view == dialog.closeButton || view == dialog.topFrame || view == dialog.contentFrame) {
            // Clicks on the button container are consumed without dismissing
            dialog.dismiss();
        }
    }

    /**
     * Page name shared by the enter log in onCreate and the confirm click log.
     */
    private String getPageName() {
        return "page_level_upgrade";
    }

    /**
     * The erased cast lets any throwable, checked or not, leave onClick unchanged; the method
     * never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
