/*
 * Moves a message's attachment list into and out of a JSON object stored under "__files" inside
 * the message's content string. encodeAttachments writes one entry per attachment keyed by its
 * display type and merges that into any JSON already in the content; decodeAttachments reads the
 * entries back into Attachment objects and sets them on the message. Both change the given message
 * in place and return it, and ExtJsonCodec converts each attachment's ext data in both directions.
 */
package com.bytedance.im.core.internal.utils;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.model.Attachment;
import com.bytedance.im.core.model.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在消息内容的 __files 字段与附件列表之间相互转换
 */
public class AttachmentCodec {

    /**
     * Encode and decode must use the same key for the round trip to work.
     */
    private static final String KEY_FILES = "__files";

    public static Message encodeAttachments(Message message) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 17880);
        if (proxyResult.isSupported) {
            return (Message) proxyResult.result;
        }
        if (message != null) {
            // With no attachments the content is left as is, so no "__files" key is added.
            if (message.getAttachments() == null || message.getAttachments().isEmpty()) {
                return message;
            }
            JSONObject filesObj = new JSONObject();
            for (Attachment attachment : message.getAttachments()) {
                // Display type is the map key, so attachments without one are dropped; two
                // attachments sharing a display type leave only the later one.
                if (TextUtils.isEmpty(attachment.getDisplayType())) {
                    continue;
                }
                try {
                    JSONObject object = new JSONObject();
                    object.put("length", attachment.getLength());
                    object.put("md5", attachment.getHash());
                    object.put("mime", attachment.getMimeType());
                    object.put("remoteURL", attachment.getRemoteUrl());
                    object.put("displayType", attachment.getDisplayType());
                    object.put("type", attachment.getType());
                    object.put("ext", ExtJsonCodec.toJson(attachment.getExt()));
                    filesObj.put(attachment.getDisplayType(), object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            try {
                JSONObject obj;
                // Empty content starts a fresh object; otherwise existing keys are kept and only
                // "__files" is replaced. Content that is not a JSON object throws, the exception
                // is printed and the content stays unchanged.
                if (TextUtils.isEmpty(message.getContent())) {
                    obj = new JSONObject();
                } else {
                    obj = new JSONObject(message.getContent());
                }
                // Written even when every attachment was skipped, giving an empty "__files"
                // object.
                obj.put(KEY_FILES, filesObj);
                message.setContent(obj.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return message;
    }

    public static Message decodeAttachments(Message message) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 17879);
        if (proxyResult.isSupported) {
            return (Message) proxyResult.result;
        }
        // A null message or empty content is returned untouched.
        if (message != null && !TextUtils.isEmpty(message.getContent())) {
            List<Attachment> attachments = new ArrayList<>();
            try {
                JSONObject obj = new JSONObject(message.getContent());
                JSONObject files = obj.optJSONObject(KEY_FILES);
                // Content without a "__files" object keeps whatever attachments the message
                // already had.
                if (files == null) {
                    return message;
                }
                int index = 0;
                Iterator<String> keys = files.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // getJSONObject throws when an entry is not an object, which ends the loop;
                    // attachments read before it are still applied below.
                    JSONObject fileObj = files.getJSONObject(key);
                    Attachment attachment = new Attachment();
                    attachment.setMsgUuid(message.getUuid());
                    attachment.setDisplayType(key);
                    attachment.setLength(fileObj.optLong("length"));
                    // The "md5" key holds the hash, matching what encode writes.
                    attachment.setHash(fileObj.optString("md5"));
                    attachment.setMimeType(fileObj.optString("mime"));
                    attachment.setRemoteUrl(fileObj.optString("remoteURL"));
                    attachment.setType(fileObj.optString("type"));
                    // Index counts entries from 0 in the order keys() yields them, e.g. entries
                    // "a" then "b" get 0 and 1.
                    attachment.setIndex(index++);
                    attachment.setStatus(1);
                    attachment.setExt(ExtJsonCodec.fromJson(fileObj.optJSONObject("ext")));

                    attachments.add(attachment);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // An empty "__files" object, or a failure on the first entry, leaves the message's
            // existing attachments in place.
            if (!attachments.isEmpty()) {
                message.setAttachments(attachments);
            }
        }
        return message;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
