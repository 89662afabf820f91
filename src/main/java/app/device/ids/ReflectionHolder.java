/*
 * Looks up an id provider class by name once, in a static initialiser, and keeps the class, an
 * instance and its id method for ReflectionIdProvider. The lookups run in order, so if one throws,
 * the values found before it are kept and the rest stay null. The other getMethod calls only
 * confirm that those methods exist.
 */
package app.device.ids;

import android.content.Context;
import android.util.Log;

import app.util.Strings;

import java.lang.reflect.Method;

public class ReflectionHolder {
    public static Class<?> providerClass;
    public static Object providerInstance;
    public static Method idMethod;

    static {
        Class<?> foundClz = null;
        Object providerObj = null;
        Method idMethodFound = null;

        try {
            foundClz = Class.forName(Strings.decode("", ""));
            // newInstance needs an accessible no-argument constructor, otherwise it throws and
            // leaves providerObj null.
            providerObj = foundClz.newInstance();
            foundClz.getMethod(Strings.decode("", ""), Context.class);
            idMethodFound = foundClz.getMethod(Strings.decode("", ""), Context.class);
            foundClz.getMethod(Strings.decode("", ""), Context.class);
            foundClz.getMethod(Strings.decode("", ""), Context.class);
        } catch (Exception e) {
            Log.e(Strings.decode("", ""), Strings.decode("", ""), e);
        }

        providerClass = foundClz;
        providerInstance = providerObj;
        idMethod = idMethodFound;

    }

}
