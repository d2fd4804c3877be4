/*
 * Read-only access to comment list rows by position, plus a paging offset.
 */
package com.ss.android.homed.pu_feed_card.comment.data;

public interface CommentDataSource {

    int getHeaderCount();
    int getItemCount();
    int getItemViewType(int position);
    String getOffset();
    <T> T getItem(int position);
}
