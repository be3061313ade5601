/*
 * Adapts a ComponentFactory and its container to Provider; nothing is cached here, so each get
 * runs create again, and Lazy wraps it to run create only once.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

final class FactoryProvider implements Provider {
  private final ComponentFactory factory;
  private final ComponentContainer container;

  private FactoryProvider(ComponentFactory factory, ComponentContainer container) {
    this.factory = factory;
    this.container = container;
  }

  public static Provider create(ComponentFactory factory, ComponentContainer container) {
    return new FactoryProvider(factory, container);
  }

  @Override
  public final Object get() {
    return factory.create(container);
  }
}
