/*
 * Plain holder for one Flutter page's name, title and URL, with all three fields public and set
 * together by the constructor.
 */
package com.ss.android.flutter_api;

public class FlutterPageInfo {
    public String pageName;
    public String pageTitle;
    public String pageUrl;

    public FlutterPageInfo(String mPageName, String mPageUrl, String mPageTitle) {
        this.pageName = mPageName;
        this.pageUrl = mPageUrl;
        this.pageTitle = mPageTitle;
    }
}
