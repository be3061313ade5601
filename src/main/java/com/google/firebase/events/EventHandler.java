/*
 * EventBus calls handle from an EventDelivery on the subscriber's executor.
 */
package com.google.firebase.events;

/** Handles the events of one type. */
public interface EventHandler<T> {
  void handle(Event<T> event);
}
