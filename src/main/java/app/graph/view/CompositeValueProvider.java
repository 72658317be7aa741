package app.graph.view;

import app.graph.model.Edge;
import app.graph.model.EditorMap;
import app.graph.model.EdgeMap;
import app.graph.model.Node;
import app.graph.model.NodeMap;

/**
 * Node keys are read from the node map and Edge keys from the edge map. Any other key, including
 * null, yields null, false or 0.
 */
final class CompositeValueProvider implements EditorMap {
	private NodeMap primary;
	private EdgeMap fallback;
	CompositeValueProvider(NodeMap primary,EdgeMap fallback) {
		super();
		this.primary=primary;
		this.fallback=fallback;
	}
	
	public Object get(Object key) {
		if(key instanceof Node)
			return primary.get(key);
		if(key instanceof Edge)
			return fallback.get(key);
		return null;
	}
	public boolean getBool(Object key) {
		if(key instanceof Node)
			return primary.getBool(key);
		if(key instanceof Edge)
			return fallback.getBool(key);
		return false;
	}
	public double getDouble(Object key) {
		if(key instanceof Node)
			return primary.getDouble(key);
		if(key instanceof Edge)
			return fallback.getDouble(key);
		return 0;
	}
	public int getInt(Object key) {
		if(key instanceof Node)
			return primary.getInt(key);
		if(key instanceof Edge)
			return fallback.getInt(key);
		return 0;
	}
}
