package com.ss.android.deviceregister.cdid;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.UUID;

public final class Cdid {
  public static ChangeQuickRedirect patchRedirect;
  
  private static ServiceInfo<String> cdidHolder = new CdidProvider();
  
  public static String getCdid(Context context) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { context }, null, patchRedirect, true, 35495);
    return patchProxyResult.isSupported ? (String)patchProxyResult.result : cdidHolder.get(context);
  }
  
  @Deprecated
  public static void resetCdid(Context context) {
    context.getSharedPreferences("com.ss.android.deviceregister.utils.Cdid", Context.MODE_PRIVATE).edit().putString("cdid", null).apply();
    cdidHolder = new CdidProvider();
  }
  
  private static class CdidProvider extends ServiceInfo {
    public static ChangeQuickRedirect patchRedirect;
    
    @Override
    public Object create(Object[] args) {
      return fetchCdid(args);
    }
    
    // Returns the stored cdid, generating and saving a random UUID on first use.
    public String fetchCdid(Object... args) {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { args }, this, patchRedirect, false, 35494);
      if (patchProxyResult.isSupported)
        return (String)patchProxyResult.result; 
      if (args != null && args[0] != null) {
        SharedPreferences sharedPreferences = ((Context)args[0]).getSharedPreferences("com.ss.android.deviceregister.utils.Cdid", Context.MODE_PRIVATE);
        String cdid = sharedPreferences.getString("cdid", "");
        if (TextUtils.isEmpty(cdid)) {
          cdid = UUID.randomUUID().toString();
          sharedPreferences.edit().putString("cdid", cdid).apply();
        } 
        return cdid;
      } 
      return null;
    }
  }
}
