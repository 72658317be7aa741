package app.graph.view;

import app.graph.model.Edge;
import app.graph.model.EditorMap;
import app.graph.model.Node;

/**
 * Node keys are read from the node map and Edge keys from the edge map. Any other key, including
 * null, yields null, false or 0.
 */
final class CompositeValueProvider implements EditorMap {
	private EditorMap primary;
	private EditorMap fallback;
	CompositeValueProvider(EditorMap primary,EditorMap fallback) {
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
