/*
 * Backs a media chooser screen: it turns launch arguments into chooser settings, remembers the
 * chosen directory, and publishes the title, directory list, media list and selection count as
 * LiveData for the fragment to observe. Data comes from MediaManager: registered listeners respond
 * to load, bucket-change and selection events, and loadMedia groups the bucket's models into
 * directories on a worker thread before choosing one to show. readArguments must run before any
 * load, because chooserType, mediaCacheType and allPathText decide what is loaded and how the
 * all-media directory is labelled. Subclasses fill in the open hooks for fragment events, clicks
 * and finishing.
 */
package com.ss.android.homed.pm_chooser.choose.view.fragment.viewmodel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.bytedance.common.utility.g
import com.ss.android.homed.pi_basemodel.IChooserModel
import com.ss.android.homed.pm_chooser.R
import com.ss.android.homed.pm_chooser.choose.MediaFileHelper
import com.ss.android.homed.pm_chooser.choose.bean.ChooserModelImpl
import com.ss.android.homed.pm_chooser.manager.ChooserManager
import com.ss.android.homed.shell.ShellApplication
import com.ss.android.homed.shell.mediamanager.MediaManager
import com.ss.android.homed.shell.mediamanager.directory.MediaDirectoryBuilder
import com.ss.android.homed.shell.mediamanager.directory.MediaItem
import com.ss.android.homed.shell.mediamanager.media.MediaModel
import com.evsaria.android.uikit.base.BaseFragment
import com.evsaria.android.uikit.base.fragment.LoadingViewModel
import com.evsaria.android.utils.ThreadUtils2

abstract class BaseChooseFragmentViewModel : LoadingViewModel() {

    /**
     * Set only from the nested "extra" bundle, so it stays 0 when that bundle is absent.
     */
    var callCode = 0
        private set
    /**
     * Derived from chooserType by MediaFileHelper; passed whole to MediaManager to pick the
     * bucket, and its 0x4 bit is tested by hasCameraEntry.
     */
    var mediaCacheType = 0
        private set
    var chooserType = 0
        private set
    var extraBundle: Bundle? = null
        private set
    var finishText: String? = null
        private set
    /**
     * Kept across reloads so that loadMedia can select the directory with the same name again.
     */
    var currentDirectory: MediaItem? = null //当前选中的目录
        private set
    /**
     * Bit 1 means multi-select; readArguments sets it from maxSelectCount and isMultiSelect reads
     * it.
     */
    private var selectFlags = 0
    /**
     * readArguments overwrites this starting value and uses 1 when the key is missing.
     */
    var maxSelectCount = 9
        private set
    /**
     * Nullable because it is copied from the optional extra bundle; it becomes null when that
     * bundle is missing.
     */
    var useOriginalCamera: Boolean? = false
        private set
    /**
     * Each lazy wrapper delays creating its singleton or LiveData until first access.
     */
    private val mediaManagerLazy = lazy {
        MediaManager.getInstance()
    }
    val mediaManager: MediaManager by mediaManagerLazy

    private val selectCountLiveDataLazy = lazy {
        MutableLiveData<Int>()
    }
    val selectCountLiveData: MutableLiveData<Int> by selectCountLiveDataLazy

    private val titleTextLiveDataLazy = lazy {
        MutableLiveData<String>()
    }
    val titleTextLiveData: MutableLiveData<String> by titleTextLiveDataLazy

    private val titleEnableLiveDataLazy = lazy {
        MutableLiveData<Boolean>()
    }

    val titleEnableLiveData: MutableLiveData<Boolean> by titleEnableLiveDataLazy

    private val directoryVisibleLiveDataLazy = lazy {
        MutableLiveData<Boolean>()
    }
    val directoryVisibleLiveData: MutableLiveData<Boolean> by directoryVisibleLiveDataLazy

    private val directoryDataLiveDataLazy = lazy {
        MutableLiveData<List<MediaItem>>()
    }
    val directoryDataLiveData: MutableLiveData<List<MediaItem>> by directoryDataLiveDataLazy

    private val dataLiveDataLazy = lazy {
        MutableLiveData<List<MediaModel>>()
    }
    val dataLiveData: MutableLiveData<List<MediaModel>> by dataLiveDataLazy

    /**
     * Label given to the all-media directory in loadMedia; it stays null when there is no extra
     * bundle.
     */
    @JvmField
    var allPathText: String? = null

    /**
     * Any bucket change triggers a full reload and regrouping of the media.
     */
    private val mediaChangeListener = object : MediaManager.OnBucketChangeListener {
        override fun onBucketChanged(mediaType: Int) {
            loadMedia()
        }
    }

    private val selectCountListener = object : MediaManager.OnSelectionChangeListener {
        override fun onSelectionChanged() {
            updateSelectCount()
        }
    }

    /**
     * Content is shown after every load, failed or not, but directories are rebuilt only on
     * success.
     */
    private val mediaLoadListener = object : MediaManager.OnLoadListener {
        override fun onLoaded(success: Boolean, models: List<MediaModel>) {
            showContent()
            if (success) {
                loadMedia()
            }
        }
    }

    /**
     * Example: a max count of 3 gives selectFlags 1 (multi-select), while a missing key gives 1
     * and single-select. The finish text and all-path label fall back to app string resources only
     * when the extra bundle exists but lacks the key.
     */
    fun readArguments(arguments: Bundle) {
        // apply returns the bundle itself, so callCode is read from it at the same moment
        // extraBundle is assigned.
        extraBundle = arguments.getBundle("extra")?.apply {
            callCode = getInt("params_call_code", 0)
        }
        maxSelectCount = arguments.getInt("media_max_select_count", 1)
        chooserType = arguments.getInt("media_chooser_type", 0)
        mediaCacheType = MediaFileHelper.getMediaType(chooserType)
        selectFlags = if (maxSelectCount == 1) 0 else 1
        finishText = extraBundle?.getString("params_choose_finish_text", ShellApplication.getAppContext().getString(R.string.pm_common_utils_finish))
        allPathText = extraBundle?.getString("params_all_path_text", ShellApplication.getAppContext().getString(R.string.pm_choose_all_media))
        useOriginalCamera = extraBundle?.getBoolean("params_use_original_camera", false)
    }

    /**
     * lateinit, so reading it before anything assigns it throws
     * UninitializedPropertyAccessException; this class never assigns it.
     */
    lateinit var mediaSaveName: String

    /**
     * Runs the subclass hook and tracking first, then clears the shared selection before the
     * activity finishes with RESULT_CANCELED.
     */
    fun closeChooser(fragment: BaseFragment<BaseChooseFragmentViewModel>) {
        onPrepareFinish()
        ChooserManager.getInstance().getSelectCallback()?.trackShowDetailed(fragment.description, fragment.imageUrl, "be_null", "btn_close", "be_null", "be_null", "be_null", impressionExtras)
        mediaManager.clearSelection()
        fragment.activity?.apply {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    fun hasCameraEntry(): Boolean {
        // Example: mediaCacheType 5 (binary 101) has the 0x4 bit set and returns true, while 3
        // returns false.
        return mediaCacheType and 0x4 != 0
    }

    /**
     * A null value leaves visibility as it is; setValue must be called on the main thread.
     */
    fun setDirectoryHidden(value: Boolean?) {
        value?.let {
            directoryVisibleLiveData.value = !it
        }
    }

    /**
     * Names longer than 10 characters are cut: a 14-character name becomes its first 10 characters
     * followed by "...". postValue is used because loadMedia calls this from a worker thread. The
     * directory's list also becomes MediaManager's full model set.
     */
    fun onDirectorySelected(directory: MediaItem) {
        currentDirectory = directory
        dataLiveData.postValue(directory.mediaList)
        if ((directory.name?.length ?: 0) > 10) {
            titleTextLiveData.postValue("" + directory.name.substring(0, 10) + "...")
        } else {
            titleTextLiveData.postValue(directory.name)
        }
        MediaManager.getInstance().setAllModels(directory.mediaList)
    }

    fun loadMedia() {
        // Runs off the main thread, so every LiveData update below goes through postValue.
        ThreadUtils2.getInstance().execute(Runnable {
            val mediaList = mutableListOf<MediaModel>()
            // When this chooserType flag is set, a camera model built with 0 is placed ahead of
            // the bucket models.
            if (MediaFileHelper.hasFlagEight(chooserType)) {
                mediaList.add(MediaModel.buildCameraModel(0))
            }
            mediaList.addAll(mediaManager.getBucketModels(mediaCacheType))
            MediaDirectoryBuilder(mediaList).run {
                build()
                val directories = getDirectories()
                if (directories != null && directories.size > 0) {
                    val firstDirectory = directories[0]
                    // The first directory is relabelled only when it is flagged as the all-media
                    // entry.
                    if (firstDirectory.isAllMedia) {
                        firstDirectory.name = allPathText
                    }
                    if (currentDirectory != null) {
                        //已有选中目录时，按名称重新选中，找不到则不切换
                        val originName = currentDirectory?.name
                        directories.find {
                            TextUtils.equals(originName, it.name)
                        }?.let { onDirectorySelected(it) }
                    } else {
                        onDirectorySelected(firstDirectory)
                    }

                    titleEnableLiveData.postValue(true)
                    directoryDataLiveData.postValue(directories)
                } else {
                    titleEnableLiveData.postValue(false)
                    dataLiveData.postValue(mediaList)
                }
            }
        })
    }

    /**
     * These open methods do nothing here and are for subclasses. Within this class only
     * onPrepareFinish is called, from closeChooser.
     */
    open fun onFragmentCreated(fragment: BaseFragment<BaseChooseFragmentViewModel>) {

    }

    open fun onFragmentEvent(fragment: BaseFragment<BaseChooseFragmentViewModel>, event: Int) {

    }

    open fun onFragmentMessage(fragment: BaseFragment<BaseChooseFragmentViewModel>, msg: Message) {

    }

    open fun onMediaClicked(fragment: BaseFragment<BaseChooseFragmentViewModel>, model: MediaModel) {

    }

    open fun onFragmentDestroyed(fragment: BaseFragment<BaseChooseFragmentViewModel>) {

    }

    open fun onPrepareFinish() {
        
    }

    open fun onFinishChoose(
            fragment: BaseFragment<BaseChooseFragmentViewModel>,
            resultIntent: Intent? = null,
            chooserModelList: List<IChooserModel>? = null,
            isSupportResult: Boolean = true
    ) {}

    /**
     * The default ignores handler and requestCode; only resultCode and data reach the activity.
     */
    open fun finishWithResult(
        fragment: BaseFragment<BaseChooseFragmentViewModel>,
        handler: Handler,
        requestCode: Int,
        resultCode:Int,
        data: Intent?
    ) {
        fragment.activity?.run {
            setResult(resultCode, data)
            finish()
        }
    }

    /**
     * Acts only when an activity is attached and g.a accepts the current bucket list. It then
     * shows loading and asks MediaManager to load with permission, and mediaLoadListener later
     * shows the content again.
     */
    fun confirmSelection(fragment: BaseFragment<BaseChooseFragmentViewModel>) {
        fragment.activity?.takeIf {
            g.a(mediaManager.getBucketModels(mediaCacheType))
        }?.run {
            setLoading(true)
            mediaManager.loadBucketWithPermission(this, mediaCacheType, false)
        }
    }

    /**
     * Uses setValue, so it must run on the main thread; the selection listener also routes through
     * here.
     */
    fun updateSelectCount() {
        selectCountLiveData.value = mediaManager.getSelectedCount()
    }

    /**
     * Example: maxSelectCount 1 gives selectFlags 0 and false; any other count gives 1 and true.
     */
    val isMultiSelect: Boolean get() = selectFlags and 1 != 0

    /**
     * Must be paired with unregisterListeners, because the singleton MediaManager otherwise keeps
     * these listener objects, and through them this ViewModel.
     */
    fun registerListeners() {
        mediaManager.run {
            addSelectionListener(selectCountListener)
            addLoadListener(mediaLoadListener)
            addBucketChangeListener(mediaChangeListener)
        }
    }

    fun unregisterListeners() {
        mediaManager.run {
            removeSelectionListener(selectCountListener)
            removeLoadListener(mediaLoadListener)
            removeBucketChangeListener(mediaChangeListener)
        }
    }

    companion object {
        //将传入的IChooserModel逐个复制为MediaModel，并包装成ChooserModelImpl返回
        fun convertToChooserModels(providedChooserModels: List<IChooserModel>?): List<IChooserModel> {
            val converted: ArrayList<IChooserModel> by lazy { ArrayList<IChooserModel>() }
            providedChooserModels?.let { list ->
                list.forEach {
                    converted.add(ChooserModelImpl(MediaModel(it.getId()).apply {
                        filePath = it.getFilePath()
                        date = it.getDate()
                        duration = it.getDuration()
                        fileSize = it.getFileSize()
                        mimeType = it.getMimeType()
                        height = it.getHeight()
                        width = it.getWidth()
                        type = it.getType()
                        thumbnail = it.getThumbnail()
                    }))
                }
            }
            return converted
        }
    }
}
