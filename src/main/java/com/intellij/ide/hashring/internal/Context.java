package com.intellij.ide.hashring.internal;

/** The context a request is handled in. */
public interface Context {
}
