package model;

import java.io.Serializable;

/**
 * One entry of the remote config's click strategy list.
 */
public class ItemType implements Serializable {
}
