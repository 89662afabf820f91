/*
 * Switches the status bar between light and dark content by one of three mechanisms: a hidden
 * window method, a flag in the window's layout params, or the 8192 system UI visibility bit.
 * setStatusBarMode picks the mechanism from an integer mode, and setStatusBarDarkModeCompat gates
 * that dispatch by API level. Both reflective paths catch exceptions and report them as false,
 * while the visibility path returns false only below API 23. The class keeps no state; INSTANCE is
 * its shared instance.
 */
package app.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import keys.KeyBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

public final class StatusBarUtils {
	public static final StatusBarUtils INSTANCE = new StatusBarUtils();

	// Mode 0 uses the hidden window method, mode 1 the layout params field, any other mode the system UI flag
	public final boolean setStatusBarMode(Activity activity, int i, boolean z) {
		// Throws if activity is null, before any mode is dispatched.
		Intrinsics.checkNotNullParameter(activity, KeyBuilder.decode("", ""));
		return i != 0 ? i != 1 ? i != 3 ? setLightStatusBar(activity, z) : setLightStatusBar(activity, z) : setLayoutParamsStatusBarDarkMode(activity, z) : setMiuiStatusBarDarkMode(activity, z);
	}

	public final boolean setLightStatusBar(Activity activity, boolean z) {
		int systemUiVisibility;
		Intrinsics.checkNotNullParameter(activity, KeyBuilder.decode("", ""));
		// Returns false below API 23 without touching the view.
		if (Build.VERSION.SDK_INT < 23) {
			return false;
		}
		View decorView = activity.getWindow().getDecorView();
		Intrinsics.checkNotNullExpressionValue(decorView, KeyBuilder.decode("", ""));
		int systemUiVisibility2 = decorView.getSystemUiVisibility();
		if (z) {
			systemUiVisibility = systemUiVisibility2 | 8192;
		} else {
			// -8193 is the bitwise complement of 8192, so only that bit is cleared and the other
			// visibility flags survive.
			systemUiVisibility = systemUiVisibility2 & -8193;
		}
		int i2 = systemUiVisibility;
		// Writes only when the value actually changes, skipping a redundant visibility update.
		if (decorView.getSystemUiVisibility() != i2) {
			decorView.setSystemUiVisibility(i2);
		}
		// Returns true even when nothing changed.
		return true;
	}

	// Sets or clears a flag through a hidden method of the window class
	public final boolean setMiuiStatusBarDarkMode(Activity activity, boolean z) {
		Intrinsics.checkNotNullParameter(activity, KeyBuilder.decode("", ""));
		boolean z3 = true;
		try {
			Window window = activity.getWindow();
			Class<?> cls = activity.getWindow().getClass();
			// The flag value is a static int field of a class named by a decoded string, so the
			// argument to getInt is not used.
			Class<?> cls2 = Class.forName(KeyBuilder.decode("", ""));
			int i = cls2.getField(KeyBuilder.decode("", "")).getInt(cls2);
			// getDeclaredMethod searches only the window's runtime class, not its superclasses,
			// and setAccessible allows calling it even if it is not public.
			Method method = cls.getDeclaredMethod(KeyBuilder.decode("", ""), Integer.TYPE, Integer.TYPE);
			method.setAccessible(true);
			if (z) {
				// Setting passes (i, i) and clearing passes (0, i), so the second argument always
				// stays the flag while the first switches between the flag and zero.
				method.invoke(window, Integer.valueOf(i), Integer.valueOf(i));
			} else {
				method.invoke(window, 0, Integer.valueOf(i));
			}
		} catch (Exception e) {
			e.printStackTrace();
			z3 = false;
		}
		return z3;
	}

	// Sets or clears a flag in the window's layout params through reflection
	public final boolean setLayoutParamsStatusBarDarkMode(Activity activity, boolean z) {
		Intrinsics.checkNotNullParameter(activity, KeyBuilder.decode("", ""));
		boolean z3 = true;
		try {
			Window window = activity.getWindow();
			WindowManager.LayoutParams attributes = window.getAttributes();
			Field flagField = WindowManager.LayoutParams.class.getDeclaredField(KeyBuilder.decode("", ""));
			Field flagsField = WindowManager.LayoutParams.class.getDeclaredField(KeyBuilder.decode("", ""));
			flagField.setAccessible(true);
			flagsField.setAccessible(true);
			// The first field is static, so it is read with a null receiver; the second is read
			// from this window's attributes.
			int flag = flagField.getInt(null);
			int flags = flagsField.getInt(attributes);
			// Example: flags 0b0100 with flag 0b0001 give 0b0101 when setting and 0b0100 when
			// clearing.
			flagsField.setInt(attributes, z ? flags | flag : ~flag & flags);
			// setAttributes hands the edited params back to the window so the change is applied.
			window.setAttributes(attributes);
		} catch (Exception e) {
			e.printStackTrace();
			z3 = false;
		}
		return z3;
	}

	public final boolean setStatusBarDarkModeCompat(Activity activity, boolean z) {
		Intrinsics.checkNotNullParameter(activity, KeyBuilder.decode("", ""));
		// Returns false below API 19; API 19 to 22 return true without changing anything.
		if (Build.VERSION.SDK_INT < 19) {
			return false;
		}
		if (Build.VERSION.SDK_INT >= 23) {
			// Mode 3 reaches setLightStatusBar, whose result is discarded, so API 23 and above
			// always return true.
			setStatusBarMode(activity, 3, z);
		}
		return true;
	}
}
