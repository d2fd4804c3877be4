/*
 * Holds the demand text being edited and reports its state through three LiveData streams: the
 * code-point count with an over-limit flag, whether publishing is allowed, and the text-plus-extra
 * pair set by updateContent. All values are posted with postValue, so the update methods may be
 * called from any thread.
 */
package com.ss.android.homed.pm_im.clue.demand

import androidx.lifecycle.MutableLiveData
import com.evsaria.android.uikit.base.fragment.LoadingViewModel

class DemandDetailFragmentViewModel:LoadingViewModel() {

    //当前输入的内容
    private var demandText: String? = null
    private var demandExtra: String? = null

    //当前输入的字体数
    private val mNotifyDemandInputCount: MutableLiveData<Pair<Int, Boolean>> by lazy { MutableLiveData() }
    //是否可以发布（未超出限制）
    private val mNotifyPublishEnable: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    private val mNotifyContent: MutableLiveData<Pair<String?, String?>> by lazy { MutableLiveData() }

    /**
     * 更新文本框的内容
     */
    fun updateContent(text: String?, extra: String?){
        demandText = text
        demandExtra = extra
        mNotifyContent.postValue(Pair(demandText, demandExtra))
    }

    fun onDemandTextChanged(text: String) {
        // Only the text is replaced here; demandExtra keeps whatever updateContent last set.
        demandText = text
        // Counting code points makes a surrogate-pair emoji count as one character, not two.
        val count = CodePointCounter.countCodePoints(text)
        // The limit is 1000 code points: 1000 gives (1000, false) and publish enabled, while 1001
        // gives (1001, true) and publish disabled.
        mNotifyDemandInputCount.postValue(count to (count > 1000))
        mNotifyPublishEnable.postValue(count <= 1000)
    }

    fun getDemandInputCount(): MutableLiveData<Pair<Int, Boolean>> {
        return mNotifyDemandInputCount
    }

    fun getPublishEnable(): MutableLiveData<Boolean> {
        return mNotifyPublishEnable
    }

    fun getNotifyContent() : MutableLiveData<Pair<String?, String?>>{
        return mNotifyContent
    }
}
