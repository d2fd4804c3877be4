package com.ss.android.homed.article;

/**
 * Observer the host registers with the article module.
 */
public interface ArticleObserver {
}
