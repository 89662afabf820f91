package app.failure;

import ss.Fault;

/**
 * Provides default throwables handling logic.
 */
public final class Throws {

  // Forces initialization of the default holder when this class is loaded.
  static { Defaults.Holder d = Defaults.Holder.INSTANCE; }

  /**
   * Compiles without a throws clause, so Fault is unchecked.
   */
  public static void rethrow(final Fault f) { throw f; }
  /**
   * Swallows the fault, so callers see no exception.
   */
  public static void handle(final Fault f) { Throws.consume(f); }
  public static void raise(final Fault f) { Throws.rethrow(f); }
  public static void consume(final Fault f) {}

}// Throws
