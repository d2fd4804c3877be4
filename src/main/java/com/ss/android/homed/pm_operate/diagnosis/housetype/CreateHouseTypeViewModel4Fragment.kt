/*
 * Holds the state of the floor-plan create form: LiveData the fragment observes for the city,
 * input count, picture changes, loading, messages and the result, plus plain fields the form
 * writes through the update methods. initData must run first, since it sets the page ids used in
 * logs and the city code sent on publish. publish validates, uploads the chosen pictures through
 * OperateService, then sends the uploaded urls and form values to DiagnosisApi.createHouseType,
 * posting loading, an error message or the returned data.
 */
package com.ss.android.homed.pm_operate.diagnosis.housetype

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.ss.android.homed.api.callback.ApiCallback
import com.ss.android.homed.api.response.ApiResponse
import com.ss.android.homed.pi_basemodel.data.IDataBinder
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_basemodel.publish.PublishPicture
import com.ss.android.homed.pi_basemodel.upload.UploadData
import com.ss.android.homed.pi_basemodel.upload.UploadItem
import com.ss.android.homed.pi_basemodel.upload.UploadWork
import com.ss.android.homed.pm_operate.OperateService
import com.ss.android.homed.pm_operate.PmOperateLogger
import com.ss.android.homed.pm_operate.diagnosis.DiagnosisStateManager
import com.ss.android.homed.pm_operate.diagnosis.api.DiagnosisApi
import com.ss.android.homed.pm_operate.diagnosis.bean.SourceData
import com.ss.android.homed.pm_operate.diagnosis.bean.UploadSourceItem
import com.evsaria.android.uikit.base.fragment.LoadingViewModel

/**
 * The house-type (floor plan) create page's model, written from what CreateHouseTypeFragment
 * calls: the pictures, the form fields and publishing (upload, then DiagnosisApi.createHouseType).
 */
class CreateHouseTypeViewModel4Fragment : LoadingViewModel() {

    /** The example card: its title and one line per advice. */
    class HouseTypeExample(val title: String?, val adviceList: List<String>)

    val cityName = MutableLiveData<String>()
    val population = MutableLiveData<String>()
    val houseState = MutableLiveData<Int>()
    val area = MutableLiveData<Float>()
    val budget = MutableLiveData<Int>()
    val inputCount = MutableLiveData<Pair<Int, Boolean>>()
    val imageListUpdate = MutableLiveData<Unit>()
    val imageRemoved = MutableLiveData<Int>()
    val loading = MutableLiveData<Boolean>()
    val publishSuccess = MutableLiveData<String>()
    val showExampleEntry = MutableLiveData<Boolean>()
    val houseTypeExample = MutableLiveData<HouseTypeExample>()

    var areaValue = 0f
    var budgetValue = 0
    /**
     * -1 until a house state is chosen; publish sends whatever value is current.
     */
    var houseStateValue = -1
    var selectCityResult: java.io.Serializable? = null
    /**
     * Set only from the current city in initData, and sent as is, possibly null, on publish.
     */
    private var cityCode: String? = null
    private var description = ""
    private var agreed = false
    private var pageId: String? = null
    private var fromPageId: String? = null
    /**
     * The chosen pictures. The same list object goes to data binders, the chooser and the
     * previewer, and chooseImage and deleteImage change it in place.
     */
    private val selectedItems: MutableList<PublishPicture> = ArrayList()

    fun initData(pageId: String?, fromPageId: String?, arguments: Bundle?) {
        this.pageId = pageId
        this.fromPageId = fromPageId
        OperateService.getInstance().getCurrentCity()?.let {
            cityCode = it.getCityCode()
            // Kept only when the city object is Serializable; otherwise it stays as it was.
            selectCityResult = it as? java.io.Serializable
            cityName.postValue(it.getCityName())
        }
        // The example entry is offered only when the current state has a non-blank example url,
        // the same check showExample makes.
        showExampleEntry.postValue(!DiagnosisStateManager.getCurrentState().mQuestionExampleUrl.isNullOrBlank())
        // Entering the page is logged with the same current and previous page ids that
        // sendStayTime uses.
        PmOperateLogger.logEnterPage(LogParams.create().setCurPage(pageId).setPrePage(fromPageId), getLogContext())
    }

    fun registerDataBinder(binder: IDataBinder<in MutableList<PublishPicture>>) {
        binder.onData(selectedItems)
    }

    fun updateArea(value: Float) {
        areaValue = value
    }

    fun updateBudget(value: Int) {
        budgetValue = value
    }

    fun updateHouseState(state: Int) {
        houseStateValue = state
    }

    fun updateAgreement(checked: Boolean) {
        agreed = checked
    }

    fun updateDescription(text: String) {
        description = text
        // Example: a 501-character text posts (501, true); 500 characters post (500, false).
        inputCount.postValue(Pair(text.length, text.length > 500))
    }

    fun chooseImage(activity: Activity?, replace: Boolean) {
        activity ?: return
        OperateService.getInstance().choose(activity, 1, selectedItems, null, true, object : OperateService.ChooseListener {
            override fun onChosen(context: Context, selected: MutableList<PublishPicture>?) {
                // An empty or null pick keeps the previous selection; a non-empty one replaces it
                // entirely.
                if (!selected.isNullOrEmpty()) {
                    selectedItems.clear()
                    selectedItems.addAll(selected)
                    imageListUpdate.postValue(Unit)
                }
            }
        })
    }

    fun previewImage(activity: Activity?, position: Int, chosen: Boolean) {
        activity ?: return
        OperateService.getInstance().previewAll(activity, selectedItems, position, object : com.ss.android.homed.preview.PreviewCallback() {}, null)
    }

    fun deleteImage(position: Int) {
        // Out-of-range positions are ignored, so no removal is posted for them.
        if (position < 0 || position >= selectedItems.size) return
        selectedItems.removeAt(position)
        imageRemoved.postValue(position)
    }

    /** No city picker and no household-size picker are in the build: the city is the cached home city. */
    fun selectCity(activity: Activity?) {
    }

    fun selectPopulation(activity: Activity?) {
    }

    fun showExample(activity: Activity?) {
        DiagnosisStateManager.getCurrentState().mQuestionExampleUrl?.takeIf { it.isNotBlank() }?.let {
            OperateService.getInstance().openUri(activity, Uri.parse(it), null)
        }
    }

    fun retry() {
    }

    fun handleBack(activity: Activity?): Boolean {
        activity?.finish()
        // Always reports the back press as handled after finishing the activity.
        return true
    }

    fun onActivityResult(fragment: Fragment, requestCode: Int, resultCode: Int, data: Intent?) {
    }

    fun sendStayTime(stayTime: Long) {
        PmOperateLogger.logStayPage(LogParams.create().setCurPage(pageId).setPrePage(fromPageId).setStayTime(stayTime.toString()), getLogContext())
    }

    fun publish(activity: Activity?) {
        // The checks run in order, pictures first and then the agreement, each stopping with its
        // own message before loading starts.
        if (selectedItems.isEmpty()) {
            getMessageLiveData().postValue("请上传户型图")
            return
        }
        if (!agreed) {
            getMessageLiveData().postValue("请先同意协议")
            return
        }
        loading.postValue(true)
        val source = SourceData()
        selectedItems.forEach {
            // A non-blank edited file path is uploaded in preference to the original file path.
            source.add(UploadSourceItem(it.chooserModel?.editFilepath?.takeIf { path -> path.isNotBlank() } ?: it.chooserModel?.filePath))
        }
        OperateService.getInstance().upload(source, object : UploadWorkListener {
            override fun onUploadSuccess(uploadWork: UploadWork, uploadData: UploadData<out UploadItem>) {
                // Uploaded items without a payload title are dropped, so fewer urls than pictures
                // can reach createHouseType.
                val urls = uploadData.mapNotNull { it.payload?.title }
                DiagnosisApi.createHouseType(urls, cityCode, areaValue, houseStateValue, budgetValue, description, object : ApiCallback<String>() {
                    override fun onSuccess(response: ApiResponse<String>?) {
                        loading.postValue(false)
                        publishSuccess.postValue(response?.data)
                    }

                    override fun onError(response: ApiResponse<String>?) {
                        loading.postValue(false)
                        getMessageLiveData().postValue("发布失败")
                    }

                    override fun onNetError(response: ApiResponse<String>?) {
                        // A network error takes the same path as a server error: loading ends and
                        // the failure message is posted.
                        onError(response)
                    }
                })
            }

            override fun onUploadFailed(uploadWork: UploadWork, uploadData: UploadData<out UploadItem>) {
                // Upload failure ends loading without calling createHouseType.
                loading.postValue(false)
                getMessageLiveData().postValue("发布失败")
            }
        })
    }
}
