/*
 * Singleton Kotlin one-argument function: invoke casts its argument to Throwable, passes it to
 * logError, and returns Unit.
 */
package app.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import keys.KeyBuilder;

public final class ErrorLogger extends Lambda implements Function1 {
  public static final ErrorLogger instance = new ErrorLogger();

  public ErrorLogger() {
    super(1);
  }

  @Override
  public Object invoke(Object p1) {
    // A non-Throwable argument throws ClassCastException.
    logError((Throwable) p1);
    return Unit.INSTANCE;
  }

  public final void logError(Throwable exception) {
    // Only throws NullPointerException for a null argument; nothing else is done.
    Intrinsics.checkNotNullParameter(exception, KeyBuilder.decode("", ""));
  }
}
