package app.graph.view;

/**
 * Declares no members and implements no interface.
 */
class EmptyRenderer
{
   /* No methods or fields */
}
