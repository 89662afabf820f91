/*
 * Holds configuration strings (FAQ, guide and group links under different prefixes, plus a failure
 * email address) and a list of GroupLinkV2 entries. Every field starts as null and changes only
 * through its setter. No value is checked, so any getter can return null until the matching setter
 * has run. All setters but one return the same instance, so several values can be set in one
 * chained expression.
 */
package com.hjq.bean;

import java.util.List;

public class ConfigInfo {

    private String arFaq;
    private String arGroupLink;
    private String arGuide;

    private String failEmail;
    private List<GroupLinkV2> groupLinkV2;
    private String idFaq;
    private String idGroupLink;
    private String indGroupLink;

    public String getArFaq() {
        return arFaq;
    }

    public String getArGroupLink() {
        return arGroupLink;
    }

    public String getArGuide() {
        return arGuide;
    }

    public String getFailEmail() {
        return failEmail;
    }

    public List<GroupLinkV2> getGroupLinkV2() {
        return groupLinkV2;
    }

    public String getIdFaq() {
        return idFaq;
    }

    public String getIdGroupLink() {
        return idGroupLink;
    }

    public String getIndGroupLink() {
        return indGroupLink;
    }

    public ConfigInfo setArFaq(String arFaq) {
        this.arFaq = arFaq;
        return this;
    }

    public ConfigInfo setArGroupLink(String arGroupLink) {
        this.arGroupLink = arGroupLink;
        return this;
    }

    public ConfigInfo setArGuide(String arGuide) {
        this.arGuide = arGuide;
        return this;
    }

    public ConfigInfo setFailEmail(String failEmail) {
        this.failEmail = failEmail;
        return this;
    }

    /**
     * The list itself is stored, not copied, so later changes the caller makes to that list show
     * up through getGroupLinkV2.
     */
    public ConfigInfo setGroupLinkV2(List<GroupLinkV2> groupLinkV2) {
        this.groupLinkV2 = groupLinkV2;
        return this;
    }

    public ConfigInfo setIdFaq(String idFaq) {
        this.idFaq = idFaq;
        return this;
    }

    public ConfigInfo setIdGroupLink(String idGroupLink) {
        this.idGroupLink = idGroupLink;
        return this;
    }

    /**
     * Returns nothing, unlike the other setters, so in a chain of setters this call can only come
     * last.
     */
    public void setIndGroupLink(String indGroupLink) {
        this.indGroupLink = indGroupLink;
    }
}
