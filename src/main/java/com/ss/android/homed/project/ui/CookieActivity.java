/*
 * Debug page that writes one cookie into the web view cookie store for a host and lists what that
 * host then holds. onCreate fills in the debug server host and shows its cookies. A click is
 * wrapped in a join point and handed to the double-click aspect, whose around advice runs
 * onClickAdvice through a closure; saving writes, flushes and rereads the list.
 */
package com.ss.android.homed.project.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.project.R;
import com.ss.android.homed.project.debug.DebugServerConfig;
import com.ss.android.homed.uikit.toast.ToastUtils;
import com.evsaria.android.uikit.base.BaseActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Debug screen: sets one cookie (name=value) on a host, by default the debug server host, and
 * shows the cookies the web view then holds for it. Clicks go through the double-click aspect like
 * the other project screens.
 */
public class CookieActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Built once in the static initializer below and shared by every click's join point.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    private EditText hostInput;
    private EditText nameInput;
    private EditText valueInput;
    private TextView saveButton;
    private TextView cookieText;

    static {
        Factory factory = new Factory("CookieActivity.java", CookieActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.ss.android.homed.project.ui.CookieActivity", "android.view.View", "v", "", "void"), 60);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, CookieActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostInput = findViewById(R.id.cookie_host);
        nameInput = findViewById(R.id.cookie_name);
        valueInput = findViewById(R.id.cookie_value);
        saveButton = findViewById(R.id.cookie_save);
        cookieText = findViewById(R.id.cookie_list);
        saveButton.setOnClickListener(this);
        // Filled in before showCookies reads the host, so the first list shown is for the debug
        // server host.
        hostInput.setText(DebugServerConfig.getDebugServerHost());
        showCookies();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            Object[] state = {this, view, joinPoint};
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new CookieActivityClickAdvice(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // onClick cannot declare checked exceptions, so anything the advice throws is rethrown
            // unchecked.
            throw new RuntimeException(throwable);
        }
    }

    static final void onClickAdvice(CookieActivity activity, View v, JoinPoint joinPoint) {
        // Only the save button acts; any other view that reaches here does nothing.
        if (activity.saveButton == v) {
            activity.saveCookie();
        }
    }

    private void saveCookie() {
        String host = hostInput.getText().toString().trim();
        String name = nameInput.getText().toString().trim();
        // Host and name are trimmed and must be non-empty; the value is taken untrimmed and may be
        // empty.
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(name)) {
            ToastUtils.show(this, "host 和 name 不能为空");
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        // For example, name "uid" and value "42" set the cookie "uid=42" for the host.
        cookieManager.setCookie(host, name + "=" + valueInput.getText().toString());
        // Writes the cookie store to persistent storage now rather than on the manager's own
        // schedule.
        cookieManager.flush();
        showCookies();
    }

    private void showCookies() {
        String host = hostInput.getText().toString().trim();
        // An empty host skips the lookup, and a host with no cookies gives null; both show as
        // empty text.
        String cookies = TextUtils.isEmpty(host) ? null : CookieManager.getInstance().getCookie(host);
        cookieText.setText(cookies == null ? "" : cookies);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_debug_cookie;
    }
}
