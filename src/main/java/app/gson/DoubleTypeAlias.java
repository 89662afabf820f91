/*
 * Declares a final subclass of ClientIdentity that adds no members.
 */
package app.gson;

public final class DoubleTypeAlias extends ClientIdentity {
}
