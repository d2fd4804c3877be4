// Stand-in for IM SDK FtsManager (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.internal.db.fts;

public class FtsManager {
}
