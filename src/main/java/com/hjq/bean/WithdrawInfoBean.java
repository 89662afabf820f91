/*
 * Holds a payout recipient's account id, email, name, phone number and phone code as plain
 * strings. Each field starts as an empty string, so the getters return "" rather than null until a
 * value is set.
 */
package com.hjq.bean;

public final class WithdrawInfoBean {
    private String accountID = "";
    private String email = "";
    private String name = "";
    private String phone = "";
    private String phoneCode = "";


    public final String getAccountID() {
        return accountID;
    }

    public final String getEmail() {
        return email;
    }

    public final String getName() {
        return name;
    }

    public final String getPhone() {
        return phone;
    }

    public final String getPhoneCode() {
        return phoneCode;
    }

    public final void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setName(String name) {
        this.name = name;
    }

    /**
     * Phone and phone code are stored separately. Nothing here joins or validates them, and
     * passing null to a setter makes its getter return null.
     */
    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }
}
