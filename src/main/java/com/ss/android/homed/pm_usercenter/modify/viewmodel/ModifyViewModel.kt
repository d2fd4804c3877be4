/*
 * ViewModel for the profile editing page: it loads the signed-in user's account, builds an edit
 * list in a shared ModifyDataSource, and sends edits and avatar changes to a data provider.
 * initialize either uses the cached account or fetches the user detail first. It then calls
 * publishIndex, which picks a provider by the user's style label, wires the three callbacks and
 * posts the index that bindUserInfo returns. Text edits go through submitField. Avatar edits go
 * through pickAvatar, then a square crop, then uploadAvatar. Save results come back through
 * saveCallback. Until createDataProvider has run, dataProvider is null, so uploadAvatar does
 * nothing and submitField sends no change.
 */
package com.ss.android.homed.pm_usercenter.modify.viewmodel

import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.pi_basemodel.IChooserModel
import com.ss.android.homed.pi_basemodel.data.IDataBinder
import com.ss.android.homed.pi_usercenter.IChooserCallback
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.ss.android.homed.pm_usercenter.bean.UserHomeDetail
import com.ss.android.homed.pm_usercenter.modify.adapter.ModifyDataSource
import com.ss.android.homed.pm_usercenter.modify.dataprovider.BusinessDataProvider
import com.ss.android.homed.pm_usercenter.modify.dataprovider.DesignerDataProvider
import com.ss.android.homed.pm_usercenter.modify.dataprovider.ModifyDataProvider
import com.ss.android.homed.pm_usercenter.modify.dataprovider.ModifyDataProviderImpl
import com.ss.android.homed.pm_usercenter.modify.dataprovider.ModifyType
import com.ss.android.homed.pm_usercenter.request.UserApi
import com.evsaria.android.uikit.base.fragment.LoadingViewModel
import com.yalantis.ucrop.UCrop
import java.io.File

class ModifyViewModel : LoadingViewModel() {
    @JvmField
    var dataProvider: ModifyDataProvider? = null
    /**
     * Holds the index that adapter.bindUserInfo returns. Negative results are never posted.
     */
    private val indexData = MutableLiveData<Int>()
    /**
     * Names the field a save touched: "name", "description" or "avatar". It uses postValue, so two
     * posts before the main thread runs deliver only the last. A NORMAL save that changes both
     * name and description may reach observers only as "description".
     */
    private val changedFieldData = MutableLiveData<String>()
    /**
     * Filled from the provider's showInfo with its info text.
     */
    private val subtitleData = MutableLiveData<String>()
    // The title goes into the base view model's title LiveData, which the page and its toolbar
    // observe.
    private val titleData: MutableLiveData<String>
        get() = titleLiveData
    val indexLiveData: MutableLiveData<Int>
        get() = indexData
    val changedFieldLiveData: MutableLiveData<String>
        get() = changedFieldData
    val subtitleLiveData: MutableLiveData<String>
        get() = subtitleData
    /**
     * One instance lives as long as the view model. Provider callbacks, bindUserInfo and bindData
     * all work on this same object.
     */
    @JvmField
    val adapter = ModifyDataSource()

    /**
     * Given to the provider's init. It routes the toolbar title to the base title LiveData, the
     * info text to subtitleData and the title to the adapter.
     */
    private val initCallback = object : ModifyDataProvider.InitCallback {
        override fun showTitle(toolbarTitle: String) {
            // Each method first offers the call to PatchProxy. If the result reports isSupported,
            // the body is skipped. Methods that return a value return that result instead.
            if (PatchProxy.proxy(arrayOf(toolbarTitle), this, changeQuickRedirect, false, 56887).isSupported) return
            titleData.postValue(toolbarTitle)
        }

        override fun showInfo(title: String?, info: String?) {
            if (PatchProxy.proxy(arrayOf(title, info), this, changeQuickRedirect, false, 56888).isSupported) return
            subtitleData.postValue(info)
            adapter.setTitle(title)
        }
    }
    /**
     * Registered in createDataProvider before init runs. Every branch calls showContent first, so
     * the loading state ends whatever the outcome.
     */
    private val saveCallback = object : ModifyDataProvider.SaveCallback {
        override fun onSaveSuccess(modifyType: ModifyType, message: String?, avatar: String?, name: String?, description: String?) {
            if (PatchProxy.proxy(arrayOf(modifyType, message, avatar, name, description), this, changeQuickRedirect, false, 56893).isSupported) return
            showContent()
            when (modifyType) {
                // For a NORMAL account the list is updated in place and the cached account is
                // rewritten. Empty name or description values leave the matching row alone.
                ModifyType.NORMAL -> {
                    if (!TextUtils.isEmpty(name)) {
                        adapter.setFirstItemSubtitle(name!!)
                        changedFieldData.postValue("name")
                    }
                    if (!TextUtils.isEmpty(description)) {
                        adapter.setFirstItemImageUrl(description!!)
                        changedFieldData.postValue("description")
                    }
                    // Runs even when every value is empty. In that case the unchanged account is
                    // written back.
                    saveAccountFields(avatar, name, description)
                }
                // Business and designer saves change no local state here. They only show a
                // message, and only when it is not blank.
                ModifyType.BUSINESS, ModifyType.DESIGNER -> {
                    if (!message.isNullOrBlank()) {
                        showMessage(message)
                    }
                }
                else -> {
                }
            }
        }

        override fun onSaveError(message: String?) {
            if (PatchProxy.proxy(arrayOf(message), this, changeQuickRedirect, false, 56892).isSupported) return
            showContent()
            if (!message.isNullOrBlank()) {
                showMessage(message)
            }
        }
    }
    /**
     * Connects the provider's loading, message and dismiss requests to the base view model's
     * state.
     */
    private val uiCallback = object : ModifyDataProvider.UiCallback {
        override fun setLoading(loading: Boolean) {
            if (PatchProxy.proxy(arrayOf(loading), this, changeQuickRedirect, false, 56889).isSupported) return
            // The qualified call reaches the view model's setLoading rather than this callback's
            // own method of the same name.
            this@ModifyViewModel.setLoading(loading)
        }

        override fun showMessage(message: String?) {
            if (PatchProxy.proxy(arrayOf(message), this, changeQuickRedirect, false, 56890).isSupported) return
            if (!message.isNullOrBlank()) {
                this@ModifyViewModel.showMessage(message)
            }
        }

        override fun dismiss() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 56891).isSupported) return
            showContent()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Returns silently when no account is cached. With cached relation info it builds the page at
     * once; without it, it fetches the detail first.
     */
    fun initialize(context: Context) {
        if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 56910).isSupported) return
        val accountBean = UserCenterManager.getInstance().userInfo ?: return
        if (accountBean.userInfo != null) {
            publishIndex(context)
        } else {
            fetchAccountInfo(context)
        }
    }

    private fun fetchAccountInfo(context: Context) {
        if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 56901).isSupported) return
        setLoading(true)
        UserApi.getRelationUserInfo(UserCenterManager.getInstance().userIdString, object : ResultCallback<UserHomeDetail> {
            override fun onStart(result: ApiResult<UserHomeDetail>) {
                if (PatchProxy.proxy(arrayOf(result), this, changeQuickRedirect, false, 56897).isSupported) return
                showContent()
                // Stores the fetched detail in UserCenterManager. publishIndex reads the account
                // from there, so it must come before that call.
                UserCenterManager.getInstance().updateUserHomeDetail(result.data)
                publishIndex(context)
            }

            override fun onError(error: ApiResult<UserHomeDetail>) {
                if (PatchProxy.proxy(arrayOf(error), this, changeQuickRedirect, false, 56896).isSupported) return
                showEmpty()
            }

            override fun onSuccess(error: ApiResult<UserHomeDetail>) {
                if (PatchProxy.proxy(arrayOf(error), this, changeQuickRedirect, false, 56895).isSupported) return
                showEmpty()
            }
        }
        )
    }

    /**
     * Hands the shared adapter to the binder, so the page renders the same object that later
     * callbacks change.
     */
    fun bindData(dataBinder: IDataBinder<ModifyDataSource>) {
        if (PatchProxy.proxy(arrayOf(dataBinder), this, changeQuickRedirect, false, 56914).isSupported) return
        dataBinder.onData(adapter)
    }

    /**
     * The chooser's result goes to ImageChooseCallback. That is a singleton object with no
     * reference to this view model; it only starts the crop.
     */
    fun pickAvatar(activity: Activity?) {
        if (PatchProxy.proxy(arrayOf(activity), this, changeQuickRedirect, false, 56903).isSupported) return
        UserCenterManager.getInstance().showChooser(activity, 69, ImageChooseCallback)
    }

    /**
     * The provider decides the account type and reports it through onChoose. NORMAL only previews
     * the local path in the list and posts "avatar". Business and designer upload the file at once
     * through submitAvatar. A blank path does nothing in either branch.
     */
    fun uploadAvatar(avatarPath: String?) {
        if (PatchProxy.proxy(arrayOf(avatarPath), this, changeQuickRedirect, false, 56906).isSupported) return
        val provider = dataProvider ?: return
        provider.uploadAvatar(avatarPath, object : ModifyDataProvider.ChooseCallback {
            override fun onChoose(modifyType: ModifyType) {
                if (PatchProxy.proxy(arrayOf(modifyType), this, changeQuickRedirect, false, 56894).isSupported) return
                when (modifyType) {
                    ModifyType.NORMAL -> {
                        if (!avatarPath.isNullOrBlank()) {
                            adapter.setFirstItemImageUrl(avatarPath)
                            changedFieldData.postValue("avatar")
                        }
                    }
                    ModifyType.BUSINESS, ModifyType.DESIGNER -> {
                        if (!avatarPath.isNullOrBlank()) {
                            submitAvatar(avatarPath)
                        }
                    }
                    else -> {
                    }
                }
            }
        }
        )
    }

    /**
     * Field 0 edits the name and field 1 edits the description; any other value is ignored. Text
     * equal to the current value shows a message and sends nothing. Only the description goes
     * through validateText. The other arguments to modifyUserInfo are empty strings.
     */
    fun submitField(text: String, field: Int) {
        if (PatchProxy.proxy(arrayOf(text, field), this, changeQuickRedirect, false, 56905).isSupported) return
        val accountBean = UserCenterManager.getInstance().userInfo ?: return
        val relationUserInfo = accountBean.userInfo ?: return
        when (field) {
            0 -> {
                if (text == relationUserInfo.userName) {
                    showMessage("没有修改哦~")
                    return
                }
                dataProvider?.modifyUserInfo("", text, "")
            }
            1 -> {
                if (text == relationUserInfo.profile?.description) {
                    showMessage("没有修改哦~")
                    return
                }
                if (!validateText(text)) return
                dataProvider?.modifyUserInfo("", "", text)
            }
        }
    }

    /**
     * Reads the avatar URL straight from the adapter, so it shows whatever bindUserInfo or the
     * last local preview put there.
     */
    fun getDefaultAvatar(): String {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 56908)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as String
        }
        return adapter.getAvatarUrl()
    }

    private fun validateText(value: String): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 56904)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }

        // An empty string is rejected before the length check, so the 40 limit never has to handle
        // zero.
        if (TextUtils.isEmpty(value)) {
            showMessage("不能为空哦~")
            return false
        }
        // Limit is counted in code points, not UTF-16 chars
        if (value.codePointCount(0, value.length) > 40) {
            showMessage("最多只可输入40字哦~")
            return false
        }
        return true
    }

    /**
     * Uploads the local file. onStart passes result.data to modifyUserInfo as the avatar, with
     * empty name and description. The provider's save callbacks then report the outcome.
     */
    private fun submitAvatar(avatar: String) {
        if (PatchProxy.proxy(arrayOf(avatar), this, changeQuickRedirect, false, 56911).isSupported) return
        UserApi.uploadImage(avatar, object : ResultCallback<String> {
            override fun onStart(result: ApiResult<String>) {
                if (PatchProxy.proxy(arrayOf(result), this, changeQuickRedirect, false, 56900).isSupported) return
                dataProvider?.modifyUserInfo(result.data, "", "")
            }

            override fun onError(error: ApiResult<String>) {
                if (PatchProxy.proxy(arrayOf(error), this, changeQuickRedirect, false, 56899).isSupported) return
                // Prefers the error's own message and falls back to a fixed text when it is empty.
                if (!TextUtils.isEmpty(error.error.message)) {
                    showMessage(error.error.message)
                } else {
                    showMessage("更新失败")
                }
            }

            override fun onSuccess(error: ApiResult<String>) {
                if (PatchProxy.proxy(arrayOf(error), this, changeQuickRedirect, false, 56898).isSupported) return
                if (!TextUtils.isEmpty(error.error.message)) {
                    showMessage(error.error.message)
                } else {
                    showMessage("更新失败")
                }
            }
        }
        )
    }

    /**
     * Only non-empty values overwrite the cached account. For example, name "A" with empty avatar
     * and description changes just the name. The whole bean is then stored again with its JSON.
     * Nothing happens when the account or its accountData is null.
     */
    private fun saveAccountFields(avatar: String?, name: String?, description: String?) {
        if (PatchProxy.proxy(arrayOf(avatar, name, description), this, changeQuickRedirect, false, 56912).isSupported) return
        val accountBean = UserCenterManager.getInstance().userInfo
        if (accountBean != null) {
            val accountData = accountBean.accountData
            if (accountData != null) {
                if (!TextUtils.isEmpty(avatar)) {
                    accountData.avatar = avatar
                }
                if (!TextUtils.isEmpty(name)) {
                    accountData.name = name
                }
                if (!TextUtils.isEmpty(description)) {
                    accountData.description = description
                }
                UserCenterManager.getInstance().setUserInfo(null, accountBean, accountBean.toJson())
            }
        }
    }


    private fun publishIndex(context: Context) {
        if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 56915).isSupported) return
        // Needs both a logged-in user and relation info. Without either, no provider is built and
        // no index is posted.
        if (UserCenterManager.getInstance().isLoggedIn && createDataProvider(context)) {
            val accountBean = UserCenterManager.getInstance().userInfo
            val index = adapter.bindUserInfo(accountBean)
            if (index >= 0) {
                indexData.postValue(index)
            }
        }
    }

    private fun createDataProvider(context: Context): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 56902)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }

        val accountBean = UserCenterManager.getInstance().userInfo
        // Without relation info there is no style label to choose from, so it returns false and
        // leaves dataProvider as it was.
        if (accountBean == null || accountBean.userInfo == null) return false

        // The provider depends on the user's style label
        val styleLabel = accountBean.userInfo!!.styleLabel
        // "style_designer" and "style_fake_designer" both map to DesignerDataProvider. Any other
        // label, null included, gets ModifyDataProviderImpl.
        dataProvider = when (styleLabel) {
            "style_designer", "style_fake_designer" -> DesignerDataProvider()
            "style_business" -> BusinessDataProvider()
            else -> ModifyDataProviderImpl()
        }
        // Save and UI callbacks are attached before init, so they are in place when the provider
        // starts with initCallback.
        dataProvider?.setSaveCallback(saveCallback)
        dataProvider?.setUiCallback(uiCallback)
        dataProvider?.init(context, initCallback)
        return true
    }

    /**
     * Turns the chosen gallery image into a square crop saved in the app cache. UCrop delivers the
     * crop result to the activity, not to this object.
     */
    object ImageChooseCallback : IChooserCallback {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun onChooserItems(activity: Activity?, items: List<IChooserModel?>?) {
            if (PatchProxy.proxy(arrayOf(activity, items), this, changeQuickRedirect, false, 56886).isSupported) return
            // Only the first chosen item is used. A null first entry would throw at the !! below.
            if (activity != null && items != null && items.isNotEmpty()) {
                val model = items[0]!!
                // Builds the content URI from the model's media id rather than from its file path.
                val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, model.id)
                val filePath = model.filePath
                val sb = StringBuilder()
                // The name is the current time in milliseconds plus an extension. A path ending in
                // "png" or "PNG" gives ".png", while "x.Png" or "x.jpeg" gives ".jpg".
                sb.append(System.currentTimeMillis().toString()).append('.')
                sb.append(if (filePath.endsWith("png") || filePath.endsWith("PNG")) "png" else "jpg")
                val fileName = sb.toString()
                // Forces a 1:1 ratio and caps the output at 500×500 pixels, written to a new file
                // in activity.cacheDir.
                UCrop.of(uri, Uri.fromFile(File(activity.cacheDir, fileName)))
                        .withAspectRatio(1.0f, 1.0f)
                        .withMaxResultSize(500, 500)
                        .start(activity)
            }
        }
    }

}
