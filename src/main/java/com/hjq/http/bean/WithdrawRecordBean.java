package com.hjq.http.bean;

import com.hjq.bean.OrderBean;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of the user's cash-out orders.
 */
public class WithdrawRecordBean implements Serializable {
    private List<OrderBean> records = new ArrayList<>();

    public List<OrderBean> getRecords() {
        return records;
    }
}
