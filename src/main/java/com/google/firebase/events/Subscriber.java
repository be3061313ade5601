package com.google.firebase.events;

import java.util.concurrent.Executor;

/** Subscribes handlers to an event type, on the default executor or on their own. */
public interface Subscriber {
  <T> void subscribe(Class<T> type, EventHandler<? super T> handler);

  <T> void subscribe(Class<T> type, Executor executor, EventHandler<? super T> handler);
}
