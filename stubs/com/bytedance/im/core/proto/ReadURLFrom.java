// Stand-in for IM SDK proto enum ReadURLFrom (outside code): where the media-URL service reads a URL from.
package com.bytedance.im.core.proto;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ReadURLFrom implements WireEnum {
    URL_VSDK(0);

    public static final ProtoAdapter<ReadURLFrom> ADAPTER = ProtoAdapter.newEnumAdapter(ReadURLFrom.class);

    private final int value;

    ReadURLFrom(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    public static ReadURLFrom fromValue(int value) {
        return value == 0 ? URL_VSDK : null;
    }
}
