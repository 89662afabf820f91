/*
 * Singleton Kotlin one-argument function: invoke casts its argument to Throwable, passes it to
 * reportError, and returns Unit.
 */
package app.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import keys.KeyBuilder;

public final class ErrorReporter extends Lambda implements Function1 {
  public static final ErrorReporter instance = new ErrorReporter();

  public ErrorReporter() {
    super(1);
  }

  @Override
  public Object invoke(Object p1) {
    // A non-Throwable argument throws ClassCastException here.
    reportError((Throwable) p1);
    return Unit.INSTANCE;
  }

  public final void reportError(Throwable exception) {
    // Only throws NullPointerException for a null argument; nothing else is done.
    Intrinsics.checkNotNullParameter(exception, KeyBuilder.decode("", ""));
  }
}
