package com.ss.android.share.core.factory.creator;

import com.ss.android.share.core.factory.ShareContext;

/**
 * Builds a sharelet from a context; called once per getSharelet request.
 */
public interface ShareletCreator<T> {

	/**
	 * Create sharelet which contains sharing logic.
	 *
	 * @param context share context
	 * @return the sharelet to handle shareing
	 */
	T create(ShareContext context);
}
