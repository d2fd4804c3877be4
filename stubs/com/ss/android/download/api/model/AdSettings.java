// Stand-in for the download SDK's ad settings of a download (outside code): only passed along by the callers here.
package com.ss.android.download.api.model;

public class AdSettings {
}
