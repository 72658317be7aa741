/*
 * Declares a package-private class with no members.
 */
package app.graph.view;

class EmptyHolder
{
}
