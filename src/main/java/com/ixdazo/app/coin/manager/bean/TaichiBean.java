package com.ixdazo.app.coin.manager.bean;

import java.io.Serializable;

/**
 * The remote config's ad-value reporting settings.
 */
public class TaichiBean implements Serializable {
}
