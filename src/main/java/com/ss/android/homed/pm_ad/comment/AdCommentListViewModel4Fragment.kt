/*
 * Owns the data helper for the comment list, lends it to the adapter and publishes the item count
 * after each submitted comment.
 */
package com.ss.android.homed.pm_ad.comment

import androidx.lifecycle.MutableLiveData

import com.ss.android.homed.pi_basemodel.callback.DataCallback
import com.ss.android.homed.pm_ad.bean.ADComment
import com.evsaria.android.uikit.base.fragment.LoadingViewModel

class AdCommentListViewModel4Fragment: LoadingViewModel() {
    /**
     * One helper per view model, so the adapter and the count read the same list.
     */
    private val dataHelper: AdCommentDataHelper by lazy {
        AdCommentDataHelper()
    }
    val commentCount = MutableLiveData<Int>()

    fun bindDataHelper(listener : DataCallback<AdCommentDataHelper>?) {
        // A null listener receives nothing.
        listener?.onData(dataHelper)
    }

    fun addComment(commend: ADComment?) {
        if(commend == null) {
            return
        }
        val list = ArrayList<ADComment>()
        list.add(commend)
        // postValue delivers on the main thread; the first comment yields a count of 1.
        commentCount.postValue(dataHelper.updateItems(list))
    }
}
