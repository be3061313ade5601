/*
 * Pairs one handler entry with one event as a Runnable, so EventBus.publish can hand each delivery
 * to the executor stored in that entry.
 */
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

import java.util.Map;

final class EventDelivery implements Runnable {
  /**
   * Only the entry's key is read; its executor was already used to schedule this task.
   */
  private final Map.Entry handlerEntry;
  private final Event event;

  private EventDelivery(Map.Entry handlerEntry, Event event) {
    this.handlerEntry = handlerEntry;
    this.event = event;
  }

  public static Runnable create(Map.Entry handlerEntry, Event event) {
    return new EventDelivery(handlerEntry, event);
  }

  /**
   * This runs on the entry's executor, and the key handler receives the stored event.
   */
  @Override
  public final void run() {
    ((EventHandler) handlerEntry.getKey()).handle(event);
  }
}
