// Stand-in for the download SDK's download model handed to event listeners (outside code): only passed along by the callers here.
package com.ss.android.download.api.model;

public class DownloadModel {
}
