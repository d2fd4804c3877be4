/*
 * Tracks one conversation's batch of image uploads as the upload listener it registers in its
 * constructor. onPhotosSelected turns each existing photo into a persisted image message with one
 * attachment, keeps it in pendingMessages, hands it to ImageUploadManager and counts it in
 * expectedCount; onMessageSent uploads a given message the same way. The success and failure
 * callbacks find the message, update its attachment, send or store it, and count it in
 * completedCount. The listener is removed once the counts match after onAddingFinished, checked
 * from both sides so either may come first.
 */
package com.ss.android.homed.pm_im.uploader;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.client.callback.ResultCallback;
import com.bytedance.im.core.model.Attachment;
import com.bytedance.im.core.model.Conversation;
import com.bytedance.im.core.model.ConversationManager;
import com.bytedance.im.core.model.ErrorResults;
import com.bytedance.im.core.model.Message;
import com.bytedance.im.core.model.MessageService;
import com.bytedance.im.core.proto.MessageType;
import com.ss.android.homed.pm_im.IMUtils;
import com.ss.android.homed.pm_im.content.FileContent;
import com.ss.android.homed.pm_im.content.ImageContent;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class UploadSession implements UploadCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Looked up by uuid from the upload callbacks; the copy-on-write list lets findMessage iterate
     * while other calls add to it.
     */
    private CopyOnWriteArrayList<Message> pendingMessages = new CopyOnWriteArrayList<>();

    /**
     * Set by onAddingFinished and cleared by onAddingReopened; removing the listener waits for it.
     */
    private boolean addingFinished = false;

    /**
     * Uploads started by this session, compared with completedCount, which the success and failure
     * callbacks advance.
     */
    private AtomicInteger expectedCount = new AtomicInteger(0);

    private AtomicInteger completedCount = new AtomicInteger(0);

    private String conversationId;

    public UploadSession(String conversationId) {
        this.conversationId = conversationId;
        // The removeListener calls below use this same conversation id.
        ImageUploadManager.getInstance().addListener(conversationId, this);
    }

    @Override
    public void onUploadSucceeded(AttachmentInfo info, boolean isLast) {
        // A hook result with isSupported skips the method; isLast is passed to it as a byte of 1
        // or 0.
        if (PatchProxy.proxy(new Object[]{info, new Byte(isLast ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 48292).isSupported) {
            return;
        }
        if (info != null) {
            // Any exception in the body, such as a bad attachment index or a non-numeric width, is
            // swallowed by the catch, which also skips the counter update.
            try {
                Message status = findMessage(info.getLocalPath(), false);
                // With no matching pending message nothing is updated and completedCount is not
                // advanced.
                if (status != null) {
                    Attachment attachment = status.getAttachments().get(info.getWidth());
                    attachment.setUploadProgress(100);
                    attachment.setStatus(1);
                    // Copying uri, vid and cover uri from the info makes the remote ids available
                    // to the content built below.
                    attachment.setUri(info.getUri());
                    attachment.setVid(info.getVid());
                    attachment.setCoverUri(info.getCoverUri());

                    // The content is built and the message sent only for the last resource of the
                    // message.
                    if (isLast) {

                        ImageContent content = new ImageContent();

                        FileContent.FileInfo image = new FileContent.FileInfo();

                        image.fileName = attachment.getHash();
                        image.remoteUrl = attachment.getUri();
                        image.size = attachment.getLength();
                        image.type = getFileExtension(attachment.getLocalPath());
                        image.localPath = attachment.getLocalPath();

                        FileContent.FileList fileList = new FileContent.FileList();
                        fileList.fullImage = image;
                        content.fileList = fileList;

                        // width and height come from the ext strings written in onPhotosSelected;
                        // a missing key makes parseInt throw into the catch.
                        if (attachment.getExt() != null) {
                            content.width = Integer.parseInt(attachment.getExt().get("width"));
                            content.height = Integer.parseInt(attachment.getExt().get("height"));
                        }

                        final Message message = status;
                        // The JSON form of the ImageContent becomes the message content before it
                        // is sent.
                        status.setContent(IMUtils.gson.toJson(content));
                        MessageService.sendMessage(status, new ResultCallback<Message>() {
                            @Override
                            public void onSuccess(Message sentMessage) {
                            }

                            @Override
                            public void onFailure(ErrorResults errorResults) {
                                if (message == null || errorResults == null) {
                                    return;
                                }
                                // Only a -1 error code with a non-empty message, on a message that
                                // has an ext map, sets status 3 and records the reason; other
                                // failures change nothing.
                                if (errorResults.getCode() == -1L && !TextUtils.isEmpty(errorResults.getMessage()) && message.getExt() != null) {

                                    message.setMsgStatus(3);
                                    message.getExt().put("error_reason", errorResults.getMessage());
                                    MessageService.updateMessage(message);
                                }
                            }
                        });

                    }

                    // The listener is dropped only once every expected upload has finished and
                    // adding is over. Example: expected 3, this is the third, addingFinished true,
                    // so it is removed.
                    if (completedCount.incrementAndGet() == expectedCount.get() && addingFinished) {
                        ImageUploadManager.getInstance().removeListener(conversationId, this);
                    }
                }
            } catch (Throwable throwable) {
            }
        }
    }

    /**
     * Returns the text after the last '.' (character code 46); for "/a/b.jpg" that is "jpg". With
     * no dot, or a dot as the last character as in "b.", the whole path comes back unchanged, and
     * null or "" are returned as given.
     */
    private static String getFileExtension(String filePath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filePath}, null, changeQuickRedirect, true, 48291);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (filePath != null && filePath.length() > 0) {
            int i = filePath.lastIndexOf(46);
            if (i > -1 && i < filePath.length() - 1) {
                return filePath.substring(i + 1);
            }
        }
        return filePath;
    }

    @Override
    public void onUploadFailed(UploadItem item, boolean isLast) {
        if (PatchProxy.proxy(new Object[]{item, new Byte(isLast ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 48293).isSupported) {
            return;
        }
        if (item != null) {

            try {
                // The message is found by the item's uuid and the attachment by the item's index.
                Message status = findMessage(item.getUuid(), false);
                if (status != null) {
                    Attachment attachment = status.getAttachments().get(item.getIndex());

                    attachment.setUploadProgress(0);
                    attachment.setStatus(2);

                    // The message is set to status 3 for any failed resource, but written back
                    // through updateMessage only for the last one.
                    status.setMsgStatus(3);

                    if (isLast) {

                        MessageService.updateMessage(status);
                    }

                    // Failures count toward completion just like successes, so a batch with
                    // failures still releases the listener.
                    if (completedCount.incrementAndGet() == expectedCount.get() && addingFinished) {
                        ImageUploadManager.getInstance().removeListener(conversationId, this);
                    }
                }
            } catch (Throwable throwable) {

            }
        }
    }

    /**
     * Aborts, progress and done events are accepted but change no state here.
     */
    @Override
    public void onUploadAborted(UploadItem item, boolean isLast) {

    }

    @Override
    public void onUploadProgress(AttachmentInfo info) {

    }

    @Override
    public void onUploadDone(AttachmentInfo info, boolean isLast) {

    }

    /**
     * 选择好照片后，为每张图片生成IM消息并提交上传
     */
    @Override
    public void onPhotosSelected(List<PhotoParam> photos) {
        if (PatchProxy.proxy(new Object[]{photos}, this, changeQuickRedirect, false, 48296).isSupported) {
            return;
        }
        // The try wraps the whole loop, so an exception on one photo stops every photo after it
        // from being queued.
        try {

            // A null or empty list, or a conversation that cannot be found, ends the call with
            // nothing queued.
            if (photos != null && !photos.isEmpty()) {
                Conversation conversation = ConversationManager.getInstance().getConversation(conversationId);
                if (conversation == null) {
                    return;
                }

                for (PhotoParam photoParam : photos) {
                    File file = new File(photoParam.getPath());

                    // Missing files are skipped without being counted, so expectedCount reflects
                    // only messages actually queued.
                    if (!file.exists()) {
                        continue;
                    }

                    Message message = new Message.a()
                            .a(conversation)
                            .a(MessageType.MESSAGE_TYPE_IMAGE.getValue())
                            .a();

                    Attachment attachment = new Attachment();
                    attachment.setType("jpg");
                    attachment.setLength(file.length());
                    attachment.setLocalPath(photoParam.getPath());
                    attachment.setMsgUuid(message.getUuid());
                    attachment.setMimeType("image/jpeg");
                    attachment.setHash(IMUtils.fileMd5(photoParam.getPath()));
                    attachment.setDisplayType("media");

                    attachment.setStatus(0);

                    Map<String, String> ext = new HashMap<>();

                    ext.put("s:file_ext_key_need_encrypt", "0");
                    ext.put("s:file_ext_key_type", "file_ext_value_type_image");
                    ext.put("s:file_ext_key_thumb_width", "100");
                    ext.put("s:file_ext_key_thumb_height", "100");
                    ext.put("s:file_ext_key_preview_width", "500");
                    ext.put("s:file_ext_key_preview_height", "500");
                    // These width and height strings are parsed back into the image content when
                    // the upload succeeds.
                    ext.put("width", "" + photoParam.getWith());
                    ext.put("height", "" + photoParam.getHeight());
                    attachment.setExt(ext);

                    message.setAttachments(Collections.singletonList(attachment));

                    // The message is persisted, then added to pendingMessages, before its upload
                    // starts, so findMessage can locate it when callbacks arrive.
                    MessageService.updateMessage(message);

                    pendingMessages.add(message);

                    ImageUploadManager.getInstance().uploadAttachments(conversation.getInboxType(), message);

                    // Counted after the upload is handed off; completedCount is compared against
                    // this value.
                    expectedCount.incrementAndGet();
                }
            }
        } catch (Throwable throwable) {
        }
    }

    @Override
    public void onMessageSent(Message sent) {
        if (PatchProxy.proxy(new Object[]{sent}, this, changeQuickRedirect, false, 48294).isSupported) {
            return;
        }

        if (sent == null) {

            return;
        }
        try {
            Conversation conversation = ConversationManager.getInstance().getConversation(conversationId);
            if (conversation == null) {
                return;
            }
            // The given message is persisted and uploaded again, and counted in expectedCount like
            // a selected photo.
            MessageService.updateMessage(sent);
            ImageUploadManager.getInstance().uploadAttachments(conversation.getInboxType(), sent);

            expectedCount.incrementAndGet();
        } catch (Throwable throwable) {

        }
    }

    /**
     * 图片选择完毕的回调
     */
    @Override
    public void onAddingFinished() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48297).isSupported) {
            return;
        }

        // Setting the flag before comparing covers uploads that all finished earlier; with nothing
        // queued, 0 equals 0 and the listener is removed at once.
        addingFinished = true;

        if (completedCount.get() == expectedCount.get() && addingFinished) {
            ImageUploadManager.getInstance().removeListener(conversationId, this);
        }
    }

    @Override
    public void onAddingReopened() {
        // Clearing the flag postpones listener removal until onAddingFinished is called again;
        // unlike the other callbacks this one has no hook check.
        addingFinished = false;
    }

    /**
     * 根据消息的uuid查找对应的消息
     *
     * @param clone 是否返回一个副本
     */
    private synchronized Message findMessage(String uuid, boolean clone) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uuid, new Byte(clone ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                48295);
        if (result.isSupported) {
            return (Message) result.result;
        }

        // Returns null for an empty list or an empty uuid.
        if (pendingMessages == null || pendingMessages.isEmpty() || TextUtils.isEmpty(uuid)) {
            return null;
        }

        for (Message status : pendingMessages) {

            if (TextUtils.equals(uuid, status.getUuid())) {

                // Callers in this class pass false, so they change the stored message itself
                // rather than a copy.
                if (clone) {

                    return status.clone();
                } else {

                    return status;
                }
            }
        }

        return null;
    }
}
