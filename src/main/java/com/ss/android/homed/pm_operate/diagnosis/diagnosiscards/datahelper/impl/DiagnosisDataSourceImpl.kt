/*
 * Keeps the diagnoses loaded so far, the viewer's diagnosis state, the set of expanded answers and
 * the notification-guide flag, and flattens them into (view type, card) pairs that the adapter
 * reads through getSize, getItemType and getItem. Every mutator changes one piece of that state,
 * then calls rebuild, which clears the list and regenerates all cards, so a card position holds
 * only until the next mutator call. The view types are DiagnosisViewHolderFactory constants.
 */
package com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.impl

import android.app.Activity
import com.ss.android.homed.pm_operate.diagnosis.bean.Diagnosis
import com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisList
import com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisState
import com.ss.android.homed.pm_operate.diagnosis.bean.Image
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisCard
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisCardQ
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisCardS
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisDataSource
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisItemInfo
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisRequestContentData
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisRequestUserCard
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisRequestUserData
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisResultCardGroup
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisUserData
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisWaitData
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.FooterModel
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.PushGuideModel
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.viewholder.DiagnosisViewHolderFactory
import com.ss.android.image.ImageInfo
import org.json.JSONArray
import org.json.JSONObject
import kotlin.reflect.KClass

/**
 * The card list of a diagnosis list screen: the diagnoses loaded so far (pages appended by cursor)
 * and the user's diagnosis state, turned into the cards the holders read (the request's author and
 * text, then per answer the expert, the text, the pictures and the actions; a wait card for a
 * request nobody answered yet). Each change rebuilds the cards and hands back this source.
 */
class DiagnosisDataSourceImpl(private val sourceType: Int, private val activity: Activity?) : DiagnosisDataSource {

    private val diagnosisList = DiagnosisList()
    private var state: DiagnosisState? = null
    /**
     * Group ids of answers whose text is shown expanded; it survives rebuilds and is not cleared
     * when appendList starts the list over.
     */
    private val expanded = HashSet<String>()
    /**
     * Starts true, so no push-guide card appears until setNoticeShown(false) is called.
     */
    private var noticeShown = true
    /**
     * Each pair is a factory view type and the card object for that position.
     */
    private val cards = ArrayList<Pair<Int, Any>>()

    @Synchronized
    override fun getSize(): Int = cards.size

    /**
     * Out of range yields 0, which matches no factory constant and so gets the error holder.
     */
    @Synchronized
    override fun getItemType(position: Int): Int = cards.getOrNull(position)?.first ?: 0

    @Synchronized
    override fun <T : Any> getItem(position: Int, clazz: KClass<T>): T? {
        val card = cards.getOrNull(position)?.second ?: return null
        @Suppress("UNCHECKED_CAST")
        return if (clazz.isInstance(card)) card as T else null
    }

    /** A null cursor starts the list over (first page or refresh); otherwise the page is appended. */
    @Synchronized
    fun appendList(cursor: String?, list: DiagnosisList): DiagnosisDataSource {
        // Example: a refresh with cursor null and a 10-item page leaves exactly those 10; a later
        // call with the returned offset adds the next page behind them.
        if (cursor == null) {
            diagnosisList.clear()
        }
        diagnosisList.addAll(list)
        // The paging fields always come from the latest page, so getCursor returns the offset to
        // send for the following page.
        diagnosisList.mOffset = list.mOffset
        diagnosisList.mHasMore = list.mHasMore
        diagnosisList.mTotalCount = list.mTotalCount
        return rebuild()
    }

    @Synchronized
    fun updateState(diagnosisState: DiagnosisState?): DiagnosisDataSource {
        state = diagnosisState
        return rebuild()
    }

    @Synchronized
    fun buildCurrentData(): DiagnosisDataSource = rebuild()

    /**
     * An empty list reports no more pages, whatever mHasMore says.
     */
    fun hasMore(): Boolean = diagnosisList.isNotEmpty() && diagnosisList.mHasMore

    fun getCursor(): String? = diagnosisList.mOffset

    fun getDiagnosisList(): DiagnosisList = diagnosisList

    @Synchronized
    fun toggleExpand(diagnosisId: String?, expand: Boolean): DiagnosisDataSource {
        if (diagnosisId != null) {
            if (expand) expanded.add(diagnosisId) else expanded.remove(diagnosisId)
        }
        return rebuild()
    }

    /** Once the notification guide was shown (and closed), it is not offered again. */
    @Synchronized
    fun setNoticeShown(shown: Boolean): DiagnosisDataSource {
        noticeShown = shown
        return rebuild()
    }

    /** The answer that was evaluated on the evaluation panel is marked evaluated. */
    @Synchronized
    fun onEvaluationResult(answerId: String?): DiagnosisDataSource {
        // Every result with that group id, in any diagnosis, gets the flag; a null answerId
        // matches nothing because null group ids are skipped.
        diagnosisList.forEach { diagnosis ->
            diagnosis.mDiagnosisResultList?.forEach { if (it.mGroupId != null && it.mGroupId == answerId) it.mIsEvaluation = true }
        }
        return rebuild()
    }

    @Synchronized
    fun findCardByPosition(position: Int, clazz: KClass<*>): Any? = cards.getOrNull(position)?.second?.takeIf { clazz.isInstance(it) }

    /**
     * Only interact cards (DiagnosisCardQ) are searched, and the first whose itemInfo key equals
     * groupId is returned; a null groupId matches a card whose key is null.
     */
    @Synchronized
    fun findCardByGroupId(groupId: String?, clazz: KClass<*>): Any? =
        cards.map { it.second }.firstOrNull { clazz.isInstance(it) && it is DiagnosisCardQ && it.itemInfo?.getKey() == groupId }

    private fun rebuild(): DiagnosisDataSource {
        // Card order: the optional push guide, then each diagnosis's cards in list order, then one
        // footer when any diagnosis is loaded.
        cards.clear()
        if (!noticeShown) {
            cards.add(DiagnosisViewHolderFactory.TYPE_PUSH_GUIDE to PushGuideModel())
        }
        for (diagnosis in diagnosisList) {
            addDiagnosis(diagnosis)
        }
        if (diagnosisList.isNotEmpty()) {
            cards.add(DiagnosisViewHolderFactory.TYPE_FOOTER to FooterModel(diagnosisList.mHasMore))
        }
        return this
    }

    private fun addDiagnosis(diagnosis: Diagnosis) {
        // A diagnosis without a request adds no cards at all, not even its separator line.
        val request = diagnosis.mDiagnosisRequest ?: return
        val groupId = request.mGroupId
        val authorId = request.mUserInfo?.mUserId
        val userId = state?.mUserId
        // The viewer owns the request when the server says so or when the author id equals the
        // state's user id; with no state yet, only the server flag counts.
        val mine = request.mIsMine || (authorId != null && authorId == userId)
        val expert = state?.mIsExpert == true
        val info = DiagnosisItemInfo(groupId, groupId, authorId, authorId, mine)
        // Type 1 gets the plain request user data; other types get the row card, whose create
        // button appears only for an expert who is not the author.
        if (sourceType == 1) {
            cards.add(DiagnosisViewHolderFactory.TYPE_REQUEST_USER to DiagnosisRequestUserData().apply {
                authorName = request.mUserInfo?.mName
                date = request.mCreateTime
                itemInfo = info
            })
        } else {
            cards.add(DiagnosisViewHolderFactory.TYPE_REQUEST_USER to DiagnosisRequestUserCard().apply {
                authorName = request.mUserInfo?.mName
                avatarImage = request.mUserInfo?.mAvatarUrl
                vipImage = request.mUserInfo?.mVUrlSmall
                date = request.mCreateTime
                isShowCreateButton = expert && !mine
                itemInfo = info
            })
        }
        val cover = request.mImageList?.firstOrNull()
        cards.add(DiagnosisViewHolderFactory.TYPE_REQUEST_CONTENT to DiagnosisRequestContentData().apply {
            content = request.mContent
            houseType = request.mDescription
            houseTypeDetail = request.mDetailDescription ?: request.mDescription
            image = cover
            // Both forms of the first request picture are kept: the bean for preview and the
            // converted ImageInfo for display. No pictures leaves both null.
            coverImage = cover?.let { toImageInfo(it) }
            itemInfo = info
        })
        val results = diagnosis.mDiagnosisResultList
        if (results.isNullOrEmpty()) {
            // The author is asked to turn notifications on; an expert may answer.
            val button = if (mine) "开启通知" else if (expert) "去诊断" else null
            cards.add(DiagnosisViewHolderFactory.TYPE_WAIT to DiagnosisWaitData("等待专家诊断", button).apply {
                openPush = mine
                reply = !mine && expert
                itemInfo = info
            })
        } else {
            for (result in results) {
                val expertId = result.mUserInfo?.mUserId
                // Every card of one answer shares this group, built from the answer's id, the
                // request id, the author, the answering expert and ownership.
                val group = DiagnosisResultCardGroup(result.mGroupId, groupId, authorId, expertId, mine)
                cards.add(DiagnosisViewHolderFactory.TYPE_RESULT_USER to DiagnosisUserData().apply {
                    authorName = result.mUserInfo?.mName
                    avatarImage = result.mUserInfo?.mAvatarUrl
                    vipImage = result.mUserInfo?.mVUrlSmall
                    dateText = result.mAnswerTime
                    tag = result.mExpertDescription ?: result.mUserInfo?.mExpertDescription
                    isVerified = result.mUserInfo?.mUserVerified == true
                    // The viewer cannot consult themself; without a state, userId is null and
                    // every answer with an expert id is consultable.
                    isConsultable = expertId != null && expertId != userId
                    itemInfo = group
                })
                cards.add(DiagnosisViewHolderFactory.TYPE_RESULT_CONTENT to DiagnosisCard().apply {
                    content = result.mContent
                    isExpanded = result.mGroupId != null && expanded.contains(result.mGroupId!!)
                    isGood = result.mIsHighAnswer
                    isShowGoodTag = result.mIsHighAnswer
                    itemInfo = group
                })
                val images = result.mImageList
                if (!images.isNullOrEmpty()) {
                    // The count text appears only above four pictures: six pictures give "6", four
                    // give null.
                    cards.add(DiagnosisViewHolderFactory.TYPE_RESULT_PICTURE to DiagnosisCardS(images.map { toImageInfo(it) }, if (images.size > 4) images.size.toString() else null).apply {
                        imageBeans = ArrayList(images)
                        itemInfo = group
                    })
                }
                cards.add(DiagnosisViewHolderFactory.TYPE_RESULT_INTERACT to DiagnosisCardQ().apply {
                    commented = result.mIsEvaluation
                    // Only the request's author is offered the evaluation action; commented
                    // reflects onEvaluationResult.
                    showComment = mine
                    showAppointment = !result.mCollectInfoScheme.isNullOrBlank()
                    appointmentUrl = result.mCollectInfoScheme
                    this.result = result
                    itemInfo = group
                })
            }
        }
        // Each diagnosis ends with a long separator whose card is the request's item info itself.
        cards.add(DiagnosisViewHolderFactory.TYPE_LONG_LINE to info)
    }

    /**
     * The second ImageInfo argument is a JSON array string holding one object with the picture's
     * url.
     */
    private fun toImageInfo(image: Image): ImageInfo =
        ImageInfo(image.mUri, JSONArray().put(JSONObject().put("url", image.mUrl)).toString(), image.mWidth, image.mHeight)
}
