/*
 * EventBus implements this, holding events until publishing is enabled.
 */
package com.google.firebase.events;

/** Publishes events to the handlers of their type. */
public interface Publisher {
  void publish(Event<?> event);
}
