/*
 * Shows a bottom dialog that lists three debug server hosts, each with a radio button, plus a
 * button that clears the chosen host. The constructor inflates the layout, wires the adapter and
 * the clear listener, and subscribes to the view model's cleared event. It then calls start() on
 * the view model through the not-null view-model advice. Picking a row writes that host to
 * DebugServerConfig, while clearing writes the view model's own host. Both paths end in
 * notifyDataSetChanged, after which each row's radio state is recomputed from DebugServerConfig.
 * The observer is removed in onStop and added again in onStart.
 */
package com.ss.android.homed.project.serverdebug.cookie;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.project.debug.DebugServerConfig;
import com.ss.android.homed.project.dialog.BaseBottomDialog;
import com.evsaria.android.uikit.base.BaseActivity;
import com.evsaria.android.utils.DensityUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SetDebugCookieDialog extends BaseBottomDialog {

    public static ChangeQuickRedirect quickRedirect;

    // Static part of the woven call to SetDebugDialogViewModel.start()
    private static JoinPoint.StaticPart startCallJoinPoint;

    /**
     * Hosts for rows 0, 1 and 2. getHost reads them on every call, so a change to one shows up the
     * next time that row is built.
     */
    public String lfUrl = "https://api-1.sample-service.example";
    public String hlUrl = "https://api-2.sample-service.example";
    public String lqUrl = "https://api-3.sample-service.example";

    private View dialogView;

    /**
     * Created in waitForContentLayout. The cleared observer and each HostCheckedListener call
     * notifyDataSetChanged on it.
     */
    public HostListAdapter hostAdapter;

    /**
     * Must be set before observeViewModel, which subscribes on it, and before any clear click,
     * which reads it.
     */
    public SetDebugDialogViewModel viewModel;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 64793).isSupported) {
            return;
        }
        Factory factory = new Factory("SetDebugCookieDialog.java", SetDebugCookieDialog.class);
        // Built once at class load and reused for the start() join point of every dialog.
        startCallJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "start", "com.ss.android.homed.project.serverdebug.cookie.SetDebugDialogViewModel", "", "",
                        "", "void"), 51);
    }

    public SetDebugCookieDialog(BaseActivity context, SetDebugDialogViewModel viewModel) {
        super(context);
        try {
            // Kept as the activity, so onStart can cast it back to BaseActivity and use it as the
            // lifecycle owner.
            this.context = context;
            this.viewModel = viewModel;
            // Runs first, so hostAdapter exists before the observer that calls it is registered.
            waitForContentLayout();
            observeViewModel(context);
            SetDebugDialogViewModel target = this.viewModel;
            JoinPoint joinPoint = Factory.makeJP(startCallJoinPoint, this, target);
            // start() reaches the model only when the not-null advice proceeds into
            // DialogStartClosure. The state order (dialog, model, join point) matches its casts.
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(
                    new DialogStartClosure(new Object[]{this, target, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            // Lets checked throwables from the advice leave the constructor unwrapped.
            throw rethrow(throwable);
        }
    }

    static final void runStart(SetDebugCookieDialog dialog, SetDebugDialogViewModel model, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{dialog, model, joinPoint}, null, quickRedirect, true, 64794).isSupported) {
            return;
        }
        model.start();
    }

    private void observeViewModel(BaseActivity context){
        if (PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, 64795).isSupported) {
            return;
        }
        // Stored in a field, so onStop can remove this same instance and onStart can add it back.
        clearedObserver = new Observer<Void>() {

            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onChanged(Void aVoid) {
                notifyAdapter(aVoid);
            }

            public void notifyAdapter(Void aVoid){
                if (PatchProxy.proxy(new Object[]{aVoid}, this, quickRedirect, false, 64780).isSupported) {
                    return;
                }
                // Rebuilding the rows re-reads DebugServerConfig, so after a clear no listed host
                // stays checked unless it equals the new value.
                hostAdapter.notifyDataSetChanged();
            }
        };
        // With the activity as lifecycle owner, events are delivered only while the activity is at
        // least started, and the subscription ends when the activity is destroyed.
        viewModel.getClearedEvent().observe(context, clearedObserver);
    }

    private Observer<Void> clearedObserver;

    @Override
    protected void onStart() {
        super.onStart();
        // Null only if observeViewModel returned early through a patch redirect. LiveData ignores
        // a repeat observe of the same observer with the same owner, so the first onStart after
        // construction adds nothing.
        if (clearedObserver != null) {
            viewModel.getClearedEvent().observe((BaseActivity) context, clearedObserver);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (clearedObserver != null) {
            // Stops row refreshes while the dialog is hidden, even if the activity is still
            // started.
            viewModel.getClearedEvent().removeObserver(clearedObserver);
        }
    }

    private Context context;

    @Override
    public View getContentView() {
        // Returns the root found in waitForContentLayout; it is null until that method has run.
        return dialogView;
    }

    private Button clearButton;

    private ListView hostListView;


    private void waitForContentLayout() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 64792).isSupported) {
            return;
        }
        // Must come before the findViewById calls, which look up views in this layout.
        setContentView(R.layout.dialog_set_cookie);
        dialogView = findViewById(R.id.modify_host_dialog_layout);
        applyWindowLayout();

        clearButton = findViewById(R.id.clear_button);
        hostListView = findViewById(R.id.list_view);


        hostAdapter = new HostListAdapter(getContext());

        hostListView.setAdapter(hostAdapter);
        // One listener per dialog; it reads this dialog's viewModel when clicked.
        clearButton.setOnClickListener(new ClearCookieClickListener(this));
    }

    // Rethrows a throwable from the around advice without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * An inner class, so getHost can read the dialog's host fields and the row listeners can reach
     * hostAdapter.
     */
    private class HostListAdapter extends BaseAdapter {

        public static ChangeQuickRedirect quickRedirect;

        private MallHostList hostList = MallHostList.getInstance();
        private Context context;

        @Override
        public int getCount() {
            // Fixed at three rows, matching the positions that getHost maps to lfUrl, hlUrl and
            // lqUrl.
            return 3;
        }

        @Override
        public Object getItem(int position) {
            return getHost(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, since rows have no other key.
            return position;
        }

        public String getHost(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, quickRedirect, false, 64789);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Maps positions 0, 1 and 2 to the three host fields; any other position returns null.
            if (position == 0) {
                return lfUrl;
            }
            if (position == 1) {
                return hlUrl;
            }

            if (position == 2) {
                return lqUrl;
            }

            return null;
        }

        public HostListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{position, convertView, parent}, this, quickRedirect, false, 64791);
            if (result.isSupported) {
                return (View) result.result;
            }
            String host = getHost(position);
            // convertView is not reused. Each call builds a fresh row, so the radio state always
            // reflects the current config.
            return createHostRow(context, host);
        }

        private View createHostRow(Context context, String host) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context, host}, this, quickRedirect, false, 64790);
            if (result.isSupported) {
                return (View) result.result;
            }
            RelativeLayout layout = new RelativeLayout(context);
            // Minimum row height and side padding are given in dp and converted to pixels for this
            // context.
            int height = DensityUtils.dip2Px(context, 50);
            int padding = DensityUtils.dip2Px(context, 16);
            layout.setPadding(padding, 0, padding, 0);
            layout.setMinimumHeight(height);
            TextView textView = new TextView(context);
            textView.setTextColor(0xFF333333);
            textView.setSingleLine();
            textView.setTextSize(14.0f);
            // A row is checked only when its host string equals the current debug server host
            // exactly; TextUtils.equals also treats two nulls as equal.
            boolean targetHost = TextUtils.equals(host, DebugServerConfig.getDebugServerHost());
            textView.setText(host);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            textView.setLayoutParams(params);

            RadioButton radioButton = new RadioButton(context);

            RelativeLayout.LayoutParams radioButtonLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Pins the radio button to the right edge, vertically centred. It is added after the
            // text, so it draws above it.
            radioButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            radioButtonLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            radioButton.setLayoutParams(radioButtonLayoutParams);
            // setChecked runs before the listener is attached, so building a row does not fire
            // HostCheckedListener.
            radioButton.setChecked(targetHost);
            radioButton.setOnCheckedChangeListener(new HostCheckedListener(host));
            layout.addView(textView);
            layout.addView(radioButton);

            View dividerView = new View(context);
            dividerView.setBackgroundColor(0xFF999999);
            RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            lineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            dividerView.setLayoutParams(lineParams);
            layout.addView(dividerView);

            return layout;
        }

    }

    /**
     * Bound to one row's host and created per row in createHostRow.
     */
    public class HostCheckedListener implements CompoundButton.OnCheckedChangeListener {

        public static ChangeQuickRedirect quickRedirect;

        String host;

        public HostCheckedListener(String host) {
            this.host = host;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The boolean is boxed as a Byte, 1 or 0, for the patch redirect's argument array.
            if (PatchProxy.proxy(new Object[]{buttonView, new Byte((byte) (isChecked ? 1 : 0))}, this, quickRedirect, false, 64788).isSupported) {
                return;
            }
            // Does not read isChecked. The rebuild that follows recomputes every row's radio state
            // from the new host.
            DebugServerConfig.setDebugServerHost(host);
            hostAdapter.notifyDataSetChanged();
        }
    }

}
