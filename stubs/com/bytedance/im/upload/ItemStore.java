// Stand-in for the IM SDK upload manager's item store (outside code): nothing reads it.
package com.bytedance.im.upload;

public class ItemStore {
}
