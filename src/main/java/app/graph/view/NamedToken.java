/*
 * Wraps a string whose only behavior is returning it from toString.
 */
package app.graph.view;

final class NamedToken {
      private final String value;
      NamedToken(String value){this.value = value;}
      public String toString(){return value;}
    }// NamedToken
