package com.google.firebase.components;

/** A component; a(container) makes its value from the container. */
public interface c<T> {
  T a(b container);
}
