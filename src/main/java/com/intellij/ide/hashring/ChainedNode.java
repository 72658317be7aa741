package com.intellij.ide.hashring;

/** Chains the constant pool's nodes; the pool hands it back when it re-sorts. */
class ChainedNode {
  // the pool's switch changes nothing in a chain
  static void setEnabled(boolean on) {
  }

  static Node2 link(Node2 head, Node2 tail) {
    head.attach(tail);
    return head;
  }

  // no per-chain state: the nodes stay in the pool
  void detach() {
  }

  void reset() {
  }
}
