/*
 * Provider chosen once by IdFetchTask and guarded by this class's lock; initialized marks that the
 * choice was made.
 */
package app.device.ids;

public class ProviderHolder {
    public static IdProvider provider;
    public static boolean initialized;
}
