package com.hjq.bean;

import java.io.Serializable;
import java.util.List;

import li.c_2;

public class BaseFirebaseNotify implements Serializable {
    @c_2("notifies")
    public List<FirebaseNotify> notifies;
}
