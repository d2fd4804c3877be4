package com.ss.android.homed.pu_feed_card.follow;

import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * Text helpers for follow cards: card text may carry simple HTML markup (bold, links) and line
 * breaks, which toSpanned turns into a Spanned for a TextView.
 */
public class FollowTextUtils {

    /** The text as a Spanned, keeping its line breaks; null or empty text gives an empty Spanned. */
    public static Spanned toSpanned(String text) {
        if (TextUtils.isEmpty(text)) {
            return new SpannableString("");
        }
        return Html.fromHtml(text.replace("\n", "<br>"), Html.FROM_HTML_MODE_LEGACY);
    }
}
