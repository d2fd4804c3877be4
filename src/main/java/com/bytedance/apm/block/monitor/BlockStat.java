/*
 * Holds running totals for one block, keyed by the pair blockId and threadId. The constructor
 * records the first occurrence, addDuration folds in later ones, and toString renders the totals
 * as one comma-separated record. equals and hashCode use only the key pair, so instances can serve
 * as hash keys when repeats are merged. toString and hashCode first consult PatchProxy and return
 * its result when isSupported is set.
 */
package com.bytedance.apm.block.monitor;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class BlockStat {

    public static ChangeQuickRedirect patchRedirect;

    public int blockId;

    public int totalDuration;

    public int threadId;

    /**
     * Starts at 1 because a new instance already stands for one occurrence; addDuration raises it
     * once per later occurrence.
     */
    public int count = 1;

    public long timestamp;

    public BlockStat(int blockId , int totalDuration, long timeStamp,  int threadId) {
        this.blockId = blockId;
        this.totalDuration = totalDuration;
        this.threadId = threadId;
        this.timestamp = timeStamp;
    }


    @Override
    public String toString () {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3206);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Joins the fields in the order threadId, blockId, count, totalDuration, timestamp; for
        // example 1, 7, 2, 15, 1000 gives "1,7,2,15,1000".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.threadId);
        stringBuilder.append(",");
        stringBuilder.append(this.blockId);
        stringBuilder.append(",");
        stringBuilder.append(this.count);
        stringBuilder.append(",");
        stringBuilder.append(this.totalDuration);
        stringBuilder.append(",");
        stringBuilder.append(this.timestamp);
        return stringBuilder.toString();
    }

    @Override
    public boolean equals(Object obj) {
        // Only blockId and threadId are compared, and count, durations and timestamp are ignored,
        // which matches the two fields hashCode mixes.
        if(obj instanceof  BlockStat ){
            BlockStat block = (BlockStat)obj;
            if( block.blockId == blockId && block.threadId == threadId){
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3203);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        return 31 * blockId + threadId;
    }

    /**
     * Adds in long and then narrows to int, so a total past the int range wraps; for example total
     * 10 plus duration 5 gives count 2 and total 15.
     */
    public void addDuration(long duration) {
        this.count++;
        this.totalDuration = (int) (((long) this.totalDuration) + duration);
    }
}
