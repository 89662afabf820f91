/*
 * Holds the list of FirebaseNotify entries that Gson reads from the JSON array under the key
 * "notifies".
 */
package com.hjq.bean;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class BaseFirebaseNotify implements Serializable {
    @SerializedName("notifies")
    public List<FirebaseNotify> notifies;
}
