package com.google.firebase.b;

/** Provides a value. */
public interface a<T> {
  T a();
}
