/*
 * Holds the state for a list of suggestion items. initialize sets the log params and the
 * edit-entries mode and starts the first load. loadSuggestions fetches items through ChatApi,
 * appends extra entries and posts the list to suggestLiveData. removeItem deletes an item remotely
 * and edits that same list in place. The items field is shared by both paths, and showEditEntries
 * decides which entries trail the list, which removeItem relies on when it indexes from the end.
 */
package com.ss.android.homed.pm_im.suggest.list;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils;
import com.ss.android.homed.pm_im.ImLogHelper;
import com.ss.android.homed.pm_im.bean.SuggestItem;
import com.ss.android.homed.pm_im.chat.oppty.ChatApi;
import com.ss.android.homed.pm_im.suggest.autoreply.AutoReplyConfig;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

import java.util.ArrayList;

public class SuggestFragmentViewModel extends LoadingViewModel {

    public static ChangeQuickRedirect changeQuickRedirect;

    private ILogParams logParams;
    public MutableLiveData<ArrayList<SuggestItem>> suggestLiveData = new MutableLiveData<>();
    public boolean isLoading = false;
    /**
     * Holds the same list object that was posted; it stays null until a load reaches the posting
     * branch, so removeItem does nothing before then.
     */
    public ArrayList<SuggestItem> items = null;
    /**
     * Set by initialize; when true the list may also carry a title at index 0 and up to two config
     * entries after the order-1 entry.
     */
    public boolean showEditEntries = false;

    void reload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48208).isSupported) {
            return;
        }
        loadSuggestions(true);
    }

    MutableLiveData<ArrayList<SuggestItem>> getSuggestLiveData() {
        return suggestLiveData;
    }

    /**
     * Sends the item's icon value to ChatApi.deleteCommonMsg; a null item is ignored.
     */
    void removeItem(SuggestItem item) {

        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 48205).isSupported) {
            return;
        }

        if (item == null) {
            return;
        }

        ChatApi.deleteCommonMsg(item.getIcon(), new ResultCallback<Void>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(ApiResult<Void> result) {
            }

            @Override
            public void onError(ApiResult<Void> result) {
            }

            // The local list is edited here, when the request reports its start; onSuccess and
            // onError leave it unchanged.
            @Override
            public void onStart(ApiResult<Void> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 48202).isSupported) {
                    return;
                }

                // Any Throwable, such as an index out of range when fewer trailing entries exist,
                // is swallowed and nothing is posted.
                try {
                    if (items != null && items.contains(item)) {
                        items.remove(item);
                        // The order-1 entry added by loading loses its selected flag. With edit
                        // entries and both configs it sits third from the end: [title, s1, s2,
                        // order1, ar, greet] minus s1 has size 5, so the index is 2. Without edit
                        // entries it is the last entry.
                        if (showEditEntries) {
                            items.get(items.size() - 3).setSelected(false);
                        } else {
                            items.get(items.size() - 1).setSelected(false);
                        }

                        // Without edit entries, a size of 1 means only the order-1 entry is left,
                        // so the list is emptied and the no-network state is shown; the empty list
                        // is still posted below.
                        if (!showEditEntries && items.size() == 1) {
                            items.clear();
                            showNoNetwork();
                        }

                        suggestLiveData.postValue(items);
                    }
                } catch (Throwable ignore) {
                }
            }
        });
    }

    /**
     * Must run before logEnterPage or logStayTime, since logParams is only assigned here.
     */
    public void initialize(ILogParams outLogParams, Bundle savedInstanceState, boolean showEditEntries) {
        if (PatchProxy.proxy(new Object[]{outLogParams, savedInstanceState, new Byte(showEditEntries ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 48207).isSupported) {
            return;
        }

        ILogParams preLogParams = null;
        // An enterFrom saved in the instance state overrides the one that comes from outLogParams.
        if (null != savedInstanceState) {
            preLogParams = LogParams.readFromBundle(savedInstanceState);
        }
        this.logParams = LogParams.create(outLogParams);
        if (null != preLogParams) {
            logParams.setEnterFrom(preLogParams.getEnterFrom());
        }

        this.showEditEntries = showEditEntries;

        loadSuggestions(true);
    }

    void loadSuggestions(final boolean refresh) {

        if (PatchProxy.proxy(new Object[]{new Byte(refresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 48206).isSupported) {
            return;
        }

        // Calls made while a load is in flight are dropped; each loader callback clears the flag
        // at its end.
        if (isLoading) {
            return;
        }

        if (refresh) {
            setLoading(false);
        }
        isLoading = true;
        ChatApi.loadChatSuggestions(showEditEntries, new ChatApi.SuggestionLoader() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAllLoaded(ArrayList<SuggestItem> suggestItemArrayList, AutoReplyConfig arConfig, AutoReplyConfig greetConfig) {

                if (PatchProxy.proxy(new Object[]{suggestItemArrayList, arConfig, greetConfig}, this, changeQuickRedirect, false, 48199).isSupported) {
                    return;
                }

                // An empty or null result counts as failure only without edit entries; with edit
                // entries a null result becomes an empty list, so the config entries can still be
                // shown.
                if ((suggestItemArrayList == null || suggestItemArrayList.isEmpty()) && !showEditEntries) {
                    showNoNetwork();
                } else {
                    items = suggestItemArrayList;
                    if (items == null) {
                        items = new ArrayList<>();
                    }

                    SuggestItem advice3 = new SuggestItem();
                    advice3.setOrder(1);

                    // The entry is selected when the list already holds ten or more items before
                    // it is added; for example, 10 suggestions give 11 entries, and the last one
                    // is selected.
                    if (items.size() >= 10) {
                        advice3.setSelected(true);
                    }
                    items.add(advice3);

                    // With both configs and 3 suggestions, the posted list is [title, s1, s2, s3,
                    // order1, ar, greet], seven entries; the title is added only when arConfig is
                    // present.
                    if (showEditEntries) {
                        if (arConfig != null) {
                            SuggestItem title = new SuggestItem();
                            title.setOrder(2);
                            items.add(0, title);

                            SuggestItem advice1 = new SuggestItem();
                            advice1.setOrder(3);
                            advice1.setLabel(arConfig.getMMessage());
                            advice1.setStatus(arConfig.isEnabled());
                            advice1.setLevel(0);
                            items.add(advice1);
                        }

                        if (greetConfig != null) {
                            SuggestItem advice2 = new SuggestItem();
                            advice2.setOrder(3);
                            advice2.setLabel(greetConfig.getMMessage());
                            advice2.setStatus(greetConfig.isEnabled());
                            advice2.setLevel(1);
                            advice2.setPinned(greetConfig.getMGreetDisable());
                            advice2.setHint(greetConfig.getMGreetTip());
                            items.add(advice2);
                        }
                    }

                    suggestLiveData.postValue(items);
                    showContent();
                }
                isLoading = false;
            }

            @Override
            public void onError() {

                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48200).isSupported) {
                    return;
                }

                // A failed refresh shows the empty state; any other load shows only a message.
                if (refresh) {
                    showEmpty();
                } else {
                    showMessage("网络不给力");
                }
                isLoading = false;
            }

            @Override
            public void onFailed() {

                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48201).isSupported) {
                    return;
                }

                if (refresh) {
                    showEmpty();
                } else {
                    showMessage("网络不给力");
                }
                isLoading = false;
            }
        });
    }

    void logEnterPage() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48203).isSupported) {
            return;
        }

        ImLogHelper.logParamsByEvent(LogParamsUtils.wrapLogParams(logParams).eventEnterPage(), getImpressionExtras());
    }

    void logStayTime(long currentStayTime) {

        if (PatchProxy.proxy(new Object[]{currentStayTime}, this, changeQuickRedirect, false, 48204).isSupported) {
            return;
        }

        // currentStayTime is passed through unchanged as the stay time of the page-stay event,
        // with the impression extras attached.
        ImLogHelper.logParamsByEvent(LogParamsUtils.wrapLogParams(logParams).setStayTime(currentStayTime).eventStayPagePageId(), getImpressionExtras());
    }
}
