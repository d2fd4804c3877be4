/*
 * Looks up a user's type through UserApi and exposes it as LiveData for the activity, switching
 * the loading layout between content and empty as the callbacks fire.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.workcollection.activity

import androidx.lifecycle.MutableLiveData
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.pm_usercenter.request.UserApi
import com.evsaria.android.uikit.base.fragment.LoadingViewModel

class WorkCollectionActivityViewModel : LoadingViewModel() {

    /**
     * Created on first access; the activity observes it and fetchUserType posts into it.
     */
    private val mNotifyUserType: MutableLiveData<Int> by lazy { MutableLiveData() }

    fun fetchUserType(userId: String?) {
        UserApi.getUserType(userId, object : ResultCallback<Int?> {
            override fun onStart(result: ApiResult<Int?>?) {
                // postValue may be called from any thread; a null result or null data shows the
                // empty state instead.
                result?.data?.also {
                    getUserTypeData().postValue(it)
                    showContent()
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

    fun getUserTypeData(): MutableLiveData<Int> {
        return mNotifyUserType
    }
}
