package com.ss.android.homed.d;

/**
 * A tab known only by its title; the title may be null.
 */
public class SimpleTabBean implements TabBean {
    private final String title;

    public SimpleTabBean(String title) {
        this.title = title;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
