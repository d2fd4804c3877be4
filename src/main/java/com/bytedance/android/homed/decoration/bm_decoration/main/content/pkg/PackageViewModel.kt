/*
 * Loads the package list and exposes it to PackageFragment as two LiveData values: packageListData
 * holds the model and emptyData says whether the empty view should show. Values are set with
 * postValue, which delivers them on the main thread, and each callback ends with showContent from
 * LoadingViewModel.
 */
package com.bytedance.android.homed.decoration.bm_decoration.main.content.pkg

import androidx.lifecycle.MutableLiveData
import com.bytedance.android.homed.decoration.bm_decoration.main.content.pkg.model.PackageListModel
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.callback2.EmptyResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.evsaria.android.uikit.base.fragment.LoadingViewModel

class PackageViewModel : LoadingViewModel() {

    val packageListData = MutableLiveData<PackageListModel>()
    val emptyData = MutableLiveData<Boolean>()

    fun loadPackages() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, viewModelRedirect, false, 388).isSupported) {
            return
        }
        PackageListApi.requestPackageList(object : EmptyResultCallback<PackageListModel>() {

            // When data is present, it posts the model and clears the empty flag; when data is
            // null, it only sets the empty flag.
            override fun onStart(result: ApiResult<PackageListModel>) {
                if (PatchProxy.proxy(arrayOf<Any?>(result), this, quickRedirect, false, 387).isSupported) {
                    return
                }
                if (result.data != null) {
                    packageListData.postValue(result.data)
                    emptyData.postValue(false)
                } else {
                    emptyData.postValue(true)
                }
                showContent()
            }

            override fun onSuccess(result: ApiResult<PackageListModel>?) {
                if (PatchProxy.proxy(arrayOf<Any?>(result), this, quickRedirect, false, 386).isSupported) {
                    return
                }
                // Posts true to the empty flag, which makes the fragment show the empty view with
                // its retry area.
                emptyData.postValue(true)
                showContent()
            }

            override fun onError(result: ApiResult<PackageListModel>?) {
                if (PatchProxy.proxy(arrayOf<Any?>(result), this, quickRedirect, false, 385).isSupported) {
                    return
                }
                // An error takes the same path as onSuccess, so it also shows the empty view.
                onSuccess(result)
            }

            private var quickRedirect: ChangeQuickRedirect? = null
        })
    }

    companion object {
        var viewModelRedirect: ChangeQuickRedirect? = null
    }
}
