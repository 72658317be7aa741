package com.intellij.ide.hashring;

/** Thrown when a request handler fails. */
public class HandlerException extends Exception {
}
