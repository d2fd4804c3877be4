/*
 * A dialog fragment that shows an author's avatar, name and guide text, with a close button and a
 * follow button. newInstance puts the values into the arguments bundle and sets the listener.
 * onCreateDialog inflates the layout, builds the window, binds the views and their click
 * listeners, and reads the arguments back into fields. onResume then sizes the window and fills
 * the views. The two click listeners read ruleId, listener and dismissOnConfirm directly and clear
 * shown, which show() sets.
 */
package com.evsaria.android.uikit.view;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evsaria.android.uikit.R;

public class FollowDialog extends DialogFragment {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Bundle keys for the rule id and lastSecond. The other arguments use string literals that
     * must match between newInstance and readArguments.
     */
    public static String ruleIdKey = "rule_id";
    private static String lastSecondKey = "last_second";
    private ImageView closeView;
    private TextView guideView;
    private TextView confirmView;
    private SimpleDraweeView avatarView;
    private TextView nameView;
    private int dialogWidth;
    private int dialogHeight;
    private String avatar;
    private String userName;
    private String guideWord;
    private String lastSecond;
    public String ruleId;
    /**
     * Read by the confirm listener: when true, a confirm click dismisses the dialog and clears
     * shown.
     */
    public boolean dismissOnConfirm = true;
    /**
     * Set by show() and cleared only by the click listeners, not by other ways the dialog may go
     * away.
     */
    public boolean shown;
    public interface Listener {

        void onConfirm(String ruleId);

        void onClose(String ruleId);
    }

    /**
     * The listener is kept only in a field, not in the bundle. A fragment recreated from its
     * arguments therefore has no listener until setListener is called again.
     */
    public static FollowDialog newInstance(String ruleId, String lastSecond, String guideWord, String avatar, String name, Listener listener) {
        PatchProxyResult fix = PatchProxy.proxy(new Object[]{ruleId, lastSecond, guideWord, avatar, name, listener}, null, patchRedirect, true, 80655);
        if (fix.isSupported) {
            return (FollowDialog) fix.result;
        }

        FollowDialog dialog = new FollowDialog();
        Bundle bundle = new Bundle();
        bundle.putString("avatar", avatar);
        bundle.putString("name", name);
        bundle.putString("guideWord", guideWord);
        bundle.putString(lastSecondKey, lastSecond);
        bundle.putString(ruleIdKey, ruleId);
        dialog.setListener(listener);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Returns this so calls can be chained.
     */
    public FollowDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public Listener listener;
    private Dialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PatchProxyResult fix = PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 80661);
        if (fix.isSupported) {
            return (Dialog) fix.result;
        }

        // Inflated without a parent. The window size comes from the two dimension resources,
        // applied in onResume.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_follow_dialog, null, false);
        dialogWidth = getResources().getDimensionPixelOffset(R.dimen.follow_dialog_width);
        dialogHeight = getResources().getDimensionPixelOffset(R.dimen.follow_dialog_height);
        // Order matters: initWindow creates the Dialog returned below, and bindViews must set the
        // view fields before fillViews uses them in onResume.
        initWindow(rootView);
        bindViews(rootView);
        readArguments();
        // Returns the Dialog built in initWindow, not one from super.
        return dialog;
    }

    @Override
    public void onResume() {
        PatchProxyResult fix = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 80657);
        if (fix.isSupported) {
            return;
        }
        super.onResume();
        // Runs after super.onResume on every resume. It reapplies the pixel sizes read in
        // onCreateDialog, then refreshes the views from the argument fields.
        getDialog().getWindow().setLayout(dialogWidth, dialogHeight);
        fillViews();
    }

    @Override
    public void onStop() {
        PatchProxyResult fix = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 80653);
        if (fix.isSupported) {
            return;
        }
        super.onStop();
    }

    private void initWindow(View rootView) {
        PatchProxyResult fix = PatchProxy.proxy(new Object[]{rootView}, this, patchRedirect, false, 80658);
        if (fix.isSupported) {
            return;
        }
        dialog = new Dialog(getActivity(), R.style.follow_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        // Touches outside the window do not cancel the dialog.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Centres the window; the width and height are set later in onResume.
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    private void bindViews(View rootView) {
        PatchProxyResult fix = PatchProxy.proxy(new Object[]{rootView}, this, patchRedirect, false, 80654);
        if (fix.isSupported) {
            return;
        }
        avatarView = rootView.findViewById(R.id.author_avatar);
        nameView = rootView.findViewById(R.id.author_name);
        closeView = rootView.findViewById(R.id.close_btn);
        closeView.setOnClickListener(new FollowDialog$1(this));
        guideView = rootView.findViewById(R.id.guide_word);
        confirmView = rootView.findViewById(R.id.follow_btn);
        confirmView.setOnClickListener(new FollowDialog$2(this));
    }

    private void readArguments() {
        PatchProxyResult fix = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 80659);
        if (fix.isSupported) {
            return;
        }
        Bundle bundle = getArguments();
        // Without arguments, every field stays null. fillViews treats null as empty and leaves
        // those views as they are.
        if (bundle == null) {
            return;
        }
        avatar = bundle.getString("avatar");
        userName = bundle.getString("name");
        guideWord = bundle.getString("guideWord");
        lastSecond = bundle.getString(lastSecondKey);
        ruleId = bundle.getString(ruleIdKey);
    }

    private void fillViews() {
        PatchProxyResult fix = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 80656);
        if (fix.isSupported) {
            return;
        }
        // Each view is updated only for a non-empty value; otherwise it keeps whatever it already
        // shows.
        if (!TextUtils.isEmpty(avatar)) {
            avatarView.setImageURI(Uri.parse(avatar));
        }
        if (!TextUtils.isEmpty(userName)) {
            nameView.setText(userName);
        }
        if (!TextUtils.isEmpty(guideWord)) {
            guideView.setText(guideWord);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        PatchProxyResult fix = PatchProxy.proxy(new Object[]{manager, tag}, this, patchRedirect, false, 80660);
        if (fix.isSupported) {
            return;
        }
        // The check is by tag, not by this instance. If any fragment with this tag is already
        // added, nothing new is shown, yet shown is still set to true.
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment == null || !fragment.isAdded()) {
            super.show(manager, tag);
        }
        shown = true;
    }

    public void setDismissOnConfirm(boolean dismissOnConfirm) {
        this.dismissOnConfirm = dismissOnConfirm;
    }

}
