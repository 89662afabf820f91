package app.failure;

import reflection.Checks;

/**
 * Provides message exception.
 */
public final class MessageException extends Exception {

  public MessageException(final String message) {
    super(message);
    // Rejects a null message.
    Checks.checkNotNull(message, "message");
  }

}// MessageException
