/*
 * Loads the shops to choose from through UserApi and publishes them to ChooseMerchantAT as
 * LiveData. loadMerchants clears the loading flag and hands UserApi a callback. Its onStart shows
 * content, then posts any list that g.b accepts and otherwise shows the no-network state.
 * onSuccess and onError both end in the empty state.
 */
package com.ss.android.homed.pm_usercenter.login.choose_merchant

import androidx.lifecycle.MutableLiveData
import com.bytedance.common.utility.g
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.pm_usercenter.request.UserApi
import com.ss.android.homed.pm_usercenter.bean.MerchantsInfo
import com.evsaria.android.uikit.base.fragment.LoadingViewModel

class ChooseMerchantVM : LoadingViewModel() {

    /**
     * Holds the latest MerchantsInfo. The activity observes it and rebuilds its adapter on every
     * post.
     */
    private val merchantsLiveData = MutableLiveData<MerchantsInfo>()

    fun getMerchants() = merchantsLiveData

    fun loadMerchants() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 55889).isSupported) {
            return
        }
        setLoading(false)
        UserApi.getMerchantsChooseList(object : ResultCallback<MerchantsInfo> {

            override fun onStart(result: ApiResult<MerchantsInfo>) {
                if (PatchProxy.proxy(arrayOf<Any>(result), this, quickRedirect, false, 55888).isSupported) {
                    return
                }
                showContent()
                // A null data field and a list that g.b rejects both end in showNoNetwork. The
                // return after the branch keeps the outer showNoNetwork from also running when
                // data is present.
                result.data?.let {
                    if (g.b(it.list)) {
                        // postValue hands the value to the main thread, so this works whichever
                        // thread runs the callback.
                        getMerchants().postValue(it)
                    } else {
                        showNoNetwork()
                    }
                    return
                }
                showNoNetwork()
            }

            override fun onSuccess(result: ApiResult<MerchantsInfo>) {
                if (PatchProxy.proxy(arrayOf<Any>(result), this, quickRedirect, false, 55887).isSupported) {
                    return
                }
                // showContent is followed at once by showEmpty, so the empty state is what remains
                // after this callback.
                showContent()
                showEmpty()
            }

            override fun onError(result: ApiResult<MerchantsInfo>) {
                if (PatchProxy.proxy(arrayOf<Any>(result), this, quickRedirect, false, 55886).isSupported) {
                    return
                }
                showContent()
                showEmpty()
            }
        })
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
