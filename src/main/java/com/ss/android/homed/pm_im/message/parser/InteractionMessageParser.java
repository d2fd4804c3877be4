/*
 * Turns a JSON response into a NewInteractionMessageList holding up to four InteractionMessage
 * entries for the message entrance. parseData passes the response to parseMessages, which hands it
 * to buildMessageList. That method reads four sections in a fixed order, builds each with a helper
 * and skips any section that yields null. Every method first calls PatchProxy.proxy with the
 * static quickRedirect and, when the result is isSupported, returns that result instead of running
 * its own body. JSON keys land in InteractionMessage fields by position, not by name: for example,
 * the "title" key goes into targetId and "icon_url" into title, and the view holders read them
 * back the same way.
 */
package com.ss.android.homed.pm_im.message.parser;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.pi_basemodel.InteractionMessage;
import com.ss.android.homed.pi_basemodel.NewInteractionMessageList;

import org.json.JSONArray;
import org.json.JSONObject;

public class InteractionMessageParser extends ResponseParser {
    /**
     * Passed to every PatchProxy.proxy call in this class; each method runs its own body only when
     * that call reports isSupported as false.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * ResponseParser entry point; returns the same list parseMessages builds, which is null when
     * the object is null.
     */
    @Override
    public Object parseData(JSONObject object) throws Exception {
        return parseMessages(object);
    }

    /**
     * Typed form of parseData, so a caller gets a NewInteractionMessageList without casting.
     */
    public NewInteractionMessageList parseMessages(JSONObject jsonObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, this, quickRedirect, false, 48002);
        if (result.isSupported) {
            return (NewInteractionMessageList) result.result;
        }
        return buildMessageList(jsonObject);
    }

    /**
     * A null object gives a null list; a non-null object always gives a list, which is empty when
     * none of the four sections produce an entry.
     */
    private NewInteractionMessageList buildMessageList(JSONObject object){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, this, quickRedirect, false, 48004);
        if (result.isSupported) {
            return ((NewInteractionMessageList)result.result);
        }
        NewInteractionMessageList messageList = null;
        if(object != null){
           messageList = new NewInteractionMessageList();
            JSONArray previewArray = getJsonArray(object, "interaction_previews");
            NewInteractionMessageList previews = buildPreviewList(previewArray);
            // The preview block is kept only when exactly three previews come back, matching the
            // three fixed menu slots in InteractionViewHolder; an array giving two or four
            // previews drops the whole block.
            if(previews != null && previews.size()==3){
                InteractionMessage interactionMessage = new InteractionMessage();
                // The wrapper gets the fixed unreadCount 6 and carries the three previews as its
                // messages; the sections below get 4, 5 and 7 in the same way, so each section has
                // its own value.
                interactionMessage.setUnreadCount(6);
                interactionMessage.setMessages(previews);
                messageList.add(interactionMessage);

            }


            // recommend_preview and system_preview go through the same builder, so they map
            // identical keys and differ only in the fixed unreadCount set afterwards.
            JSONObject rangObject = getJsonObject(object, "recommend_preview");
            InteractionMessage games = buildRecommendPreview(rangObject);
            if(games != null){
                // Set after building, so no JSON value is overwritten; the builder stores the JSON
                // unread_count in messageType, not here.
                games.setUnreadCount(4);
                messageList.add(games);
            }

            JSONObject systemObject = getJsonObject(object, "system_preview");
            InteractionMessage system = buildRecommendPreview(systemObject);
            if(system != null){
                system.setUnreadCount(5);
                messageList.add(system);

            }

            // The new-comer gift section is added last and differs from the two preview sections
            // only by also reading jump_url.
            JSONObject fitstObj = getJsonObject(object, "new_comer_gift_message");
            InteractionMessage fist = buildNewComerGift(fitstObj);
            if(fist != null){
                fist.setUnreadCount(7);
                messageList.add(fist);

            }


        }
        return messageList;
    }

    /**
     * Uses the same key mapping as buildRecommendPreview (title to targetId, text to schemaUrl,
     * icon_url to title, unread_count to messageType, show_time to avatarUrl) and adds jump_url to
     * actionText. Returns null for a null object, and unreadCount is left for the caller to set.
     */
    private InteractionMessage buildNewComerGift(JSONObject object) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, this, quickRedirect, false, 48001);
        if (result.isSupported) {
            return ((InteractionMessage)result.result);
        }
        InteractionMessage previewMeesage = null;
        if(object!= null){
            previewMeesage = new InteractionMessage();
            String targetId    =  getString(object, "title");
            String schemaUrl   =  getString(object, "text");
            String title      =  getString(object, "icon_url");
            int unreadCount = getInt(object, "unread_count");
            String avatartUrl  =  getString(object, "show_time");
            String target      =  getString(object, "jump_url");

            previewMeesage.setTargetId(targetId);
            previewMeesage.setSchemaUrl(schemaUrl);
            previewMeesage.setTitle(title);
            previewMeesage.setMessageType(unreadCount);
            previewMeesage.setAvatarUrl(avatartUrl);
            previewMeesage.setActionText(target);

        }
        return  previewMeesage;

    }



    /**
     * Returns null for a null or empty array; otherwise returns a list of the elements that are
     * JSON objects. optJSONObject gives null for any other element, and buildSimplePreview drops
     * those, so the list can be shorter than the array: three objects and one string give three
     * entries.
     */
    private NewInteractionMessageList buildPreviewList(JSONArray jsonArray) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonArray}, this, quickRedirect, false, 48006);
        if (result.isSupported) {
            return ((NewInteractionMessageList)result.result);
        }
        NewInteractionMessageList previewList = null;
        if(jsonArray!=null && jsonArray.length()>0){
            previewList = new NewInteractionMessageList();
            for(int i=0;i< jsonArray.length();i++){
                JSONObject object= jsonArray.optJSONObject(i);
                InteractionMessage message = buildSimplePreview(object);
                if(message!= null){
                    previewList.add(message);
                }
            }
        }
        return  previewList;

    }

    private InteractionMessage buildSimplePreview(JSONObject object) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, this, quickRedirect, false, 48005);
        if (result.isSupported) {
            return ((InteractionMessage)result.result);
        }
        InteractionMessage previewMeesage = null;
        if(object!= null){
            previewMeesage = new InteractionMessage();
            String targetId    =  getString(object, "title");
            String title      =  getString(object, "icon_url");
            // Here the JSON interaction_message_type is stored as unreadCount and unread_count as
            // messageType; MenuItemViewHolder reads messageType for its badge number.
            int unreadCount = getInt(object, "interaction_message_type");
            int target  =  getInt(object, "unread_count");

            previewMeesage.setTargetId(targetId);
            previewMeesage.setTitle(title);
            previewMeesage.setUnreadCount(unreadCount);
            previewMeesage.setMessageType(target);

        }
        return  previewMeesage;

    }

    /**
     * Maps title to targetId, text to schemaUrl, icon_url to title, unread_count to messageType
     * and show_time to avatarUrl; these are the getters WithContentViewHolder.bind reads for title
     * text, subtitle, icon, badge and time text. Returns null for a null object and leaves
     * unreadCount unset.
     */
    private InteractionMessage buildRecommendPreview(JSONObject object) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, this, quickRedirect, false, 48003);
        if (result.isSupported) {
            return ((InteractionMessage)result.result);
        }
        InteractionMessage previewMeesage = null;
        if(object!= null){
            previewMeesage = new InteractionMessage();
            String targetId    =  getString(object, "title");
            String schemaUrl   =  getString(object, "text");
            String title      =  getString(object, "icon_url");
            int unreadCount = getInt(object, "unread_count");
            String avatartUrl  =  getString(object, "show_time");

            previewMeesage.setTargetId(targetId);
            previewMeesage.setSchemaUrl(schemaUrl);
            previewMeesage.setTitle(title);
            previewMeesage.setMessageType(unreadCount);
            previewMeesage.setAvatarUrl(avatartUrl);

        }
        return  previewMeesage;

    }

}
