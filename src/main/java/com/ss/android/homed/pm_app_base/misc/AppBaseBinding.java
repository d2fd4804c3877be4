/*
 * Implements ArticleObserver with no members, so it relies solely on the interface's defaults.
 */
package com.ss.android.homed.pm_app_base.misc;

import com.ss.android.homed.article.ArticleObserver;

public class AppBaseBinding implements ArticleObserver {}
