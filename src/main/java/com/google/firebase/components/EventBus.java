/*
 * Routes events to handlers by their exact type: subscribe stores each handler with an executor,
 * and publish queues events until enablePublishingAndFlushPending replays them in order. After
 * that, publish posts one EventDelivery per handler to that handler's executor. One monitor on the
 * bus guards handlerMap and pendingEvents, while delivery itself runs outside it.
 */
package com.google.firebase.components;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Handlers are grouped per key class, each with its own executor. Registering the same handler
 * again only replaces its executor, because ConcurrentHashMap.put overwrites the value.
 */
class EventBus implements Subscriber, Publisher {
  /**
   * The outer HashMap is only touched inside synchronized methods; the inner maps are concurrent
   * because publish iterates them after the lock is released.
   */
  private final Map<Class<?>, ConcurrentHashMap<EventHandler<Object>, Executor>>
      handlerMap = new HashMap<>();
  private final Executor defaultExecutor;

  // Events published before the queue is flushed are held here; null once flushed.
  private Queue<Event<?>> pendingEvents = new ArrayDeque<>();

  EventBus(Executor executor) {
    this.defaultExecutor = executor;
  }

  /**
   * Lookup uses the event's exact class, so handlers subscribed to a supertype or interface are
   * not reached.
   */
  private synchronized Set<Map.Entry<EventHandler<Object>, Executor>> getHandlers(
      Event<?> event) {
    ConcurrentHashMap<EventHandler<Object>, Executor> handlers =
        handlerMap.get(event.getType());
    if (handlers == null) {
      // A type nobody subscribed to yields no handlers, so publishing it does nothing.
      return Collections.emptySet();
    }

    return handlers.entrySet();
  }

  /**
   * Runs at most once. The queue is taken and nulled under the lock, so a second call finds null
   * and does nothing. Dispatching outside the lock means the queued events go straight to
   * handlers.
   */
  final void enablePublishingAndFlushPending() {
    Queue<Event<?>> events = null;
    synchronized (this) {
      if (pendingEvents != null) {
        events = pendingEvents;
        pendingEvents = null;
      }
    }

    if (events != null) {
      // ArrayDeque iterates first in, first out, so queued events are published in the order they
      // arrived.
      for (Event<?> event : events) {
        publish(event);
      }
    }
  }

  /**
   * Until enablePublishingAndFlushPending() has flushed the queue, events are only held. After
   * that, every handler gets its own task on its own executor.
   */
  public void publish(final Event<?> event) {
    // A null event fails here, before it could be queued.
    Preconditions.checkNotNull(event);
    synchronized (this) {
      if (pendingEvents != null) {
        pendingEvents.add(event);
        return;
      }
    }

    // The live ConcurrentHashMap view is iterated outside the lock, so a handler added during
    // dispatch may or may not be reached.
    for (final Map.Entry<EventHandler<Object>, Executor> entry : getHandlers(event)) {
      // Handlers get separate tasks, so they may run on different threads and in no fixed order,
      // since ConcurrentHashMap iteration order is unspecified.
      entry.getValue().execute(EventDelivery.create(entry, event));
    }
  }

  @Override
  public <T> void subscribe(Class<T> type, EventHandler<? super T> handler) {
    // Handlers subscribed without an executor run on the one passed to the constructor.
    subscribe(type, defaultExecutor, handler);
  }

  @Override
  public synchronized <T> void subscribe(
      Class<T> type, Executor executor, EventHandler<? super T> handler) {
    Preconditions.checkNotNull(type);
    Preconditions.checkNotNull(handler);
    Preconditions.checkNotNull(executor);
    if (!handlerMap.containsKey(type)) {
      handlerMap.put(type, new ConcurrentHashMap<>());
    }
    // The unchecked cast stores every handler as EventHandler<Object>; it is only ever given
    // events whose getType is this same type.
    handlerMap.get(type).put((EventHandler<Object>) handler, executor);
  }
}
