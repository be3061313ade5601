package com.google.firebase.a;

/** An event published on the components' bus; a() is the type that handlers subscribe to. */
public class a<T> {
  private final Class<T> a;

  public a(Class<T> type) {
    this.a = type;
  }

  public Class<T> a() {
    return a;
  }
}
