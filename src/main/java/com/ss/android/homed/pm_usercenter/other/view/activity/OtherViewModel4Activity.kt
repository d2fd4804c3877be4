/*
 * Fetches a user's type for the home page activity, exposes it as LiveData and drives the loading,
 * content and empty states.
 */
package com.ss.android.homed.pm_usercenter.other.view.activity

import androidx.lifecycle.MutableLiveData
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.pm_usercenter.request.UserApi
import com.ss.android.homed.pm_usercenter.other.data.model.UserTypeHelper
import com.evsaria.android.uikit.base.fragment.LoadingViewModel

class OtherViewModel4Activity : LoadingViewModel() {

    val mNotifyUserType: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }
    val mNotifyRefreshCommentPermission: MutableLiveData<Unit> by lazy { MutableLiveData<Unit>() }
    val mNotifyScrollToDynamicTab: MutableLiveData<Unit> by lazy { MutableLiveData<Unit>() }

    fun fetchUserType(mUserId: String?) {
        setLoading(true)
        UserApi.getUserType(mUserId, object : ResultCallback<Int?>{
            override fun onStart(result: ApiResult<Int?>?) {
                // Posts the type from onStart's result when data is present, and postValue hands
                // it to the main thread for the activity's observer. Brand business types do not
                // switch to content here. A missing result or missing data shows the empty state.
                result?.data?.also {
                    mNotifyUserType.postValue(it)
                    if (!UserTypeHelper.CompanyTypeChecker.isBrandBusiness(it)) {
                        showContent()
                    }
                } ?: showEmpty()
            }

            override fun onSuccess(result: ApiResult<Int?>?) {
                showEmpty()
            }

            override fun onError(result: ApiResult<Int?>?) {
                showEmpty()
            }
        })
    }

}
