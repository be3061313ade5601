/*
 * Computes a component's value on the first get and returns that value afterwards, using
 * double-checked locking: the volatile read lets later calls skip the lock, and the second check
 * inside it keeps concurrent first callers from running the factory twice.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

final class Lazy<T> implements Provider<T> {
  private static final Object UNINITIALIZED = new Object();
  private volatile Object instance = UNINITIALIZED;

  private volatile Provider<T> provider;

  Lazy(ComponentFactory<T> factory, ComponentContainer container) {
    provider = FactoryProvider.create(factory, container);
  }

  @Override
  @SuppressWarnings("unchecked")
  public final T get() {
    // The sentinel marks a value not yet computed, so even a null result is cached. Dropping the
    // provider afterwards releases what it holds.
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          instance = result = provider.get();
          provider = null;
        }
      }
    }
    return (T) result;
  }
}
