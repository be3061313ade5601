/*
 * FactoryProvider builds a new value per get; Lazy caches the first one.
 */
package com.google.firebase.inject;

/** Provides a value. */
public interface Provider<T> {
  T get();
}
