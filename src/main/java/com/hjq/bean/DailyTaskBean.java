package com.hjq.bean;

import java.io.Serializable;

/**
 * One daily task.
 */
public class DailyTaskBean implements Serializable {
}
