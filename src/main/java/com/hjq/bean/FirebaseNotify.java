package com.hjq.bean;

import java.io.Serializable;

/**
 * One remote-config notice.
 */
public class FirebaseNotify implements Serializable {
}
