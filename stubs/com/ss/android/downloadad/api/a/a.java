// Stand-in for the app-download SDK's download controller settings (outside code): link mode, download mode, chunking and switches, set through its builder (nested class a_2).
package com.ss.android.downloadad.api.a;

/**
 * Download settings filled by nested builder a_2, whose setters each return the builder; a() hands
 * back that same instance, not a copy.
 */
public class a {
    private int linkMode;
    private int downloadMode;
    private boolean enableBackDialog;
    private boolean enableShowDialog;
    private boolean supportMultiple;
    private int chunkCount;
    private boolean enableNotification;

    public int getLinkMode() { return linkMode; }

    public int getDownloadMode() { return downloadMode; }

    public boolean isSupportMultiple() { return supportMultiple; }

    public int getChunkCount() { return chunkCount; }

    public static class a_2 {
        private final a m = new a();

        public a_2 a(int linkMode) { m.linkMode = linkMode; return this; }

        public a_2 b(int downloadMode) { m.downloadMode = downloadMode; return this; }

        public a_2 a(boolean enableBackDialog) { m.enableBackDialog = enableBackDialog; return this; }

        public a_2 b(boolean enableShowDialog) { m.enableShowDialog = enableShowDialog; return this; }

        public a_2 c(boolean supportMultiple) { m.supportMultiple = supportMultiple; return this; }

        public a_2 c(int chunkCount) { m.chunkCount = chunkCount; return this; }

        public a_2 d(boolean enableNotification) { m.enableNotification = enableNotification; return this; }

        public a a() { return m; }
    }
}
