/*
 * Turns one JSON object describing a favorites folder into a FavorPacketListEntry. parseData hands
 * the object to parsePacketList, which delegates to parsePacketItem. Each of the two parse methods
 * first asks the patch proxy whether it should take over; if so, the proxy's result is returned
 * and the body is skipped.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.parser;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.bean.FavorPacketListEntry;

import org.json.JSONObject;

/**
 * 收藏夹列表项数据解析类
 *
 */
public class FavorPacketListParser extends ResponseParser {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object parseData(JSONObject jsonObject) throws Exception {
        return parsePacketList(jsonObject);
    }

    public FavorPacketListEntry parsePacketList(JSONObject jsonObject) throws Exception {
        // If the proxy reports isSupported, its result is cast to the return type and returned in
        // place of the body below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {jsonObject}, this,changeQuickRedirect,false,54414);
        if(proxyResult.isSupported){
            return (FavorPacketListEntry) proxyResult.result;
        }

        FavorPacketListEntry packetList = parsePacketItem(jsonObject);

        return packetList;
    }

    /**
     * A null object yields null rather than an empty entry, so callers must handle a null result.
     */
    private FavorPacketListEntry parsePacketItem(JSONObject jsonObject){

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {jsonObject}, this,changeQuickRedirect,false,54413);
        if(proxyResult.isSupported){
            return (FavorPacketListEntry) proxyResult.result;
        }

        FavorPacketListEntry packetListEntry = null;

        if(jsonObject != null){

            String id = getString(jsonObject,"favorites_id");
            boolean isNew = getBoolean(jsonObject,"is_new");
            String name = getString(jsonObject,"name");

            packetListEntry = new FavorPacketListEntry();
            packetListEntry.setId(id);
            packetListEntry.setLabel(name);
            // The server's "is_new" flag becomes the entry's checked state, so a folder flagged
            // new starts out checked.
            packetListEntry.setChecked(isNew);

        }

        return packetListEntry;
    }

}
