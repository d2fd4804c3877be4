/*
 * Indexed view of a feed image list: a count, then per position an item, an impression record and
 * a type.
 */
package com.ss.android.homed.pu_feed_card.image.list;

import com.bytedance.article.common.impression.ImpressionItem;
import com.ss.android.homed.pi_basemodel.IFeedImage;

public interface FeedImageList2<E extends IFeedImage> {
    int getCount();

    <I extends FeedImageItem<E>> I getItemAt(int position);

    ImpressionItem getImpressionAt(int position);

    int getTypeAt(int position);
}
