package com.ss.android.homed.pi_basemodel.publish;

/**
 * A tag placed on a picture being published.
 */
public interface ITagBean {
}
