/*
 * Reports whether cashing out one item failed or succeeded.
 */
package com.hjq.http.listener;

public interface OnWithdrawItemListener {

    void withdrawFail();

    void withdrawSuccess();
}
