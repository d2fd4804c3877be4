/*
 * Wraps one private SharedPreferences file. Puts and removes collect in a single lazily created
 * editor, and commit writes them along with a "t" timestamp in milliseconds unless skipTimestamp
 * is set. When the context is null, prefs stays null, so every write is ignored, getString returns
 * "", and commit returns true.
 */
package com.ta.utdid2.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.ta.utdid2.common.utils.StringUtils;

public class PreferenceStore {
    private String fileName;
    private Context mContext;
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;
    private boolean skipTimestamp;

    public PreferenceStore(Context paramContext, String password, String fileName, boolean encrypted_mode, boolean skipTimestamp) {
        this.fileName = "";
        this.skipTimestamp = skipTimestamp;
        this.fileName = fileName;
        mContext = paramContext;
        // Without a context, no preferences file is opened and the store stays inert for its whole
        // life.
        if (paramContext != null)
            prefs = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * The editor is created on the first write and is kept after commit, so later edits go into
     * the same editor.
     */
    private void ensureEditor() {
        if ((this.editor == null) && (this.prefs != null))
            this.editor = this.prefs.edit();
    }

    // "t" is reserved for the commit timestamp
    public void putString(String key, String value) {
        // Empty keys are dropped silently, with no error reported.
        if ((StringUtils.isEmpty(key)) || (key.equals("t"))) {
            return;
        }
        ensureEditor();
        if (this.editor != null)
            this.editor.putString(key, value);
    }

    public void remove(String key) {
        // Uses the same guards as putString, so callers can neither write nor delete the timestamp
        // key.
        if (!StringUtils.isEmpty(key) && !key.equals("t")) {
            ensureEditor();
            if (this.editor != null)
                this.editor.remove(key);
        }
    }

    public boolean commit() {
        boolean result = true;
        long currentTime = System.currentTimeMillis();
        // With no pending editor there is nothing to write, and the method returns true.
        if (this.editor != null) {
            if ((!this.skipTimestamp) && (this.prefs != null)) {
                // The timestamp goes into the same batch as the caller's edits, so it is written
                // by the same commit.
                this.editor.putLong("t", currentTime);
            }
            // The result turns false only when the editor's commit reports failure.
            if (!this.editor.commit())
                result = false;
        }

        if (this.prefs != null) {
            if (this.mContext != null) {
                // Fetches the preferences handle for the file again after each commit.
                this.prefs = this.mContext.getSharedPreferences(this.fileName, Context.MODE_PRIVATE);
            }
        }
        return result;
    }

    public String getString(String paramString) {
        if (prefs != null) {
            // A missing key, a stored empty string and a null context all come back as "", so
            // callers cannot tell an absent value from an empty one.
            String localObject = prefs.getString(paramString, "");
            if (!StringUtils.isEmpty((String) localObject)) {
                return (String) localObject;
            }
        }
        return "";
    }
}
