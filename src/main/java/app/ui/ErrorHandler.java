/*
 * Singleton Kotlin one-argument function: invoke casts its argument to Throwable, passes it to
 * handleError, and returns Unit.
 */
package app.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import keys.KeyBuilder;

public final class ErrorHandler extends Lambda implements Function1 {
  public static final ErrorHandler instance = new ErrorHandler();

  public ErrorHandler() {
    super(1);
  }

  @Override
  public Object invoke(Object p1) {
    // A non-Throwable argument throws ClassCastException.
    handleError((Throwable) p1);
    return Unit.INSTANCE;
  }

  public final void handleError(Throwable throwable) {
    // Only throws NullPointerException for a null argument; nothing else is done.
    Intrinsics.checkNotNullParameter(throwable, KeyBuilder.decode("", ""));
  }
}
