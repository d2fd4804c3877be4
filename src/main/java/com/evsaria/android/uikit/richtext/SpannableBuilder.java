/*
 * A SpannableStringBuilder whose three-argument append routes through appendSpan. appendSpan
 * appends the text, sets the span over just that new range and returns this builder typed as
 * SpannableBuilder for chaining.
 */
package com.evsaria.android.uikit.richtext;

import android.text.SpannableStringBuilder;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class SpannableBuilder extends SpannableStringBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Chainable append that applies the span only to the appended sequence,
     * not to the whole text.
     */
    @Override
    public SpannableStringBuilder append(CharSequence text, Object what, int flags) {
        return appendSpan(text, what, flags);
    }

    public SpannableBuilder appendSpan(CharSequence text, Object what, int flags) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text, what, new Integer(flags)}, this, changeQuickRedirect, false, 80465);
        if (result.isSupported) {
            return (SpannableBuilder) result.result;
        }
        // Null text adds neither text nor span and returns this. Otherwise start is read before
        // appending, so "ab" followed by "cd" puts the span on 2 to 4.
        if (text == null) {
            return this;
        }
        int start = length();
        append(text);
        setSpan(what, start, length(), flags);
        return this;
    }

}
