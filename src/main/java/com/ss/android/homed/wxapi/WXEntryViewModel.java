/*
 * Hands an incoming intent to WeChatManager with itself as the event handler, and turns each
 * response into a result report. onResp chooses a message string and a numeric code from the error
 * code and passes both to WeChatManager.onShareResult. It then posts to resultLiveData, which
 * WXEntryActivity observes in order to finish.
 */
package com.ss.android.homed.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_wechat.WeChatManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.lang.ref.WeakReference;

public final class WXEntryViewModel extends ViewModel implements IWXAPIEventHandler {

  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Weak because this view model can outlive its activity, and it must not keep the activity from
   * being collected; null before the first intent.
   */
  private WeakReference<Context> contextRef;
  private MutableLiveData<Void> resultLiveData;

  public MutableLiveData<Void> getResultLiveData() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
        70271);
    if (result.isSupported) {
      return (MutableLiveData<Void>) result.result;
    }

    // Created lazily on first access, so observeFinish and onResp share one instance.
    if (resultLiveData == null) {
      resultLiveData = new MutableLiveData<>();
    }

    return resultLiveData;
  }

  public void handlerIntent(Context context, Intent intent) {
    if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 70269)
        .isSupported) {
      return;
    }
    // A null intent returns early and leaves the stored context unchanged.
    if (intent == null) {
      return;
    }
    contextRef = new WeakReference<>(context);
    WeChatManager.getInstance().handleIntent2(intent, this);
  }

  public Context getContext() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
        70272);
    if (result.isSupported) {
      return (Context) result.result;
    }

    // Null if no intent has been handled yet or the context has been collected.
    return contextRef != null ? contextRef.get() : null;
  }

  @Override
  public void onReq(BaseReq baseReq) {

  }

  @Override
  public void onResp(BaseResp resp) {
    if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 70270).isSupported) {
      return;
    }
    // String resource id of the message shown for the error code
    int stringId;
    // Stays null except on ERR_OK, where the response is written into it.
    Bundle bundle = null;
    switch (resp.errCode) {
      case BaseResp.ErrCode.ERR_OK:
        stringId = 2131755058;
        bundle = new Bundle();
        resp.toBundle(bundle);
        break;
      case BaseResp.ErrCode.ERR_USER_CANCEL:
        stringId = 2131755056;
        break;
      case BaseResp.ErrCode.ERR_AUTH_DENIED:
        stringId = 2131755057;
        break;
      case BaseResp.ErrCode.ERR_UNSUPPORT:
        stringId = 2131755060;
        break;
      case BaseResp.ErrCode.ERR_COMM:
        stringId = 2131755059;
        break;
      default:
        stringId = 2131755059;
        break;
    }
    Context context = getContext();
    // Without a live context the message is the empty string, and the report still goes out.
    String msg = context != null ? context.getResources().getString(stringId) : "";
    WeChatManager.getInstance().onShareResult(toResultCode(resp.errCode), msg, bundle);
    // postValue delivers on the main thread, so this works from whichever thread calls onResp.
    getResultLiveData().postValue(null);
  }

  /**
   * ERR_OK gives 0, ERR_USER_CANCEL gives 2, and anything else gives 1; for example,
   * ERR_AUTH_DENIED gives 1.
   */
  private int toResultCode(int errCode) {
    return errCode == BaseResp.ErrCode.ERR_OK ? 0
        : errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? 2
            : 1;
  }
}
