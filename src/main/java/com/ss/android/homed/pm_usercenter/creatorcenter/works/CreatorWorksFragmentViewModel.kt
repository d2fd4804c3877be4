/*
 * Loads the creator's article types and turns them into tab data for the works fragment.
 * initFromArguments stores the requested article type and group id and then starts a load, and
 * refresh repeats the same load. The response handled in onStart drives the loading state; unless
 * its list is empty, it is posted to notifyTab as (initial tab index, group id, filtered tabs).
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.works

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.ArticleType
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.ArticleTypeArray
import com.ss.android.homed.pm_usercenter.creatorcenter.request.CreatorApi
import com.evsaria.android.uikit.base.fragment.LoadingViewModel

class CreatorWorksFragmentViewModel : LoadingViewModel() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private var articleType: String? = null
    private var groupId: String? = null

    /**
     * Values are set with postValue, so they can be posted from any thread, and observers receive
     * the latest triple.
     */
    val notifyTab: MutableLiveData<Triple<Int, String?, Array<out ArticleType?>?>> by lazy {
        MutableLiveData<Triple<Int, String?, Array<out ArticleType?>?>>()
    }

    fun initFromArguments(arguments: Bundle?) {
        if (PatchProxy.proxy(arrayOf(arguments), this, changeQuickRedirect, false, 53240).isSupported) {
            return
        }
        // Both values stay null when arguments are null or the keys are missing.
        articleType = arguments?.getString("KEY_CREATOR_WORKS_ARTICLE_TYPE")
        groupId = arguments?.getString("KEY_CREATOR_WORKS_GROUP_ID")
        fetchData(true)
    }

    private fun fetchData(init: Boolean) {
        if (PatchProxy.proxy(arrayOf(init), this, changeQuickRedirect, false, 53244).isSupported) {
            return
        }
        // Both callers pass true, so each load first enters the loading state.
        if (init) {
            setLoading(false)
        }
        CreatorApi.requestNotifications(object : ResultCallback<ArticleTypeArray> {
            override fun onStart(result: ApiResult<ArticleTypeArray>?) {
                if (PatchProxy.proxy(arrayOf(result), this, changeQuickRedirect, false, 53238).isSupported) {
                    return
                }
                showContent()
                // An empty list ends the handling here without posting, so the previous tab data
                // stays in place. A null data or array does not match this check and still posts,
                // with null articles that the fragment skips.
                result?.data?.array?.takeIf { it.isEmpty() }?.let {
                    setNoNetwork(false)
                    return
                }
                notifyTab.postValue(buildTabData(result?.data))
            }

            override fun onSuccess(result: ApiResult<ArticleTypeArray>?) {
                if (PatchProxy.proxy(arrayOf(result), this, changeQuickRedirect, false, 53237).isSupported) {
                    return
                }
                showEmpty()
            }

            override fun onError(result: ApiResult<ArticleTypeArray>?) {
                if (PatchProxy.proxy(arrayOf(result), this, changeQuickRedirect, false, 53236).isSupported) {
                    return
                }
                showEmpty()
            }
        })
    }

    private fun buildTabData(
        apiResult: ArticleTypeArray?
    ): Triple<Int, String?, Array<out ArticleType?>?> {
        val os = arrayOf<Any?>(apiResult)
        val result = PatchProxy.proxy(os, this, changeQuickRedirect, false, 53242)
        if (result.isSupported) {
            return result.result as Triple<Int, String?, Array<out ArticleType?>?>
        }
        // Article type "6" gets no tab.
        val articles = apiResult?.array?.filter { it?.articleType != "6" }?.toTypedArray()
        return Triple(
            if (!articleType.isNullOrBlank() && articles != null) {
                articles.indexOfFirst { it?.articleType == articleType }
            } else 0,
            groupId,
            articles
        )
    }

    fun refresh() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 53241).isSupported) {
            return
        }
        fetchData(true)
    }

}
