/*
 * Immutable wrapper whose string form is exactly the given text.
 */
package app.graph.view;

final class Label {
    private final String text;

    Label( String text ) {
        this.text = text;
    }

   public String toString() {
       return text;
   }
}
