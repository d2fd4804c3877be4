/*
 * Holds the feedback form being written: its content, contact and picked images live in one
 * FeedbackSubmitData. LiveData fields tell the view about a removed image, a replaced image list
 * and submission progress. Images are picked into that shared list, and they can be removed or
 * previewed by position. On submit the form is validated and logged, then sent directly when it
 * has no images, or after the images upload. fillFeedbackFields and setPageInfo should run before
 * submit, because the content is validated and the page names are logged there.
 */
package com.ss.android.homed.pm_usercenter.feedback;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pi_basemodel.f.LogBuilder;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pi_basemodel.publish.PublishItem;
import com.ss.android.homed.pi_basemodel.upload.UploadItem;
import com.ss.android.homed.pi_basemodel.upload.UploadItemList;
import com.ss.android.homed.pi_basemodel.upload.UploadWork;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.feedback.bean.FeedbackSubmitData;
import com.ss.android.homed.pm_usercenter.feedback.faq.api.FeedbackApi;
import com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.bean.CommentMedia;
import com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.bean.SourceData;
import com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.fragment.UploadListenerAdapter;
import com.ss.android.homed.pu_feed_card.bean.Image;
import com.ss.android.homed.uikit.toast.ToastUtils;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

import java.util.ArrayList;
import java.util.List;

public class FeedbackViewModel extends LoadingViewModel {

    public static ChangeQuickRedirect quickRedirect;

    /**
     * Read only by the click log in submit, so setPageInfo must run first or the log gets null
     * pages.
     */
    private String curPage;
    private String prePage;
    /**
     * Posted with the index that removeImage just deleted.
     */
    private MutableLiveData<Integer> removedPosition = new MutableLiveData<>();
    /**
     * Posted with null after replaceImages swaps the whole list.
     */
    private MutableLiveData<Void> imagesChanged = new MutableLiveData<>();
    /**
     * True while images upload or the feedback is posted; each callback posts false when it
     * finishes.
     */
    public MutableLiveData<Boolean> submitting = new MutableLiveData<>();

    /**
     * Shared by every method here. Its image list is changed in place by removeImage and
     * replaceImages, and submit reads it.
     */
    public FeedbackSubmitData feedback = new FeedbackSubmitData();


    void setPageInfo(String cur, String pre) {
        this.curPage = cur;
        this.prePage = pre;
    }

    /**
     * isValid later checks only the content set here.
     */
    void fillFeedbackFields(String content, String contact) {
        if (PatchProxy.proxy(new Object[]{content, contact}, this, quickRedirect, false, 54854).isSupported) {
            return;
        }
        feedback.setContent(content);
        feedback.setTitle(contact);
    }

    public void submit(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, 54859).isSupported) {
            return;
        }
        // Returns before logging when the content is empty, so a rejected submit leaves no click
        // event.
        if (!isValid(feedback)) return;
        // The sub id carries the image count as text, for example "2" when two images are
        // attached.
        UserCenterLogHelper.reportClickEventParams(LogParams.create()
                .setCurPage(curPage).setPrePage(prePage).setControlsName("btn_confirm")
                .setSubId(String.valueOf(feedback.getImages().size())), getLogExtras());
        // With no images the feedback is posted directly. Otherwise the post waits for the upload
        // callback.
        if (feedback.getImages().isEmpty()) {
            submitFeedback(context, feedback);
        } else {
            uploadImages(context);
        }
    }

    // Uploads the picked images first, then submits the feedback with them.
    private void uploadImages(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, 54864).isSupported) {
            return;
        }
        // Only items with a chooser model and a non-empty file path are uploaded; the rest are
        // left out of the upload set without notice.
        SourceData sourceData = new SourceData();
        for (PublishItem item : feedback.getImages()) {
            if (item.getChooserModel() != null && !TextUtils.isEmpty(item.getChooserModel().getFilePath())) {
                CommentMedia commentMedia = new CommentMedia();
                commentMedia.setFilePath(item.getChooserModel().getFilePath());
                commentMedia.setWidth(item.getChooserModel().getWidth());
                commentMedia.setHeight(item.getChooserModel().getHeight());
                sourceData.add(commentMedia);
            }
        }
        // Set true here and again in submitFeedback, with a false posted in between when the
        // upload succeeds.
        submitting.postValue(true);
        UserCenterManager.getInstance().registerCallback(sourceData, new UploadListenerAdapter() {

            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onUploadSucceeded(UploadWork uploadWork, UploadItemList<? extends UploadItem> uploadItemList) {
                if (PatchProxy.proxy(new Object[]{uploadWork, uploadItemList}, this, quickRedirect, false, 54850).isSupported) {
                    return;
                }
                super.onUploadSucceeded(uploadWork, uploadItemList);
                submitting.postValue(false);
                // The uploaded list replaces the picked images on the form before posting, so the
                // submit carries the upload results rather than the local items.
                feedback.setImages(uploadItemList);
                submitFeedback(context, feedback);
            }

            @Override
            public void onUploadFailed(UploadWork uploadWork, UploadItemList<? extends UploadItem> uploadItemList) {
                if (PatchProxy.proxy(new Object[]{uploadWork, uploadItemList}, this, quickRedirect, false, 54849).isSupported) {
                    return;
                }
                super.onUploadFailed(uploadWork, uploadItemList);
                submitting.postValue(false);
                // On upload failure nothing is posted and the form keeps its local images, so
                // submit can run again.
                ToastUtils.show(context, "发布失败", 2131232139);
            }
        });
    }

    private boolean isValid(FeedbackSubmitData feedbackData) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{feedbackData}, this, quickRedirect, false, 54855);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only empty content fails here; the contact and the images are not checked.
        if (TextUtils.isEmpty(feedbackData.getContent())) {
            showMessage("请输入你的反馈内容");
            return false;
        }
        return true;
    }

    private void submitFeedback(final Context context, FeedbackSubmitData feedback) {
        if (PatchProxy.proxy(new Object[]{context, feedback}, this, quickRedirect, false, 54860).isSupported) {
            return;
        }
        // A null form ends the call before submitting is touched.
        if (null == feedback) {
            return;
        }
        submitting.postValue(true);
        FeedbackApi.postFeedback(feedback, new EmptyResultCallback<Boolean>() {

            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onStart(ApiResult<Boolean> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 54853).isSupported) {
                    return;
                }
                // In order, this shows the thanks message, resets submitting, opens the message
                // list screen, sends the leave_feedback event and finishes.
                super.onStart(result);
                showMessage("感谢你的反馈");
                submitting.postValue(false);
                FeedbackMessageActivity.launch(context, null);
                UserCenterManager.getInstance().notifyEvent("", "leave_feedback");
                finish();
            }

            @Override
            public void onError(ApiResult<Boolean> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 54851).isSupported) {
                    return;
                }
                // This callback and onSuccess only show a message and reset submitting, which
                // leaves the form open for another try.
                showMessage("无法提交，请检查你的网络");
                submitting.postValue(false);
            }

            @Override
            public void onSuccess(ApiResult<Boolean> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 54852).isSupported) {
                    return;
                }
                showMessage("提交失败");
                submitting.postValue(false);
            }
        });
    }

    void provideImages(DataCallback<List<PublishItem>> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, quickRedirect, false, 54856).isSupported) {
            return;
        }
        callback.onData(feedback.getImages());
    }

    void removeImage(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, quickRedirect, false, 54861).isSupported) {
            return;
        }
        List<PublishItem> images = feedback.getImages();
        // Out-of-range positions are ignored without an event. With two images, position 2 or -1
        // does nothing.
        if (position >= 0 && position < images.size()) {
            images.remove(position);
            removedPosition.postValue(position);
        }
    }

    // At most three images can be attached.
    void pickImages(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, 54863).isSupported) {
            return;
        }
        final List<PublishItem> images = feedback.getImages();
        // These are the slots left for the picker: with one image attached, 3 - 1 = 2 more may be
        // chosen.
        int number = 3 - images.size();
        UserCenterManager.getInstance().openPicturePicker(
                context,
                number,
                images, null,
                false,
                (pickContext, picked) -> replaceImages(images, pickContext, picked)
        );
    }

    private void replaceImages(List<PublishItem> images, Context context, List list) {
        if (PatchProxy.proxy(new Object[]{images, context, list}, this, quickRedirect, false, 54862).isSupported) {
            return;
        }
        // A null or empty pick leaves the current images untouched.
        if (list == null || list.isEmpty()) {
            return;
        }
        // Clearing and then adding makes the picked list replace the attached images rather than
        // append to them.
        images.clear();
        images.addAll(list);
        imagesChanged.postValue(null);
    }

    void previewImage(Context context, int position) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(position)}, this, quickRedirect, false, 54858).isSupported) {
            return;
        }
        ArrayList<Image> imageList = null;
        List<PublishItem> images = feedback.getImages();
        if (!images.isEmpty()) {
            imageList = new ArrayList<>();
            for (PublishItem item : images) {
                if (item.getChooserModel() != null) {
                    Image image = new Image();
                    image.setUrl("file://" + item.getChooserModel().getFilePath());
                    image.setDynamicUrl("file://" + item.getChooserModel().getFilePath());
                    imageList.add(image);
                }
            }
        }

        // Nothing opens when no image could be built.
        if (imageList == null || imageList.isEmpty()) return;

        LogBuilder builder = UserCenterManager.getInstance().createImageBrowser(imageList);
        // createImageBrowser may return null, in which case no browser opens. The position is
        // passed through setCount.
        if (builder != null) {
            builder.setCount(position).setEnabled(true).attach(context);
        }
    }

    MutableLiveData<Integer> getRemovedPosition() {
        return removedPosition;
    }

    MutableLiveData<Void> getImagesChanged() {
        return imagesChanged;
    }

    public MutableLiveData<Boolean> getSubmitting() {
        return submitting;
    }

}
