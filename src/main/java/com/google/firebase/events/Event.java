/*
 * Carries only its type, which EventBus matches exactly against the types that handlers subscribed
 * to.
 */
package com.google.firebase.events;

/** An event published on the components' bus; getType() is the type that handlers subscribe to. */
public class Event<T> {
  private final Class<T> type;

  public Event(Class<T> type) {
    this.type = type;
  }

  public Class<T> getType() {
    return type;
  }
}
