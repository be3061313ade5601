/*
 * FactoryProvider calls create on every get; Lazy, through it, only once.
 */
package com.google.firebase.components;

/** A component; create(container) makes its value from the container. */
public interface ComponentFactory<T> {
  T create(ComponentContainer container);
}
