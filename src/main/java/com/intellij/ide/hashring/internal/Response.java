package com.intellij.ide.hashring.internal;

/** The answer a request handler returns. */
public interface Response {
}
