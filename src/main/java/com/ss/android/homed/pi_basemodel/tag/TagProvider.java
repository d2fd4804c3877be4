/*
 * Supplies a title and a list of ITagBean items or of any subtype.
 */
package com.ss.android.homed.pi_basemodel.tag;

import com.ss.android.homed.pi_basemodel.publish.ITagBean;

import java.util.List;

public interface TagProvider {
    String getTitle();

    List<? extends ITagBean> getTags();
}
