/*
 * Defines a single-method contract that turns a Request and a Context into a Response, letting
 * HandlerException propagate to the caller.
 */
package com.intellij.account;

import com.intellij.ide.hashring.HandlerException;
import com.intellij.ide.hashring.request.Request;
import com.intellij.ide.hashring.internal.Context;
import com.intellij.ide.hashring.internal.Response;

@FunctionalInterface
interface RequestHandler {
  Response handle (Request request, Context context) throws HandlerException;
}
