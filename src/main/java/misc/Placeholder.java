/*
 * Empty final class with no members or behavior.
 */
package misc;

public final class Placeholder {

}
