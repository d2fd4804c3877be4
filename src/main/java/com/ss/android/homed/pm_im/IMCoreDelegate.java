/*
 * Implements the IM core's IMBridge by answering its configuration queries from IMService and
 * ImWsChannel, and by carrying its traffic and events into the app. Packets the core queues go
 * through onQueueTask as asynchronous HTTP requests: the string body is turned into a byte payload
 * and reported back through the core's SendCallback. Incoming websocket payloads are handed to
 * ImWsChannel, and received messages become local push notifications only while the user is logged
 * in. Methods that do more than return a constant or their argument first ask PatchProxy, and they
 * run their own body only when the proxy does not report the call as supported. The delegate keeps
 * no instance fields, and the message store and session objects are built fresh on each request.
 */
package com.ss.android.homed.pm_im;

import android.text.TextUtils;

import com.bytedance.frameworks.baselib.network.http.util.f;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.client.IMBridge;
import com.bytedance.im.core.client.MessageStore;
import com.bytedance.im.core.client.SessionInfo;
import com.bytedance.im.core.internal.queue.packet.RequestPacket;
import com.bytedance.im.core.internal.queue.packet.ResponsePacket;
import com.bytedance.im.core.internal.queue.packet.SendCallback;
import com.bytedance.im.core.model.Conversation;
import com.bytedance.im.core.model.Member;
import com.bytedance.im.core.model.Message;
import com.bytedance.im.core.proto.MessageBody;
import com.ss.android.homed.ak.request.ApiManager;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.request.Transformer;
import com.ss.android.homed.api.result.ApiError;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pm_im.bean.PushNotice;
import com.ss.android.homed.pm_im.chat.helper.ChatMemberHelper;
import com.ss.android.homed.pm_im.local_push.LocalPushHelper;
import com.ss.android.homed.pm_im.websocket.ImWsChannel;
import com.ss.android.homed.uikit.toast.ToastUtils;
import com.evsaria.android.utils.common.AppContext2;
import com.evsaria.android.utils.constants.ConstantsHM;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class IMCoreDelegate implements IMBridge {
    /**
     * Passed to every PatchProxy check in the outer class; each anonymous class below declares its
     * own field of the same name for its checks.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.US);

    @Override
    public long getServerTime() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43835);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        return IMService.getInstance().getUserId();
    }

    @Override
    public String getDeviceId2() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43822);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return IMService.getInstance().getDeviceId();
    }

    @Override
    public boolean isMessageCacheEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43826);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Network availability is checked against the application context that AppContext2.getApplication2() returns.
        return f.b(AppContext2.getApplication2());
    }

    @Override
    public String getAppKey() {

        return "sec_uid";
    }

    @Override
    public String getToken() {

        return "";
    }

    @Override
    public boolean isDebugMode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43834);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // In debug builds a configured HTTP switch turns this off
        if (ConstantsHM.DEBUG) {
            // In debug builds a non-empty HTTP switch forces false even while the websocket is
            // connected, so traffic goes over the HTTP path in onQueueTask.
            return TextUtils.isEmpty(IMService.getInstance().getIMHttpSwitch()) ? ImWsChannel.isWsConnected() : false;
        } else {
            return ImWsChannel.isWsConnected();
        }
    }

    @Override
    public void onProgress(int i, long i2, long i3) {

    }

    @Override
    public void onStatusChanged(int i, int i2) {

    }

    @Override
    public void onNetworkState(int i, int i2) {

    }

    @Override
    public void onDeviceState(int i, int i2) {

    }

    @Override
    public void onPayloadReceived(int service, long method, String encoding, byte[] payload) {
        if (PatchProxy.proxy(new Object[]{new Integer(service), new Long(method), encoding, payload}, this, changeQuickRedirect, false, 43827).isSupported) {
            return;
        }

        // Payloads arriving from the core are passed on unchanged, with their service, method and
        // encoding, to the websocket channel's static sender.
        com.ss.android.homed.pm_im.websocket.ImWsChannel.sendWsMessage(service, method, encoding, payload);
    }

    @Override
    public void onConnectionState(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 43829).isSupported) {
            return;
        }

        // The state argument is never examined, so the same fixed toast appears on every
        // connection state change, using the IMService application as context.
        ToastUtils.showToast(IMService.getInstance().getApplication(), "登录已失效，请重新登录");
    }

    @Override
    public void onMessagesReceived(List<Message> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 43830).isSupported) {
            return;
        }
        // While logged out the received list is ignored entirely, so no local push is built for
        // it.
        if (IMService.getInstance().isLogin()) {
            // LocalPushHelper decides which messages yield a notice; each notice it hands back
            // goes through sendNotification to IMService.
            LocalPushHelper.dispatchPush(list, pushNotice -> sendNotification(pushNotice));
        }
    }

    /**
     * Static, so the lambda above needs no reference to this delegate; its proxy check therefore
     * passes null as the target and true as the static flag.
     */
    private static void sendNotification(PushNotice pushNotice) {
        if (PatchProxy.proxy(new Object[]{pushNotice}, null, changeQuickRedirect, true, 43833).isSupported) {
            return;
        }
        IMService.getInstance().sendNotification(pushNotice);
    }

    @Override
    public void onQueueTask(RequestPacket requestPacket, final SendCallback sendCallback) {
        if (PatchProxy.proxy(new Object[]{requestPacket, sendCallback}, this, changeQuickRedirect, false, 43823).isSupported) {
            return;
        }

        // Every queued packet goes out over HTTP through ImHttpRequest; the transformer below
        // turns the string body into bytes, and the callback reports to sendCallback, which may be
        // null and is checked before each use.
        ApiManager.getInstance().requestAsyncWithParser(new ImHttpRequest(requestPacket), new Transformer<String, ApiResult<byte[]>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Wraps the raw response body; a null body stays an error
            @Override
            public ApiResult<byte[]> transform(String body) throws Exception {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 43816);
                if (proxy.isSupported) {
                    return (ApiResult) proxy.result;
                }
                // The error starts as code 1 and the same object is overwritten in place to code 0
                // when a body exists, so the result always carries an ApiError, even for a
                // successful body.
                ApiResult<byte[]> apiResult = new ApiResult<>();
                ApiError apiError = new ApiError();
                apiError.setCode(1);
                apiError.setMessage("Null Error");
                apiResult.setError(apiError);
                if (body != null) {
                    apiError.setCode(0);
                    apiError.setMessage("OK");
                    // getBytes() uses the platform default charset, so a body of "abc" becomes a
                    // three-byte payload here.
                    apiResult.setData(body.getBytes());
                }
                return apiResult;
            }

            @Override
            public String getDefault() {
                return null;
            }

            @Override
            public boolean isOptional() {
                return false;
            }
        }, new ResultCallback<byte[]>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onError(ApiResult<byte[]> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, changeQuickRedirect, false, 43817).isSupported) {
                    return;
                }
                SendCallback callback = sendCallback;
                if (callback != null) {
                    // The error message becomes the exception text, the two string arguments are
                    // left empty, and the status is fixed at 400.
                    callback.onFailure(new RuntimeException(apiResult.getError().getMessage()), "", "", 400);
                }
            }

            @Override
            public void onStart(ApiResult<byte[]> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, changeQuickRedirect, false, 43819).isSupported) {
                    return;
                }
                SendCallback callback = sendCallback;
                if (callback != null) {
                    callback.onSuccess(buildMessage(200, "", apiResult.getData()), "", "", 200);
                }
            }

            @Override
            public void onSuccess(ApiResult<byte[]> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, changeQuickRedirect, false, 43818).isSupported) {
                    return;
                }
                SendCallback callback = sendCallback;
                if (callback != null) {
                    callback.onFailure(new RuntimeException(apiResult.getError().getMessage()), "", "", 400);
                }
            }
        });
    }

    /**
     * Wraps a status, message and payload as the core's ResponsePacket through its builder.
     */
    private ResponsePacket buildMessage(int statusCode, String message, byte[] payload) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(statusCode), message, payload}, this, changeQuickRedirect, false, 43831);
        if (proxy.isSupported) {
            return (ResponsePacket) proxy.result;
        }
        return new ResponsePacket.Builder().setStatusCode(statusCode).setMessage(message).setPayload(payload).build();
    }

    @Override
    public void onLogout() {

    }

    @Override
    public MessageStore getMessageStore() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43832);
        if (proxy.isSupported) {
            return (MessageStore) proxy.result;
        }
        // A new store object is created on each call and holds no state of its own.
        return new MessageStore() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean a(Message message) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 43820);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                // A message is accepted only when it is not recalled; a recalled message yields
                // false here.
                return !message.isRecalled();
            }

            @Override
            public void a(MessageBody messageBody) {
            }

            // Returns 0 for any message.
            @Override
            public int b(Message message) {

                return 0;
            }

            // Returns the body it receives unchanged and ignores the int argument.
            @Override
            public MessageBody a(MessageBody messageBody, int i) {
                return messageBody;
            }
        };
    }

    @Override
    public Map<String, String> getExtras() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43825);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        // Release builds skip the block and return null; in debug builds the map is created only
        // once a header is non-empty, so with both headers empty the result is still null.
        HashMap hashMap = null;
        if (ConstantsHM.DEBUG) {
            String ppeHeader = IMService.getInstance().getPpeHeader();
            String envHeader = IMService.getInstance().getEnvHeader();
            if (!TextUtils.isEmpty(ppeHeader)) {
                hashMap = new HashMap();
                hashMap.put("x-use-ppe", ppeHeader);
            }
            if (!TextUtils.isEmpty(envHeader)) {
                if (hashMap == null) {
                    hashMap = new HashMap();
                }
                // Example: an empty ppe header and an env header of "x" give the one-entry map
                // {X-Tt-Env=x}.
                hashMap.put("X-Tt-Env", envHeader);
            }
        }


        return hashMap;
    }

    @Override
    public boolean isConversationVisible(Conversation conversation) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{conversation}, this, changeQuickRedirect, false, 43836);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }


        // Checked before the ext flag, so a conversation for which ChatMemberHelper.containsSelf
        // is true stays hidden whatever its ext says.
        if (ChatMemberHelper.containsSelf(conversation)) {
            return false;
        }

        // Conversations flagged as deprecated in their ext are hidden
        if (conversation != null && conversation.getCoreInfo() != null) {
            Map<String, String> ext = conversation.getCoreInfo().getExt();
            if (ext != null && !ext.isEmpty()) {
                // Only the exact lowercase string "true" hides the conversation; "TRUE", "1" or a
                // missing key leave it visible, and a null or empty ext falls through to visible.
                return !"true".equals(ext.get("a:deprecated"));
            }
        }
        return true;
    }

    @Override
    public SessionInfo getSession() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43824);
        if (proxy.isSupported) {
            return (SessionInfo) proxy.result;
        }
        // A new session object is made on each call; both of its no-argument boolean queries
        // return true.
        return new SessionInfo() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public List<com.bytedance.im.core.model.a.a> a(Object obj) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 43821);
                if (proxy.isSupported) {
                    return (List) proxy.result;
                }
                // The list is allocated before the null check, yet a null argument returns null
                // rather than this empty list; an object of any unhandled type gets the empty
                // list.
                List<com.bytedance.im.core.model.a.a> list = new ArrayList<>();
                if (obj == null) {
                    return null;
                }
                if (obj instanceof Message) {
                    Message message = (Message) obj;
                    com.bytedance.im.core.model.a.a item = new com.bytedance.im.core.model.a.a();
                    // Messages are tagged 2 and carry their uuid, conversation id and content.
                    item.a(2);
                    item.b(message.getUuid());
                    item.a(message.getConversationId());
                    item.d(message.getContent());
                    list.add(item);
                } else if (obj instanceof Conversation) {
                    Conversation conversation = (Conversation) obj;
                    com.bytedance.im.core.model.a.a item = new com.bytedance.im.core.model.a.a();
                    // Conversations are tagged 1, with the conversation id passed to both a and d.
                    item.a(conversation.getConversationId());
                    item.d(conversation.getConversationId());
                    item.a(1);
                    list.add(item);
                } else if (obj instanceof Member) {
                    Member member = (Member) obj;
                    com.bytedance.im.core.model.a.a item = new com.bytedance.im.core.model.a.a();
                    // Members are tagged 3; the uid as a decimal string goes to both c and d, so
                    // uid 42 becomes "42".
                    item.a(3);
                    item.c(String.valueOf(member.getUid()));
                    item.a(member.getConversationId());
                    item.d(String.valueOf(member.getUid()));
                    list.add(item);
                }
                return list;
            }

            @Override
            public boolean a() {
                return true;
            }

            @Override
            public boolean b() {
                return true;
            }
        };
    }

    @Override
    public int getChannel() {


        return 369486;
    }
}
