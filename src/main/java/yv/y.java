/*
 * Adds nothing to x: the five-argument constructor passes every argument straight through to it.
 */
package yv;

public class y extends x {
    public y(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
