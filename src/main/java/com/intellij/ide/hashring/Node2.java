package com.intellij.ide.hashring;

/** A node of the constant pool's hash chain. */
public interface Node2 {
  long process(long millis);

  void attach(Node2 node);

  boolean matches(Node2 node);
}
