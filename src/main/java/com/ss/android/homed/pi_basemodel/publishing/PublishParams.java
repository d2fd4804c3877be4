/*
 * Mutable bag of publishing parameters: source, position, title, content, status, tag, count,
 * level, id, flag and extra. Each setter overwrites one private field. Int fields start at 0 and
 * string fields start null until set.
 */
package com.ss.android.homed.pi_basemodel.publishing;

public class PublishParams {

    private int source;
    private int position;
    private String title;
    private String content;
    private int status;
    private String tag;
    private int count;
    private int level;
    private String id;
    private int flag;
    private String extra;

    /**
     * Plain assignment with no validation, so any int, including a negative one, is stored as
     * given.
     */
    public void setSource(int source) {
        this.source = source;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }


}
