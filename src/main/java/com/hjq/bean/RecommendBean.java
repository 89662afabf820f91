/*
 * Describes one app to promote, parsed from remote data; EasyConfig keeps a list of these. Its
 * descriptions come as ContentBean entries, each tagged with a language. content starts as an
 * empty list, and install is the only field with a setter, so it can be changed on the device
 * after parsing.
 */
package com.hjq.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Another app to recommend: its package, name, icon, download link and descriptions by language.
 */
public class RecommendBean implements Serializable {
    private String packageName;
    private String title;
    private String iconUrl;
    private String download;
    private List<ContentBean> content = new ArrayList<>();
    private boolean install;

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getDownload() {
        return download;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public boolean isInstall() {
        return install;
    }

    public void setInstall(boolean install) {
        this.install = install;
    }

    /** A description in one language. */
    public static class ContentBean implements Serializable {
        private String language;
        private String text;

        public String getLanguage() {
            return language;
        }

        public String getText() {
            return text;
        }
    }
}
