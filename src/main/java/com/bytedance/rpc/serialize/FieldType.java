package com.bytedance.rpc.serialize;

import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * Tells where a request field is placed in the HTTP request.
 */
public enum  FieldType {
    HEADER, //use the field as http header
    QUERY,  //use the field as http querystring
    BODY;   //use the field as body

    public static ChangeQuickRedirect changeQuickRedirect;
}
