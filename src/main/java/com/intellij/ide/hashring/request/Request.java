package com.intellij.ide.hashring.request;

/** A request passed to a request handler. */
public interface Request {
}
