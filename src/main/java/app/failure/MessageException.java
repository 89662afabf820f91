package app.failure;

import reflection.Checks;

/**
 * Provides message exception.
 */
public final class MessageException extends Exception {

  public MessageException(final String message) {
    // Rejects a null message before the superclass constructor runs.
    Checks.checkNotNull(message, "message");
    super(message);
  }

}// MessageException
