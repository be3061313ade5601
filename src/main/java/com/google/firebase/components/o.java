package com.google.firebase.components;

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
class o implements com.google.firebase.a.c, com.google.firebase.a.d {
  private final Map<Class<?>, ConcurrentHashMap<com.google.firebase.a.b<Object>, Executor>>
      a = new HashMap<>();
  private final Executor c;

  // Events published before the queue is flushed are held here; null once flushed.
  private Queue<com.google.firebase.a.a<?>> b = new ArrayDeque<>();

  o(Executor executor) {
    this.c = executor;
  }

  private synchronized Set<Map.Entry<com.google.firebase.a.b<Object>, Executor>> b(
      com.google.firebase.a.a<?> event) {
    ConcurrentHashMap<com.google.firebase.a.b<Object>, Executor> handlers =
        a.get(event.a());
    if (handlers == null) {
      return Collections.emptySet();
    }

    return handlers.entrySet();
  }

  /**
   * Runs at most once. The queue is taken and nulled under the lock, so a second call finds null
   * and does nothing. Dispatching outside the lock means the queued events go straight to
   * handlers.
   */
  final void a() {
    Queue<com.google.firebase.a.a<?>> events = null;
    synchronized (this) {
      if (b != null) {
        events = b;
        b = null;
      }
    }

    if (events != null) {
      for (com.google.firebase.a.a<?> event : events) {
        a(event);
      }
    }
  }

  /**
   * Until a() has flushed the queue, events are only held. After that, every handler gets its own
   * task on its own executor.
   */
  public void a(final com.google.firebase.a.a<?> event) {
    com.google.android.gms.common.internal.o.a(event);
    synchronized (this) {
      if (b != null) {
        b.add(event);
        return;
      }
    }

    // The live ConcurrentHashMap view is iterated outside the lock, so a handler added during
    // dispatch may or may not be reached.
    for (final Map.Entry<com.google.firebase.a.b<Object>, Executor> entry : b(event)) {
      entry.getValue().execute(p.a(entry, event));
    }
  }

  @Override
  public <T> void a(Class<T> type, com.google.firebase.a.b<? super T> handler) {
    a(type, c, handler);
  }

  @Override
  public synchronized <T> void a(
      Class<T> type, Executor executor, com.google.firebase.a.b<? super T> handler) {
    com.google.android.gms.common.internal.o.a(type);
    com.google.android.gms.common.internal.o.a(handler);
    com.google.android.gms.common.internal.o.a(executor);
    if (!a.containsKey(type)) {
      a.put(type, new ConcurrentHashMap<>());
    }
    a.get(type).put((com.google.firebase.a.b<Object>) handler, executor);
  }
}
