package com.google.firebase.components;

/** The container that components take their dependencies from. */
public interface ComponentContainer {}
