package com.ixdazo.app.coin.manager.bean;

import java.io.Serializable;

/**
 * The remote config's user group link.
 */
public class GroupLinkBean implements Serializable {
}
