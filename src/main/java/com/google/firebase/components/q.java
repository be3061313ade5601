package com.google.firebase.components;

final class q<T> implements com.google.firebase.b.a<T> {
  private static final Object a = new Object();
  private volatile Object b = a;

  private volatile com.google.firebase.b.a<T> c;

  q(c<T> component, b container) {
    c = r.a(component, container);
  }

  @Override
  @SuppressWarnings("unchecked")
  public final T a() {
    // The sentinel marks a value not yet computed, so even a null result is cached. Dropping c
    // afterwards releases what it holds.
    Object result = b;
    if (result == a) {
      synchronized (this) {
        result = b;
        if (result == a) {
          b = result = c.a();
          c = null;
        }
      }
    }
    return (T) result;
  }
}
