/*
 * Adds feed source, schema and log data to IImage. It redeclares getContent and getRequestId as
 * abstract, so implementers must supply them instead of inheriting IImage's empty-string defaults.
 */
package com.ss.android.homed.pi_basemodel;

import org.json.JSONObject;

public interface IFeedImage extends IImage {

    String getSkipTip();

    String getDisplayUrl();

    String getSourceId();

    String getSourceGroupId();

    int getSourceType();

    int getFeedType();

    String getSchemaUri();

    JSONObject getLogpb();

    @Override
    String getContent();

    @Override
    String getRequestId();

    IImage getImage();

}
