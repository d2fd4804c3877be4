/*
 * AspectJ around closure holding the state array built in WordListViewHolder.onClick. When run, it
 * unpacks the holder, view and join point from that array and calls handleItemClick. It returns
 * null because the advised onClick returns void.
 */
package com.ss.android.homed.pu_feed_card.feed.adapter;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs the woven click body of {@link WordListAdapter4Feed.WordListViewHolder}.
 */
public class WordListClickClosure extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public WordListClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{state}, this, patchRedirect, false, 66770);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // Reads the state stored at construction rather than the argument; its index order must
        // match the array built in onClick.
        Object[] obj = this.state;
        WordListAdapter4Feed.WordListViewHolder.handleItemClick((WordListAdapter4Feed.WordListViewHolder) obj[0], (View) obj[1], (JoinPoint) obj[2]);
        return null;
    }
}
