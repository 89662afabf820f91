package com.hjq.http.bean.update;

import java.io.Serializable;

/**
 * One line of an update's change list.
 */
public class Content implements Serializable {
    private String text;

    public String getText() {
        return text;
    }
}
