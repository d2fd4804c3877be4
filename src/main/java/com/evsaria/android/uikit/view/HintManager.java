package com.evsaria.android.uikit.view;

import android.text.TextUtils;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Placeholder texts for comment inputs. The hint setting may hold several texts, one per line;
 * each input (identified by a key, e.g. its page's hash) gets one of them at random and keeps it
 * until it releases the key, so a page shows the same hint while it is open.
 */
public class HintManager {

    private static final HintManager INSTANCE = new HintManager();

    private final List<String> hints = new ArrayList<>();
    private final SparseArray<String> assigned = new SparseArray<>();
    private final Random random = new Random();

    public static HintManager getInstance() {
        return INSTANCE;
    }

    private HintManager() {
    }

    /**
     * Replaces the hint texts; null or empty leaves none, and inputs keep their own hint.
     */
    public synchronized void setHint(String hintText) {
        hints.clear();
        assigned.clear();
        if (TextUtils.isEmpty(hintText)) {
            return;
        }
        for (String line : hintText.split("\n")) {
            String hint = line.trim();
            if (!hint.isEmpty()) {
                hints.add(hint);
            }
        }
    }

    /**
     * The hint for this key, chosen on first use; null when there are no hint texts.
     */
    public synchronized String obtainHint(int key) {
        String hint = assigned.get(key);
        if (hint == null && !hints.isEmpty()) {
            hint = hints.get(random.nextInt(hints.size()));
            assigned.put(key, hint);
        }
        return hint;
    }

    public synchronized void releaseHint(int key) {
        assigned.remove(key);
    }
}
