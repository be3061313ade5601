package com.google.firebase.components;

import java.util.Map;

final class p implements Runnable {
  private final Map.Entry a;
  private final com.google.firebase.a.a b;

  private p(Map.Entry entry, com.google.firebase.a.a event) {
    this.a = entry;
    this.b = event;
  }

  public static Runnable a(Map.Entry entry, com.google.firebase.a.a event) {
    return new p(entry, event);
  }

  /**
   * This runs on the entry's executor, and the key handler receives the stored event.
   */
  @Override
  public final void run() {
    ((com.google.firebase.a.b) a.getKey()).a(b);
  }
}
