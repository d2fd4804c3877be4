/*
 * Adapts a MediaInfo2 and a TextRange to the TextInfo interface. The range's start and end are
 * copied at construction, so later changes to that TextRange do not show here. The other getters
 * read the held MediaInfo2 on each call.
 */
package com.evsaria.android.uikit.callback.mention;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.info.MediaInfo2;
import com.ss.android.homed.pi_basemodel.info.TextInfo;

public class SpanWrapper implements TextInfo {
    public static ChangeQuickRedirect patchRedirect;
    private MediaInfo2 source;
    private int end;
    private int start;

    /**
     * range must be non-null because both of its fields are read here; source is stored unchecked
     * and first dereferenced by a getter.
     */
    public SpanWrapper(MediaInfo2 source, TextRange range) {
        this.source = source;
        this.end = range.end;
        this.start = range.start;
    }

    /**
     * getCount returns the source height, getOffset its duration, getIndex its width, getLabel its
     * URL and getHint its title.
     */
    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 80420);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return source.getHeight();
    }

    @Override
    public int getOffset() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 80419);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return source.getDuration();
    }

    @Override
    public int getIndex() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 80422);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return source.getWidth();
    }

    @Override
    public String getLabel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 80424);
        if (result.isSupported) {
            return (String) result.result;
        }
        return source.getUrl();
    }

    @Override
    public String getHint() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 80423);
        if (result.isSupported) {
            return (String) result.result;
        }
        return source.getTitle();
    }

    @Override
    public int getEnd() {
        return end;
    }

    @Override
    public int getStart() {
        return start;
    }

    @Override
    public MediaInfo2 getSource() {
        return source;
    }
}
