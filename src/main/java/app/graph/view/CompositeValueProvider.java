/*
 * Routes each lookup to one of two maps by the key's type. Node keys go to the node map and edge
 * keys to the edge map. Any other key, null included, gets null, false or zero without either map
 * being touched. A key that is both a Node and an Edge is answered by the node map, because that
 * test runs first.
 */
package app.graph.view;

import app.graph.model.Edge;
import app.graph.model.EditorMap;
import app.graph.model.Node;

final class CompositeValueProvider implements EditorMap {
	private EditorMap nodeMap;
	private EditorMap edgeMap;
	CompositeValueProvider(EditorMap nodeMap,EditorMap edgeMap) {
		super();
		this.nodeMap=nodeMap;
		this.edgeMap=edgeMap;
	}
	
	public Object get(Object key) {
		if(key instanceof Node)
			return nodeMap.get(key);
		if(key instanceof Edge)
			return edgeMap.get(key);
		return null;
	}
	public boolean getBool(Object key) {
		if(key instanceof Node)
			return nodeMap.getBool(key);
		if(key instanceof Edge)
			return edgeMap.getBool(key);
		return false;
	}
	public double getDouble(Object key) {
		if(key instanceof Node)
			return nodeMap.getDouble(key);
		if(key instanceof Edge)
			return edgeMap.getDouble(key);
		return 0;
	}
	public int getInt(Object key) {
		if(key instanceof Node)
			return nodeMap.getInt(key);
		if(key instanceof Edge)
			return edgeMap.getInt(key);
		return 0;
	}
}
