/*
 * Item filter that accepts items, refines itself into another tracker, and releases items.
 */
package app.graph.view;

import app.graph.base.Item;

interface Tracker {
    boolean accepts( Item item );

    Tracker refine( Item item );

    void release(Item item);
}
