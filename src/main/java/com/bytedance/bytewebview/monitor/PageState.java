/*
 * Mutable record of one page load: PageMonitor writes its fields directly through package access,
 * and callbacks read them through the getters. Timestamps are SystemClock.uptimeMillis values, and
 * 0 means the moment is not recorded yet. PageMonitor relies on that to keep only the first
 * commit, interaction and finish. A fresh instance replaces the old one when onLoadUrl sees a
 * repeated load, so a callback holding an earlier reference keeps the earlier page's data.
 */
package com.bytedance.bytewebview.monitor;

public class PageState {
    String startUrl;
    String currentUrl;
    long createTime, commitTime, finishTime, reportTime, startTime, firstPaintTime, pageFinishedTime;

    /**
     * errorType 0 means no error. PageMonitor stores -1 to -4 from its error hooks and its timing
     * probe.
     */
    int errorType, resourceCount, retryCount, progress, scriptCount, xhrCount, fetchCount;
    /**
     * Boxed, so it stays null until an error handler stores a code.
     */
    Integer statusCode;
    String errorMessage, errorUrl;
    boolean mainFrameError, timeoutHit, finishedNormally, loadFailed, intercepted;

    PageState() {
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getCommitTime() {
        return commitTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public boolean isLoadFailed() {
        return loadFailed;
    }

    public void setIntercepted(boolean intercepted) {
        this.intercepted = intercepted;
    }

    public boolean isIntercepted() {
        return intercepted;
    }

    public String getStartUrl() {
        return startUrl;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getFirstPaintTime() {
        return firstPaintTime;
    }

    public long getPageFinishedTime() {
        return pageFinishedTime;
    }

    public long getReportTime() {
        return reportTime;
    }

    public boolean isTimeoutHit() {
        return timeoutHit;
    }

    public int getResourceCount() {
        return resourceCount;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getErrorType() {
        return errorType;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorUrl() {
        return errorUrl;
    }

    public boolean isMainFrameError() {
        return mainFrameError;
    }

    public boolean isFinishedNormally() {
        return finishedNormally;
    }

    public int getFetchCount() {
        return fetchCount;
    }

    public int getXhrCount() {
        return xhrCount;
    }

    public int getScriptCount() {
        return scriptCount;
    }
}
