/*
 * Backs a clue detail screen: it turns one decoration info message into styled text rows, an image
 * and a contact entry, and publishes each of them through its own LiveData for the fragment to
 * observe. initWithArgs must be called first, because it stores the user, conversation and paging
 * context that the later fetches and logs read. That call either binds a message it was given or
 * fetches one. Every bind goes through bindDetailInfo, which posts each row and calls
 * bindContactInfo. The last received message is kept in a lateinit field that the gallery and send
 * actions read only after checking isInitialized.
 */
package com.ss.android.homed.pm_im.clue.detail

import android.content.Context
import android.graphics.Color
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.ss.android.homed.api.callback2.EmptyResultCallback
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_im.IMService
import com.ss.android.homed.pm_im.IMUtils
import com.ss.android.homed.pm_im.ImLogHelper
import com.ss.android.homed.pm_im.bean.Image
import com.ss.android.homed.pm_im.bean.message.DecorationInfoMessage
import com.ss.android.homed.pm_im.clue.parser.DecorationRequests
import com.evsaria.android.uikit.base.fragment.LoadingViewModel
import com.evsaria.android.uikit.richtext.SpanUtils
import com.evsaria.android.uikit.richtext.SpannableBuilder
import java.util.ArrayList

class ClueDetailFragmentViewModel : LoadingViewModel() {

    private var targetUserId: Long = 0L
    private var convId: String? = null
    private var isSelf: Boolean = false
    private var prePage: String? = null
    private var curPage: String? = null
    /**
     * Assigned only when a message is passed in or a fetch returns data. Readers must check
     * isInitialized before touching it.
     */
    private lateinit var decorationInfo: DecorationInfoMessage

    /**
     * Each row has its own lazily created LiveData. A null or empty post tells the observer that
     * the row has no value.
     */
    private val mNotifyBudget by lazy { MutableLiveData<String>() }
    private val mNotifyCity by lazy { MutableLiveData<Spanned>() }
    private val mNotifyHouseStatus by lazy { MutableLiveData<Spanned>() }
    private val mNotifyHouseType by lazy { MutableLiveData<Spanned>() }
    private val mNotifyHouseArea by lazy { MutableLiveData<Spanned>() }
    private val mNotifyHousePeople by lazy { MutableLiveData<Spanned>() }
    private val mNotifyDemandDesc by lazy { MutableLiveData<Spanned>() }
    private val mNotifyHouseTypeImage by lazy { MutableLiveData<Image>() }
    /**
     * Holds, in order, the contact text, whether the number shown is the user's own, and whether
     * it can be tapped.
     */
    private val mNotifyContact by lazy { MutableLiveData<Triple<Spanned, Boolean, Boolean>>() }
    /**
     * Receives the virtual number when the contact text is tapped; the observer decides how to
     * react.
     */
    private val mNotifyPhoneCall by lazy { MutableLiveData<String>() }
    private val mNotifyShowError by lazy { MutableLiveData<Boolean>() }

    /**
     * A given message is shown at once and then only its contact row may be refreshed from the
     * server. Without a message, a full fetch runs with the loading state.
     */
    fun initWithArgs(targetUserId: Long, convId: String?, isSelf: Boolean, info: DecorationInfoMessage?, prePage: String?, curPage: String?) {
        this.targetUserId = targetUserId
        this.convId = convId
        this.isSelf = isSelf
        this.prePage = prePage
        this.curPage = curPage
        if (info != null) {
            decorationInfo = info
            bindDetailInfo(info)
            fetchDecorationInfoIfNeeded()
        } else {
            fetchDecorationInfo()
        }
    }

    /**
     * Refreshes only the contact row. It is skipped for the user's own profile and when the target
     * is the logged-in user.
     */
    private fun fetchDecorationInfoIfNeeded() {
        if (isSelf) {
            return
        }
        if (TextUtils.isEmpty(targetUserId.toString()) || targetUserId == IMService.getInstance().userId) {
            return
        }
        DecorationRequests.getHouseInfo(targetUserId.toString(), object : EmptyResultCallback<DecorationInfoMessage>() {
            override fun onStart(apiResult: ApiResult<DecorationInfoMessage>) {
                // The result data is delivered in onStart. A null payload leaves the contact row
                // bound earlier unchanged.
                apiResult.data ?: return
                bindContactInfo(apiResult.data!!)
            }
        })
    }

    /**
     * An empty user id is sent when viewing self or the logged-in user. For example, with isSelf
     * false and a targetUserId of 42 that is not the current user, the request uses "42".
     */
    private fun fetchDecorationInfo() {
        setLoading(true)
        val userId = if (isSelf) "" else targetUserId.toString()
        val requestUserId = if (targetUserId == IMService.getInstance().userId) "" else userId
        DecorationRequests.getHouseInfo(requestUserId, object : EmptyResultCallback<DecorationInfoMessage>() {
            override fun onError(apiResult: ApiResult<DecorationInfoMessage>) {
                mNotifyShowError.postValue(true)
                showContent()
            }

            override fun onSuccess(apiResult: ApiResult<DecorationInfoMessage>) {
                mNotifyShowError.postValue(true)
                showContent()
            }

            // The message is stored before binding so that openHouseImageGallery and
            // sendDecoration can use it. showContent ends the loading state whether or not data
            // came back.
            override fun onStart(result: ApiResult<DecorationInfoMessage>) {
                if (result.data != null) {
                    decorationInfo = result.data!!
                    bindDetailInfo(result.data!!)
                    mNotifyShowError.postValue(false)
                } else
                    mNotifyShowError.postValue(true)
                showContent()
            }

        })
    }

    /**
     * Each row follows the same pattern: a null or blank value is posted as null, and otherwise a
     * label-plus-value span is built by buildLabelText.
     */
    private fun bindDetailInfo(message: DecorationInfoMessage) {
        // A budget of 30 yields "总预算30万元". A budget of 0 or below posts an empty string rather
        // than null.
        if (message.budget > 0)
            mNotifyBudget.postValue("总预算" + message.budget + "万元")
        else
            mNotifyBudget.postValue("")

        var city = message.houseCity
        if (city.isNullOrBlank()) city = null
        if (city != null)
            mNotifyCity.postValue(buildLabelText("房屋城市", city))
        else
            mNotifyCity.postValue(null)

        var status: String? = message.houseStatusString
        if (status.isNullOrBlank()) status = null
        if (status != null)
            mNotifyHouseStatus.postValue(buildLabelText("房屋现状", status))
        else
            mNotifyHouseStatus.postValue(null)

        var type: String? = message.modeStringWithoutZero
        if (type.isNullOrBlank()) type = null
        if (type != null)
            mNotifyHouseType.postValue(buildLabelText("房屋户型", type))
        else
            mNotifyHouseType.postValue(null)

        // Only a positive area is shown, formatted by IMUtils.floatToString with the square-metre
        // suffix appended. An area of 0 or less clears the row.
        var area: Float? = message.houseArea
        if (!(area!! > 0)) area = null
        if (area != null)
            mNotifyHouseArea.postValue(buildLabelText("房屋面积", IMUtils.floatToString(area) + "m²"))
        else
            mNotifyHouseArea.postValue(null)

        var people: String? = message.peopleStringWithoutZero
        if (people.isNullOrBlank()) people = null
        if (people != null)
            mNotifyHousePeople.postValue(buildLabelText("常住人口", people))
        else
            mNotifyHousePeople.postValue(null)

        // The contact row is posted between the people and demand rows, so observers receive it in
        // that order.
        bindContactInfo(message)

        var demandDesc = message.mDemandDesc
        if (demandDesc.isNullOrBlank()) demandDesc = null
        if (demandDesc != null)
            mNotifyDemandDesc.postValue(buildLabelText("需求自述", demandDesc))
        else
            mNotifyDemandDesc.postValue(null)

        // Posted as-is, so a null image reaches the observer as null.
        mNotifyHouseTypeImage.postValue(message.mHouseTypeImage)
    }

    /**
     * Builds the contact line in one of three forms: a grey placeholder when no number is present,
     * the user's own number as plain dark text, or another user's virtual number as a tappable
     * blue link.
     */
    private fun bindContactInfo(message: DecorationInfoMessage) {
        // Own profile shows the real phone, others only the virtual number
        val contactInfo = if (isSelf) message.mPhone else message.mVirtualPhone
        // Captured so that the click listener below posts the number that was displayed.
        val phone = contactInfo

        var clickable = true
        var isSelfPhone = false
        val spannableBuilder = SpannableBuilder()
        SpanUtils.SpanOptions()
                .setText("联系方式    ")
                .setTextSize(14)
                .setColor(Color.parseColor("#FF333333"))
                .buildSpannable(spannableBuilder)

        // No number: the placeholder is shown and tapping is disabled.
        if (contactInfo.isNullOrBlank()) {
            SpanUtils.SpanOptions()
                    .setText("未填写")
                    .setTextSize(14)
                    .setColor(Color.parseColor("#FFBFBFBF"))
                    .setBold(true)
                    .buildSpannable(spannableBuilder)
            clickable = false
        } else {

            // The user's own phone is shown but cannot be tapped, and the entry is flagged as the
            // user's own number.
            if (isSelf) {
                SpanUtils.SpanOptions()
                        .setText(contactInfo)
                        .setTextSize(14)
                        .setColor(Color.parseColor("#FF222222"))
                        .setBold(true)
                        .buildSpannable(spannableBuilder)
                clickable = false
                isSelfPhone = true
            } else {
                // Another user's number stays clickable. A tap posts the number to
                // mNotifyPhoneCall instead of dialing directly.
                SpanUtils.SpanOptions()
                        .setText(contactInfo)
                        .setTextSize(14)
                        .setColor(Color.parseColor("#FF3E72F9"))
                        .setBold(true)
                        .setClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                mNotifyPhoneCall.postValue(phone)
                            }
                        })
                        .buildSpannable(spannableBuilder)
            }
        }

        // (text, isSelfPhone, clickable)
        mNotifyContact.postValue(Triple(spannableBuilder, isSelfPhone, clickable))
    }

    /**
     * Builds log parameters from the context stored by initWithArgs, including the target as
     * to_user_id. It starts the call, finishes the screen, and then logs a click under a different
     * control name.
     */
    fun callPhone(phone: String) {
        val logParams = LogParams.create().setCurPage(curPage)
                .setPrePage(prePage)
                .setEnterFrom("from_deco_info_card")
                .setSubId("deco_info_card")
                .setControlsName("phone_call")
                .setAuthorId(IMService.getInstance().getLogAuthorId(targetUserId))
                .setConvId(convId)
        val extraLogParams = logParams.addExtraParams("user_type", IMService.getInstance().userType4Log).addExtraParams("to_user_id", targetUserId.toString())

        IMService.getInstance().callPhoneClick(phone, extraLogParams)
        this.finish()
        ImLogHelper.logClickParams(extraLogParams.setControlsName("btn_contact_ta"), getLogContext())
    }

    /**
     * Joins a regular grey label, padded with four spaces, to a bold darker value. For example,
     * the label "房屋城市" and the value "A" produce the label, four spaces, then a bold "A".
     */
    private fun buildLabelText(label: String, value: String): Spanned {
        val spannableBuilder = SpannableBuilder()
        SpanUtils.SpanOptions()
                .setText(label + "    ")
                .setTextSize(14)
                .setColor(Color.parseColor("#FF333333"))
                .buildSpannable(spannableBuilder)
        SpanUtils.SpanOptions()
                .setText(value)
                .setTextSize(14)
                .setColor(Color.parseColor("#FF222222"))
                .setBold(true)
                .buildSpannable(spannableBuilder)

        return spannableBuilder
    }

    /**
     * Runs the full fetch again, including the loading state and the error flag.
     */
    fun reload() {
        fetchDecorationInfo()
    }

    /**
     * Does nothing unless a message has been stored, it has a house type image, and a context is
     * given. The gallery opens on a one-item list at index 0.
     */
    fun openHouseImageGallery(context: Context?) {
        val image = if (::decorationInfo.isInitialized) decorationInfo.mHouseTypeImage
        else null
        if (image != null && context != null) {
            val images = ArrayList<Image>()
            images.add(image)
            IMService.getInstance().openGallery(context, images, 0, null)
        }
    }

    /**
     * Does nothing until a message has been bound, either from the arguments or from a fetch.
     */
    fun sendDecoration() {
        if (::decorationInfo.isInitialized) {
            IMService.getInstance().sendDecorationMessage(decorationInfo)
        }
    }

    fun clearSendDecoration() {
        IMService.getInstance().clearISendDecorationMessage()
    }

    /**
     * The getters hand the fragment the same LiveData instances that this class posts to.
     */
    fun getNotifyBudget(): MutableLiveData<String> = mNotifyBudget

    fun getNotifyCity(): MutableLiveData<Spanned> = mNotifyCity

    fun getNotifyHouseStatus(): MutableLiveData<Spanned> = mNotifyHouseStatus

    fun getNotifyHouseType(): MutableLiveData<Spanned> = mNotifyHouseType

    fun getNotifyHouseArea(): MutableLiveData<Spanned> = mNotifyHouseArea

    fun getNotifyHousePeople(): MutableLiveData<Spanned> = mNotifyHousePeople

    fun getNotifyDemandDesc(): MutableLiveData<Spanned> = mNotifyDemandDesc

    fun getNotifyHouseTypeImage(): MutableLiveData<Image> = mNotifyHouseTypeImage

    fun getNotifyShowError(): MutableLiveData<Boolean> = mNotifyShowError

    fun getNotifyContact(): MutableLiveData<Triple<Spanned, Boolean, Boolean>> = mNotifyContact

    fun getNotifyPhoneCall(): MutableLiveData<String> = mNotifyPhoneCall

}
