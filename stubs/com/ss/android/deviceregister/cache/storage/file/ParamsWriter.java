// Stand-in for the device-register SDK's params writer chain (outside code): each writer holds the next one.
package com.ss.android.deviceregister.cache.storage.file;

public class ParamsWriter {
    protected ParamsWriter next;

    public void setNext(ParamsWriter next) {
        this.next = next;
    }
}
