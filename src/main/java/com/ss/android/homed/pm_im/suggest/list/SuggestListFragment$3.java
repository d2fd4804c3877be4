/*
 * Implements the row actions of the suggestion list for SuggestListFragment, mostly by starting
 * other activities for a result. Edit and add use request code 10003, auto-reply uses 10004 and
 * greeting uses 10005. The fragment's onActivityResult reloads the list for any of these codes
 * when it gets RESULT_OK. Delete opens a confirmation dialog whose listener is
 * SuggestListFragment$3$1. Edit, add and auto-reply also log a click, using the fragment's page
 * name, description and impression helper.
 */
package com.ss.android.homed.pm_im.suggest.list;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils;
import com.ss.android.homed.pm_im.ImLogHelper;
import com.ss.android.homed.pm_im.auto.EditAutoActivity;
import com.ss.android.homed.pm_im.bean.SuggestItem;
import com.ss.android.homed.pm_im.greeting.EditGreetingActivity;
import com.ss.android.homed.pm_im.suggest.adapter.SuggestActionListener;
import com.ss.android.homed.pm_im.suggest.add.AddSuggestActivity;
import com.ss.android.homed.pm_im.suggest.edit.EditSuggestActivity;
import com.ss.android.homed.pm_im.suggest.menu.MenuDelSuggestDialog;
import com.ss.android.homed.uikit.toast.ToastUtils;

public class SuggestListFragment$3 implements SuggestActionListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The outer fragment. Its adapter, user-type flag, enterFrom and logging getters are read on
     * each callback.
     */
    final SuggestListFragment suggestListFragment;

    SuggestListFragment$3(SuggestListFragment suggestListFragment) {
        this.suggestListFragment = suggestListFragment;
    }

    @Override
    public void onEditSuggest(SuggestItem messageSuggest, int index) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{messageSuggest, new Integer(index)}, this, changeQuickRedirect, false, 48227);
        if (proxyResult.isSupported) {
            return;
        }


        // A null item is ignored: no activity starts and nothing is logged.
        if (messageSuggest == null) {
            return;
        }
        int position;
        // The editor gets the item's icon and label and a null last argument; its result comes
        // back under request code 10003.
        EditSuggestActivity.start(suggestListFragment.getActivity(), 10003, messageSuggest.getIcon(), messageSuggest.getLabel(), null);
        position = index;
        // The logged position is the given index for company or designer users and the index plus
        // one for everyone else. For example, index 2 is logged as "3" for other users.
        if (!suggestListFragment.isCompanyOrDesigner) {
            position = position + 1;
        }
        ImLogHelper.logClickPosition(suggestListFragment.getDescription(), suggestListFragment.getImageUrl(), "btn_edit_common_words", "", "", String.valueOf(position), suggestListFragment.getImpressionHelper());
    }

    @Override
    public void onAddSuggest() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48224);
        if (proxyResult.isSupported) {
            return;
        }


        // The limit depends on user type: the add is refused once the adapter holds 11 or more
        // items for other users, or 14 or more for company or designer users. For example, with 11
        // items and isCompanyOrDesigner false, the toast is shown and no activity starts.
        if ((!suggestListFragment.isCompanyOrDesigner && suggestListFragment.adapter.getItemCount() >= 11) ||
                (suggestListFragment.isCompanyOrDesigner && suggestListFragment.adapter.getItemCount() >= 14)) {
            ToastUtils.showToast(suggestListFragment.getActivity(), "常用语最多添加十条");
        } else {
            // The add screen receives log params whose previous page is this fragment's
            // description and whose enter-from value is what initData read from the arguments.
            ILogParams logParams = LogParamsUtils.createEmptyLogParams().setPrePage(suggestListFragment.getDescription()).setEnterFrom(suggestListFragment.enterFrom);
            AddSuggestActivity.start(suggestListFragment.getActivity(), 10003, logParams);
        }
        // This click is logged whether or not the limit blocked the add.
        ImLogHelper.logClick(suggestListFragment.getDescription(), suggestListFragment.getImageUrl(), "btn_add_common_words", "", "", suggestListFragment.getImpressionHelper());
    }

    @Override
    public void onDeleteSuggest(SuggestItem messageSuggest) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{messageSuggest}, this, changeQuickRedirect, false, 48228);
        if (proxyResult.isSupported) {
            return;
        }


        // A null item opens no dialog.
        if (messageSuggest == null) {
            return;
        }

        MenuDelSuggestDialog msgMenu;
        try {
            // The dialog gets a new SuggestListFragment$3$1 for each request. Its onDelete
            // performs the actual removal and marks the data as changed.
            msgMenu = new MenuDelSuggestDialog(suggestListFragment.getContext(), messageSuggest, new SuggestListFragment$3$1(this));
            msgMenu.show();
        } catch (Throwable t) {
        }
    }

    @Override
    public void onEditAutoReply(SuggestItem messageSuggest) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{messageSuggest}, this, changeQuickRedirect, false, 48226);
        if (proxyResult.isSupported) {
            return;
        }

        // Starts the auto-reply editor with request code 10004 and a null third argument. The
        // fragment reloads the list if it returns RESULT_OK.
        EditAutoActivity.startForResult(suggestListFragment.getActivity(), 10004, null);
        ImLogHelper.logClick(suggestListFragment.getDescription(), suggestListFragment.getImageUrl(), "btn_edit_auto_reply", "", "", suggestListFragment.getImpressionHelper());
    }

    @Override
    public void onEditGreeting(SuggestItem messageSuggest) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{messageSuggest}, this, changeQuickRedirect, false, 48225);
        if (proxyResult.isSupported) {
            return;
        }


        // Starts the greeting editor with request code 10005. Unlike edit, add and auto-reply, no
        // click is logged here.
        EditGreetingActivity.startForResult(suggestListFragment.getActivity(), 10005, null);
    }
}
