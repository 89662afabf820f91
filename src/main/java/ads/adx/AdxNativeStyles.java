/*
 * An empty style holder, created fresh for each template view that inflateNativeView sets up.
 */
package ads.adx;

public class AdxNativeStyles {
}
