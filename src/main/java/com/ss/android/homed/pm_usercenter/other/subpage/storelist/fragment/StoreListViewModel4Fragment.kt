/*
 * Backs a store list screen: it takes the user, company and organization ids from a Bundle,
 * requests the store list with the cached city location, and puts the result into a
 * StoreListDataHelper. The helper reports changes back through a callback, which posts the new
 * data size to mNotifyDataLiveData for the UI to observe. initWithBundle must run first, because
 * loadStoreList and every log method read the ids and log params it stores. The UI gets the helper
 * itself through bindDataHelper, and the log methods send click, show, enter and stay events built
 * from the same logParams.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.storelist.fragment

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.pi_basemodel.callback.DataCallback
import com.ss.android.homed.pi_basemodel.location.LocationInfo
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.BrandUiModel
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.SectionUiBean
import com.ss.android.homed.pm_usercenter.other.subpage.storelist.network.loadStoreList
import com.ss.android.homed.pm_usercenter.other.subpage.storelist.datahelper.StoreListDataHelper
import com.ss.android.homed.pm_usercenter.other.subpage.storelist.datahelper.StoreListDataNotify
import com.ss.android.homed.pm_usercenter.other.subpage.storelist.store.ReadOnlyStoreList
import com.ss.android.homed.pm_usercenter.other.view.activity.OtherActivity
import com.evsaria.android.uikit.base.fragment.LoadingViewModel
import kotlin.LazyThreadSafetyMode

class StoreListViewModel4Fragment : LoadingViewModel() {

    /**
     * Holds the size of the newest BrandUiModel the helper reports. postValue lets the callback
     * set it from any thread, and the value reaches observers on the main thread.
     */
    val mNotifyDataLiveData by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData<Int>()
    }

    private var userId: String? = null
    private var companyId: String? = null
    private var organizationId: String? = null

    /**
     * Built on first use. Its callback skips changes whose new data is null, so observers keep the
     * last size. LazyThreadSafetyMode.NONE takes no lock, so first access must come from a single
     * thread.
     */
    private val mDataHelper by lazy(LazyThreadSafetyMode.NONE) {
        StoreListDataHelper(object : StoreListDataNotify {
            override fun onDataChanged(fromData: BrandUiModel?, toData: BrandUiModel?) {
                if (toData != null) {
                    mNotifyDataLiveData.postValue(toData.size)
                }
            }
        })
    }
    /**
     * The location is read once, on first use. Later location changes do not reach loadStoreList,
     * and a null store leaves all three location fields null.
     */
    private val mRealTimeLocation: LocationInfo? by lazy {
        UserCenterManager.getInstance().location?.getCityStore()
    }

    /**
     * Stores nothing itself: reads and writes go straight to mDataHelper.mStoreList.
     */
    private var storeList: ReadOnlyStoreList?
        get() {
            return mDataHelper.mStoreList
        }
        private set(value) {
            mDataHelper.mStoreList = value
        }

    private var logParams: ILogParams? = null

    /**
     * All three ids must be non-blank. With a null bundle or any blank id, finish() is called and
     * no request is made. Only enter-from is copied from the bundle's log params onto
     * commonLogParams.
     */
    fun initWithBundle(bundle: Bundle?, commonLogParams: ILogParams) {
        val userId = bundle?.getString("user_id")
        val companyId = bundle?.getString("company_id")
        val brandId = bundle?.getString("organization_id")
        val logParams = LogParams.readFromBundle(bundle)
        if (userId.isNullOrBlank() || companyId.isNullOrBlank() || brandId.isNullOrBlank()) {
            finish()
        } else {
            this.userId = userId
            this.companyId = companyId
            this.organizationId = brandId
            this.logParams = commonLogParams.setEnterFrom(logParams.getEnterFrom())
            loadStoreList()
        }
    }

    /**
     * The ids are copied into locals so the whole request uses one snapshot. With no known
     * location, the timestamp, latitude and longitude are sent as null.
     */
    fun loadStoreList() {
        setLoading(false)
        val userId = userId
        val companyId = companyId
        val brandId = organizationId
        val timestamp = mRealTimeLocation?.timestamp?.toString()
        val latitude = mRealTimeLocation?.latitude?.toString()
        val longitude = mRealTimeLocation?.longitude?.toString()
        loadStoreList(
            userId,
            companyId,
            brandId,
            timestamp,
            latitude,
            longitude,
            object : ResultCallback<ReadOnlyStoreList> {
                // Null or empty data leaves the current list unchanged and calls
                // setNoNetwork(false). Any other data replaces the helper's list.
                override fun onStart(obj: ApiResult<ReadOnlyStoreList>?) {
                    showContent()
                    val data = obj?.data
                    if (data.isNullOrEmpty()) {
                        setNoNetwork(false)
                    } else {
                        storeList = data
                    }
                }

                // Success and error both end by calling showEmpty.
                override fun onSuccess(obj: ApiResult<ReadOnlyStoreList>?) {
                    showEmpty()
                }

                override fun onError(obj: ApiResult<ReadOnlyStoreList>?) {
                    showEmpty()
                }

            })
    }

    /**
     * Passes the same lazily built helper each time, and builds it if this is the first access.
     */
    fun bindDataHelper(dataBinder: DataCallback<StoreListDataHelper>) {
        dataBinder.onData(mDataHelper)
    }

    fun openStoreDetail(context: Context?, store: SectionUiBean) {
        if (context != null) {
            OtherActivity.launch(context, store.authorId, null)
            UserCenterLogHelper.reportEventParams(
                LogParams.create(logParams).setControlsName("shop_card").setAuthorId(store.authorId).setFromAuthorId(userId).eventClickEvent(),
                getLogContext()
            )
        }
    }

    /**
     * getOrNull turns a null list or an out-of-range index into a no-op, so no event is sent.
     */
    fun logStoreShow(index: Int) {
        this.storeList?.getOrNull(index)?.let { uiData ->
            UserCenterLogHelper.reportEventParams(
                LogParams.create(logParams).setControlsName("shop_card").setAuthorId(uiData.uid).setFromAuthorId(userId).eventClientShow(),
                getLogContext()
            )
        }
    }

    fun logAuthorClick() {
        val userId = userId
        UserCenterLogHelper.reportEnterPageParams(LogParams.create(logParams).setAuthorId(userId), getLogContext())
    }

    /**
     * The stay time is sent as its decimal string, for example 1500 becomes "1500".
     */
    fun logStayTime(stayTime: Long) {
        val userId = userId
        UserCenterLogHelper.reportStayPageParams(
            LogParams.create(logParams).setAuthorId(userId).setStayTime(stayTime.toString()),
            getLogContext()
        )
    }

    /**
     * Returns the same instance as mNotifyDataLiveData.
     */
    fun getNotifyDataLiveData(): MutableLiveData<Int> {
        return mNotifyDataLiveData
    }

}
