/*
 * Login callback used by RelationInfoViewHolder$4. After a successful login it opens the current
 * user's info page, with is_select_dynamic=1, from the clicked view's context and with the row's
 * log params.
 */
package com.ss.android.homed.pm_usercenter.my.viewholder;

import android.net.Uri;
import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_usercenter.login.SimpleLoginListener;
import com.ss.android.homed.pm_usercenter.UserCenterManager;

    public class RelationInfoViewHolder$4$1 extends SimpleLoginListener {
        public static ChangeQuickRedirect patchRedirect;
        final RelationInfoViewHolder$4 listener;
        final View view;

        RelationInfoViewHolder$4$1(RelationInfoViewHolder$4 listener,View view){
          super();
          this.listener = listener;
          this.view = view;
        }

        /**
         * PatchProxy may take over the call. Otherwise super.onLoginSuccess runs before the page
         * is opened.
         */
        @Override
        public void onLoginSuccess(){
          if(!PatchProxy.proxy(new Object[0],this,patchRedirect,false,57202).isSupported){
          super.onLoginSuccess();
          // The user id is read when the callback fires, not when the click happened. The outer
          // listener's info is used without a null check; handleFourthClick only creates this
          // callback after checking that info is non-null.
          UserCenterManager.getInstance().openUri(this.view.getContext(), Uri.parse("homed://page_user_info?user_id=" + UserCenterManager.getInstance().getUserIdString() + "&is_select_dynamic=1"), this.listener.info.getLogParams());
          }
        }
    }
