package com.hjq.http.bean;

import java.io.Serializable;

/**
 * The server's answer to a push message arriving.
 */
public class UpdateFCMBean implements Serializable {
}
