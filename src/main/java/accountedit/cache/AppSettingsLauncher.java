/*
 * Opens a screen for the current app's package: openAppDetails builds an intent whose data URI is
 * a prefix followed by the package name, limits it to one target package, and starts it only if
 * some activity resolves it. Otherwise it tries a second intent, with no package limit, the same
 * way. The shared INSTANCE holds no state, and initApplication only checks its argument.
 */
package accountedit.cache;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import keys.KeyBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class AppSettingsLauncher {
    
    public static final AppSettingsLauncher INSTANCE;
    
    static { INSTANCE = new AppSettingsLauncher(); }

    public final void openAppDetails(Context context) {
        Intrinsics.checkNotNullParameter(context, KeyBuilder.build("", ""));

        try {
            Intent intent = new Intent(KeyBuilder.build("", ""));
            String uriPrefix = KeyBuilder.build("", "");
            String packageName = context.getPackageName();
            intent.setData(Uri.parse(Intrinsics.stringPlus(uriPrefix, packageName)));
            String targetPackage = KeyBuilder.build("", "");
            intent.setPackage(targetPackage);
            // 268435456 is the value of FLAG_ACTIVITY_NEW_TASK, the same flag the fallback sets by
            // name; it lets the start work from a non-Activity context such as an Application.
            intent.setFlags(268435456);
            PackageManager packageManager = context.getPackageManager();
            ComponentName componentName = intent.resolveActivity(packageManager);
            // Resolving first means an unmatched intent falls through to the fallback instead of
            // throwing; the catch only covers a start that still fails.
            if (componentName != null) {
                context.startActivity(intent);
            } else {
                Intent fallbackIntent = new Intent(KeyBuilder.build("", ""))
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setData(Uri.parse(
                                Intrinsics.stringPlus(KeyBuilder.build("", ""),
                                        context.getPackageName())
                        ));
                packageManager = context.getPackageManager();
                componentName = fallbackIntent.resolveActivity(packageManager);
                if (componentName != null) {
                    context.startActivity(fallbackIntent);
                }
            }
        } catch (ActivityNotFoundException ignored) {
        }
    }

    public final void initApplication(Application app) {
        Intrinsics.checkNotNullParameter(app, KeyBuilder.build("", ""));
    }
}
