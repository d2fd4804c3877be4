/*
 * Collects TextRange settings keyed by span kind: link, mention, system message, phone mask and
 * default. Each with-method stores its range under a fixed string key and returns this for
 * chaining. Each getter reads the same key back and returns null for a kind never set. All
 * with-methods and getters first ask PatchProxy and return its result when it reports isSupported.
 */
package com.evsaria.android.uikit.callback.mention;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.Map;

public class SpanConfigBuilder {

    /**
     * One entry per kind; setting a kind again replaces the earlier range, and null values are
     * stored as given.
     */
    private Map<String, TextRange> spans = new HashMap<>();

    public static ChangeQuickRedirect patchRedirect;

    @Deprecated
    public SpanConfigBuilder(TextRange link, TextRange mention) {
        spans.put("type_mention", mention);
        spans.put("type_link", link);
    }

    /**
     * Starts empty, so each getter returns null until its with-method is called.
     */
    public SpanConfigBuilder() {

    }

    public SpanConfigBuilder withLink(TextRange link) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{link}, this, patchRedirect, false, 80429);
        if (result.isSupported) {
            return (SpanConfigBuilder) result.result;
        }
        // The key strings must match those read in the getters and the deprecated constructor, or
        // the range is stored but never read back.
        spans.put("type_link", link);
        return this;
    }
    public SpanConfigBuilder withMention(TextRange mention) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mention}, this, patchRedirect, false, 80432);
        if (result.isSupported) {
            return (SpanConfigBuilder) result.result;
        }
        spans.put("type_mention", mention);
        return this;
    }

    public SpanConfigBuilder withSystemMessage(TextRange systemMessage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{systemMessage}, this, patchRedirect, false, 80427);
        if (result.isSupported) {
            return (SpanConfigBuilder) result.result;
        }
        spans.put("type_im_system_message", systemMessage);
        return this;
    }

    public SpanConfigBuilder withPhoneMask(TextRange phoneMask) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{phoneMask}, this, patchRedirect, false, 80430);
        if (result.isSupported) {
            return (SpanConfigBuilder) result.result;
        }
        spans.put("type_phone_mask", phoneMask);
        return this;
    }

    public SpanConfigBuilder withDefault(TextRange defaults) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{defaults}, this, patchRedirect, false, 80435);
        if (result.isSupported) {
            return (SpanConfigBuilder) result.result;
        }
        // Read back only by getDefault; no getter here falls back to it when another kind is
        // unset.
        spans.put("type_default", defaults);
        return this;
    }

    public TextRange getLink() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 80433);
        if (result.isSupported) {
            return (TextRange) result.result;
        }
        // Returns null when no link was given through withLink or the deprecated constructor.
        return spans.get("type_link");
    }

    public TextRange getMention() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 80434);
        if (result.isSupported) {
            return (TextRange) result.result;
        }
        return spans.get("type_mention");
    }

    public TextRange getSystemMessage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 80436);
        if (result.isSupported) {
            return (TextRange) result.result;
        }
        return spans.get("type_im_system_message");
    }

    public TextRange getPhoneMask() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 80428);
        if (result.isSupported) {
            return (TextRange) result.result;
        }
        return spans.get("type_phone_mask");
    }

    public TextRange getDefault() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 80431);
        if (result.isSupported) {
            return (TextRange) result.result;
        }
        return spans.get("type_default");
    }
}
