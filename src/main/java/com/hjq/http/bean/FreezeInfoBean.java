package com.hjq.http.bean;

import com.hjq.bean.BankBean;

/**
 * The coin bank as the server sends it, with the seconds until its freeze pool unlocks.
 */
public class FreezeInfoBean extends BankBean {
    private long freezeTime;

    public long getFreezeTime() {
        return freezeTime;
    }
}
