package com.hjq.http.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One account field: its name, label, hint, the pattern a value must match, and the choices if it is a list.
 */
public class AccountEditBean implements Serializable {
    private String paramName;
    private String title;
    private String hint;
    private String regex;
    private List<Options> options = new ArrayList<>();
    private boolean success;

    public String getParamName() {
        return paramName;
    }

    public String getTitle() {
        return title;
    }

    public String getHint() {
        return hint;
    }

    public String getRegex() {
        return regex;
    }

    public List<Options> getOptions() {
        return options;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /** One choice of a list field. */
    public static class Options implements Serializable {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
