/*
 * Drives the collect and uncollect action for one content item. reportWithExtra stores the item
 * details in fields. Uncollecting sends the remove request at once. Collecting first fetches the
 * first page of packets and, in the request's onStart, posts message 1, 2 or 3 to a main-looper
 * Handler. The Handler reads the stored fields back through a weak reference and then saves to no
 * named packet, saves to the single packet, or opens the packet selector. The fields must
 * therefore stay unchanged until that message runs, and a later report call replaces them.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pi_basemodel.status.ProgressCallback;
import com.ss.android.homed.pi_basemodel.status.StatusCallback;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.favorpacket.api.FavorPacketApi;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.bean.FavorPacket;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.bean.FavorPacketList;

import java.lang.ref.WeakReference;

/**
 * 收藏的Presenter：使用该类去进行收藏动作.
 */

public class FavorPacketPresenter implements StatusCallback {

    /**
     * Used only to open the packet selector; if it is null, that step does nothing.
     */
    private Context context;

    /**
     * May be null, and every use is null-checked. It gets setLoading(true) when a save starts and
     * onRetry when the save succeeds or fails.
     */
    private ProgressCallback callback;

    /**
     * Item details from the latest reportWithExtra call, read later by the static helpers the
     * handler invokes.
     */
    private String groupId;
    private String imageUri;
    private String feedType;
    private int favorType;
    private String favoriteSource;


    public FavorPacketPresenter(Context context, ProgressCallback callback, ILogParams logParams) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void report(boolean collect, String groupId, String imageUri, String feedType, int favorType) {
        // Same as reportWithExtra with an empty favoriteSource.
        reportWithExtra(collect, groupId, imageUri, feedType, favorType, "");
    }

    @Override
    public void reportWithExtra(boolean collect, String groupId, String imageUri, String feedType, int favorType, String favoriteSource) {
        this.groupId = groupId;
        this.imageUri = imageUri;
        this.feedType = feedType;
        this.favorType = favorType;
        this.favoriteSource = favoriteSource;

        // 收藏时先查询收藏夹列表，再决定保存到哪个收藏夹
        if (collect) {
            queryFavorPackets();
        } else {
            // Removal skips the packet query and passes an empty favoritesId.
            saveFavorPacket(false, "", groupId, imageUri, feedType, favorType, favoriteSource, callback);
        }
    }

    /**
     * 收藏接口
     *
     * @param collect       true -- 收藏；false-- 取消收藏
     * @param favoritesId   可空
     * @param groupId       必须
     * @param callback      回调
     */
    private static void saveFavorPacket(final boolean collect, String favoritesId, final String groupId, final String imageUri, final String favoriteType, final int favorType, final String favoriteSource,
                                        final ProgressCallback callback) {
        // Without a group id nothing is sent and the callback is never called, so no loading state
        // or retry follows.
        if (TextUtils.isEmpty(groupId)) {
            return;
        }

        FavorPacketApi.toggleFavorInPacket(collect, favoritesId, groupId, imageUri, favoriteType, new EmptyResultCallback<Void>() {
            @Override
            public void onStart(ApiResult<Void> response) {
                // Favor status "1" means collected and "0" removed. The state-change notification
                // and loading flag fire in onStart rather than after the reply.
                String favorStatus = collect ? "1" : "0";
                UserCenterManager.getInstance().notifyFavorStateChanged(groupId, imageUri, favorStatus, "",
                        "1", favoriteSource, favoriteType, favorType);

                if (null != callback) {
                    callback.setLoading(true);
                }
            }

            @Override
            public void onError(ApiResult<Void> response) {
                // 提示错误
                if (null != callback) {
                    // Error and success both end in onRetry on the progress callback.
                    callback.onRetry();
                }
            }

            @Override
            public void onSuccess(ApiResult<Void> response) {
                if (null != callback) {
                    callback.onRetry();
                }
            }
        });
    }

    /**
     * 查询列表：事实上只查询了第一页
     */
    private void queryFavorPackets() {
        // Created lazily on the first collect and reused afterwards.
        if (null == handler) {
            handler = new FavorPacketHandler(this);
        }
        // Requests offset "0", count 2 and show_list_type "0". Two entries are enough to tell
        // apart no packets, exactly one, or more than one.
        FavorPacketApi.queryFavorPacketList("0", String.valueOf(2), "0", new EmptyResultCallback<FavorPacketList>() {
            // All branching happens in onStart; the onError and onSuccess overrides below only
            // defer to the base class.
            @Override
            public void onStart(ApiResult<FavorPacketList> result) {
                // A missing result or data stops here silently, so the item is not saved and no
                // message is posted.
                if (null == result || null == result.getData()
                    || !(result.getData() instanceof FavorPacketList)) {
                    return;
                }

                FavorPacketList list = result.getData();
                if (null == list) {
                    return;
                }

                // 列表数量为0，直接保存到默认文件夹
                if (list.size() == 0) {
                    handler.sendEmptyMessage(1);
                } else if (list.size() == 1) {
                    // With exactly one packet, its id rides in message.obj with what 2. For
                    // example, id "77" leads to saveFavorPacket(true, "77", ...). If the packet or
                    // its id is empty, obj stays null and saveToSelectedPacket then saves nothing.
                    Message message = new Message();
                    message.what = 2;
                    FavorPacket packet = list.get(0);
                    if (null != packet && !TextUtils.isEmpty(packet.getFavoriteId())) {
                        message.obj = packet.getFavoriteId();
                    }
                    handler.sendMessage(message);
                } else {
                    // Two or more packets let the user choose through the selector.
                    handler.sendEmptyMessage(3);
                }
            }

            @Override
            public void onError(ApiResult<FavorPacketList> result) {
                super.onError(result);
            }

            @Override
            public void onSuccess(ApiResult<FavorPacketList> result) {
                super.onSuccess(result);
            }
        });
    }

    /**
     * 保存到默认列表
     */
    private static void createDefaultFavor(FavorPacketPresenter presenter) {
        // Static and given the presenter explicitly so the handler can reach its fields. The empty
        // favoritesId means no favorites_id key is sent.
        if (null == presenter) {
            return;
        }

        saveFavorPacket(true, "", presenter.groupId, presenter.imageUri, presenter.feedType, presenter.favorType, presenter.favoriteSource, presenter.callback);
    }

    private static void saveToSelectedPacket(FavorPacketPresenter presenter, Message message) {
        if (null == presenter) {
            return;
        }

        // Acts only when obj is a String, so a message without an id is dropped.
        if (null != message && message.obj instanceof String) {
            String favoriteId = (String)message.obj;
            saveFavorPacket(true, favoriteId, presenter.groupId, presenter.imageUri, presenter.feedType, presenter.favorType,
                    presenter.favoriteSource, presenter.callback);
        }
    }

    private static void openPacketSelector(FavorPacketPresenter presenter) {
        if (null == presenter) {
            return;
        }

        if (null != presenter.context) {
            // Hands the item details and progress callback to
            // UserCenterManager.openFavorPacketList; nothing is saved here.
            UserCenterManager.getInstance().openFavorPacketList(presenter.context, presenter.favoriteSource,
            presenter.groupId, presenter.imageUri, presenter.feedType, presenter.callback);
        }
    }

    /**
     * Public and null until queryFavorPackets first runs.
     */
    public Handler handler;
    private static class FavorPacketHandler extends Handler {

        /**
         * The weak reference lets the presenter be collected while a message is still queued. If
         * the reference has been cleared, handleMessage returns without acting.
         */
        WeakReference<FavorPacketPresenter> presenterRef;

        public FavorPacketHandler(FavorPacketPresenter presenter) {
            // Bound to the main looper, so handling runs on the main thread whichever thread
            // delivered onStart.
            super(Looper.getMainLooper());
            this.presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (null == presenterRef) {
                return;
            }

            FavorPacketPresenter presenter = presenterRef.get();
            if (null == presenter) {
                return;
            }

            // what 1 means no packets, 2 means one packet with its id in obj, and 3 means several
            // packets; any other value is ignored.
            if (msg.what == 1) {
                createDefaultFavor(presenter);
            } else if (msg.what == 2) {
                saveToSelectedPacket(presenter, msg);
            } else if (msg.what == 3) {
                openPacketSelector(presenter);
            }
        }
    }
}
