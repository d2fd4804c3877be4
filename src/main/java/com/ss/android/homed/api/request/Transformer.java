/*
 * Converts an S into a D; not optional, null default unless overridden.
 */
package com.ss.android.homed.api.request;

public interface Transformer<S, D> {

	D transform(S s) throws Exception;

	default boolean isOptional() {
		return false;
	}

	default S getDefault() {
		return null;
	}

}
