/*
 * Empty style holder that inflateView passes to each template view.
 */
package app.ads2;

public class NativeStyles {
}
