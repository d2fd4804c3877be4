package com.ss.android.deviceregister.usermode;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class NewUserModeUtil {
  public static ChangeQuickRedirect patchRedirect;
  
  private static Account cachedAccount;
  
  // Stores the value both on the clipboard and in the app account's user data.
  public static void storeUserMode(Context context, String value) {
    if (PatchProxy.proxy(new Object[] { context, value }, null, patchRedirect, true, 35493).isSupported)
      return; 
    value = "newUserModeUtil:" + value;
    writeClipboard(context, value);
    writeAccountUserData(context, value);
  }
  
  // Reads from the clipboard first, then from the account; the prefix is stripped.
  public static String getUserMode(Context context) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { context }, null, patchRedirect, true, 35491);
    if (patchProxyResult.isSupported)
      return (String)patchProxyResult.result; 
    String storedMode = readClipboard(context);
    if (storedMode != null && storedMode.startsWith("newUserModeUtil:"))
      return storedMode.substring(16); 
    storedMode = readAccountUserData(context);
    if (storedMode != null && storedMode.startsWith("newUserModeUtil:"))
      return storedMode.substring(16); 
    return "";
  }
  
  public static void setCachedAccount(Account account) {
    cachedAccount = account;
  }
  
  // Finds the account whose type is the package name and whose name is the app label.
  private static Account getAccount(Context context) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { context }, null, patchRedirect, true, 35487);
    if (patchProxyResult.isSupported)
      return (Account)patchProxyResult.result; 
    if (cachedAccount != null)
      return cachedAccount; 
    AccountManager accountManager = AccountManager.get(context);
    String packageName = context.getPackageName();
    int labelRes = context.getApplicationInfo().labelRes;
    String label;
    try {
      label = context.getString(labelRes);
    } catch (Throwable throwable) {
      Logger.d("NewUserModeUtil", "getAccount:" + throwable);
      label = null;
    }  
    if (TextUtils.isEmpty(label) || TextUtils.isEmpty(packageName))
      return null; 
    Account[] accounts = accountManager.getAccountsByType(packageName);
    int length = accounts.length;
    for (int i = 0; i < length; i++) {
      Account account = accounts[i];
      if (account != null && label.equals(account.name)) {
        cachedAccount = account;
        break;
      } 
    } 
    return cachedAccount;
  }
  
  private static void writeAccountUserData(Context context, String value) {
    if (PatchProxy.proxy(new Object[] { context, value }, null, patchRedirect, true, 35492).isSupported)
      return; 
    try {
      AccountManager accountManager = AccountManager.get(context);
      Account account = getAccount(context);
      if (accountManager == null || account == null) {
        Logger.d("NewUserModeUtil", "OnEncryptToAccount: failed");
        return;
      } 
      accountManager.setUserData(account, "new_user_mode_account", value);
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    } 
  }
  
  private static String readAccountUserData(Context context) {
    String userData;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { context }, null, patchRedirect, true, 35489);
    if (patchProxyResult.isSupported)
      return (String)patchProxyResult.result; 
    try {
      AccountManager accountManager = AccountManager.get(context);
      Account account = getAccount(context);
      userData = accountManager.getUserData(account, "new_user_mode_account");
    } catch (Throwable throwable) {
      throwable.printStackTrace();
      userData = "";
    } 
    return userData;
  }
  
  private static void writeClipboard(Context context, String value) {
    if (PatchProxy.proxy(new Object[] { context, value }, null, patchRedirect, true, 35490).isSupported)
      return; 
    try {
      ClipboardManager clipboardManager = (ClipboardManager)context.getSystemService("clipboard");
      if (clipboardManager != null)
        clipboardManager.setPrimaryClip(ClipData.newPlainText("", 
              StringUtils.encryptWithXor(value))); 
    } catch (Throwable throwable) {
      Logger.d("NewUserModeUtil", "fail to encryptToClipboard");
    } 
  }
  
  private static String readClipboard(Context context) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { context }, null, patchRedirect, true, 35488);
    if (patchProxyResult.isSupported)
      return (String)patchProxyResult.result; 
    String clipText = "";
    try {
      ClipboardManager clipboardManager = (ClipboardManager)context.getSystemService("clipboard");
      if (clipboardManager != null) {
        ClipData primaryClip = clipboardManager.getPrimaryClip();
        if (primaryClip != null && primaryClip.getItemCount() > 0) {
          clipText = StringUtils.decryptWithXor(primaryClip.getItemAt(0).getText().toString());
        } 
      } 
    } catch (Throwable throwable) {
      Logger.d("NewUserModeUtil", "fail to decryptFromClipboard");
    } 
    return clipText;
  }
}
