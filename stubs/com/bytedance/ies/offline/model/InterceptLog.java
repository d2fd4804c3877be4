// Stand-in for the offline-resource SDK's intercept log (outside code): one record per intercepted web request.
package com.bytedance.ies.offline.model;

import java.io.File;

public class InterceptLog {
    public static class Entry {
        private String url;
        private String pageUrl;
        private String pattern;
        private String rootDir;
        private String filePath;
        private String errorCode;
        private String errorMessage;
        private boolean success;

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setPageUrl(String pageUrl) {
            this.pageUrl = pageUrl;
        }

        public String getPageUrl() {
            return pageUrl;
        }

        public void setPattern(String pattern) {
            this.pattern = pattern;
        }

        public String getPattern() {
            return pattern;
        }

        public void setRootDir(String rootDir) {
            this.rootDir = rootDir;
        }

        public String getRootDir() {
            return rootDir;
        }

        public void setFilePath(String dir, String path) {
            this.filePath = dir == null ? path : new File(dir, path).getPath();
        }

        public String getFilePath() {
            return filePath;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public boolean isSuccess() {
            return success;
        }
    }
}
