package com.hjq.http.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The account fields a channel needs to pay out.
 */
public class AccountEditBase implements Serializable {
    private List<AccountEditBean> config = new ArrayList<>();

    public List<AccountEditBean> getConfig() {
        return config;
    }
}
