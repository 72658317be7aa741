/*
 * Keeps a registry of named RealizerConfig bundles for GenericNodeRealizer, each built from a map
 * keyed by role Class objects. defineConfig builds a config through createConfig and stores it by
 * name. applyConfig looks the name up through getConfig and installs it only if the realizer holds
 * a different object, then calls refresh. The role Class objects are cached in static fields of
 * GenericNodeRealizer and resolved lazily by both createConfig and getByType, so either may run
 * first.
 */
package app.graph.view;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class RealizerConfigs {
  /**
   * This default is not stored in configs, so getConfig, getByType and getConfigNames never see it
   * and removeConfig cannot delete it.
   */
  private final RealizerConfig defaultConfig = new RealizerConfig("DEFAULT");
  /**
   * Maps each config name to its RealizerConfig; defining the same name again replaces the earlier
   * entry.
   */
  Map        configs = new HashMap();
  /**
   * A live read-only view of the key set: it reflects later defines and removals without being
   * rebuilt.
   */
  Set configNames    = Collections.unmodifiableSet(configs.keySet());

  /**
   * GenericNodeRealizer creates the one instance.
   */
  RealizerConfigs(){
  }
  
  public Map createMap(){
    return new HashMap();
  }
  
  /**
   * The map is read only inside createConfig, so later changes to configValues leave the stored
   * config unchanged.
   */
  public void defineConfig(String name, Map configValues){
    RealizerConfig cfg = createConfig(name, configValues);
    configs.put(name, cfg);
  }

  /**
   * Returns the named config's role field whose cached Class is identical to type. It returns null
   * for an unknown name, a type matching no role, or a role absent from the definition map. Role
   * classes are resolved in order only up to the one that matches.
   */
  public Object getByType(String name, Class type) {
    RealizerConfig cfg = (RealizerConfig)configs.get(name);
    if (cfg == null) return null;

    // Each block below follows the same steps: resolve the cached Class if it is still null,
    // compare it by identity, and return that role on a match.
    if (GenericNodeRealizer.nodeRenderer2Class == null) GenericNodeRealizer.nodeRenderer2Class  = GenericNodeRealizer.classFor("u.s.sT");
    if (type == GenericNodeRealizer.nodeRenderer2Class) return cfg.renderer;

    if (GenericNodeRealizer.elementFactoryClass == null) GenericNodeRealizer.elementFactoryClass  = GenericNodeRealizer.classFor("u.s.yL");
    if (type == GenericNodeRealizer.elementFactoryClass) return cfg.elementFactory;

    if (GenericNodeRealizer.routeChooserClass == null) GenericNodeRealizer.routeChooserClass  = GenericNodeRealizer.classFor("u.s.ip");
    if (type == GenericNodeRealizer.routeChooserClass) return cfg.routeChooser;

    if (GenericNodeRealizer.hotSpotPainterClass == null) GenericNodeRealizer.hotSpotPainterClass  = GenericNodeRealizer.classFor("u.s.Rb");
    if (type == GenericNodeRealizer.hotSpotPainterClass) return cfg.hotSpotPainter;

    if (GenericNodeRealizer.hitTestableClass == null) GenericNodeRealizer.hitTestableClass  = GenericNodeRealizer.classFor("u.s.sa");
    if (type == GenericNodeRealizer.hitTestableClass) return cfg.hitTestable;

    if (GenericNodeRealizer.arrowStyleClass == null) GenericNodeRealizer.arrowStyleClass  = GenericNodeRealizer.classFor("u.s.Ca");
    if (type == GenericNodeRealizer.arrowStyleClass) return cfg.arrowStyle;

    if (GenericNodeRealizer.labelModelClass == null) GenericNodeRealizer.labelModelClass  = GenericNodeRealizer.classFor("u.s.Pc");
    if (type == GenericNodeRealizer.labelModelClass) return cfg.labelModel;

    if (GenericNodeRealizer.decorationStyleClass == null) GenericNodeRealizer.decorationStyleClass  = GenericNodeRealizer.classFor("u.s.nd");
    if (type == GenericNodeRealizer.decorationStyleClass) return cfg.decorationStyle;

    if (GenericNodeRealizer.groupStyleClass == null) GenericNodeRealizer.groupStyleClass  = GenericNodeRealizer.classFor("u.s.RM");
    if (type == GenericNodeRealizer.groupStyleClass) return cfg.groupStyle;

    if (GenericNodeRealizer.shapeStyleClass == null) GenericNodeRealizer.shapeStyleClass  = GenericNodeRealizer.classFor("u.s.y9");
    if (type == GenericNodeRealizer.shapeStyleClass) return cfg.shapeStyle;

    if (GenericNodeRealizer.textStyleClass == null) GenericNodeRealizer.textStyleClass  = GenericNodeRealizer.classFor("u.s.iA");
    if (type == GenericNodeRealizer.textStyleClass) return cfg.textStyle;

    if (GenericNodeRealizer.nodeGeometryClass == null) GenericNodeRealizer.nodeGeometryClass  = GenericNodeRealizer.classFor("u.s.n.I");
    if (type == GenericNodeRealizer.nodeGeometryClass) return cfg.nodeGeometry;

    if (GenericNodeRealizer.selectionStyleClass == null) GenericNodeRealizer.selectionStyleClass  = GenericNodeRealizer.classFor("u.s.yD");
    if (type == GenericNodeRealizer.selectionStyleClass) return cfg.selectionStyle;

    if (GenericNodeRealizer.updatableClass == null) GenericNodeRealizer.updatableClass  = GenericNodeRealizer.classFor("u.s.uE");
    if (type == GenericNodeRealizer.updatableClass) return cfg.updatable;

    if (GenericNodeRealizer.highlighterClass == null) GenericNodeRealizer.highlighterClass  = GenericNodeRealizer.classFor("u.s.OU");
    if (type == GenericNodeRealizer.highlighterClass) return cfg.highlighter;

    if (GenericNodeRealizer.flagStoreClass == null) GenericNodeRealizer.flagStoreClass  = GenericNodeRealizer.classFor("u.s.sg");
    if (type == GenericNodeRealizer.flagStoreClass) return cfg.flagStore;

    if (GenericNodeRealizer.layoutClass == null) GenericNodeRealizer.layoutClass  = GenericNodeRealizer.classFor("u.s.OF");
    if (type == GenericNodeRealizer.layoutClass) return cfg.layout;
    
    return null;
  }
  
  RealizerConfig getDefault() {
    return defaultConfig;
  }
  /**
   * Unlike getByType, an unknown name is an error here: the IllegalArgumentException quotes the
   * name instead of returning null.
   */
  RealizerConfig getConfig(String name){
    RealizerConfig cfg = (RealizerConfig) configs.get(name);
    if (cfg == null) {
      throw new IllegalArgumentException(
              "Given configuration for GenericNodeRealizer does not exist: \"" + name + "\"");
    }
    return cfg;
  }
  /**
   * The check is by reference, so applying the same name again does nothing. Redefining the name
   * creates a new object, which does trigger refresh.
   */
  public void applyConfig(GenericNodeRealizer realizer, String configName){
    RealizerConfig newConfig = getConfig(configName);
    if(realizer.config != newConfig){
      realizer.config = newConfig;
      refresh(realizer);
    }
  }
  /**
   * Returns a read-only view of all configuration names used in this
   * particular configuration map.  The default configuration is not present
   * here.
   */
  public Set getConfigNames(){
    return configNames;
  }
  /**
   * Realizers already holding the removed config keep it until another config is applied; removing
   * an unknown name does nothing.
   */
  public void removeConfig(String name){
    configs.remove(name);
  }

  /**
   * Order matters here: update runs against the newly set config, resetState follows, and
   * notifyChanged comes last. r.config must be non-null.
   */
  static void refresh(GenericNodeRealizer r){
    RealizerConfig cfg = r.config;
    if(cfg.updatable != null) cfg.updatable.update(r);
    r.resetState();
    r.notifyChanged();
  }  
  /**
   * The built config is not put into configs, so no other realizer can share it by name and
   * getConfigNames does not list it.
   */
  static void setConfig(GenericNodeRealizer r,String cfgName, Map config){
    r.config = createConfig(cfgName, config);
    refresh(r);
  }

  /**
   * Each value is cast to its role type, so a value of the wrong type throws ClassCastException. A
   * missing key leaves that field null, and entries under other keys are ignored.
   */
  private static RealizerConfig createConfig(String name, Map config){
    RealizerConfig cfg = new RealizerConfig(name);

    if (GenericNodeRealizer.nodeRenderer2Class == null) GenericNodeRealizer.nodeRenderer2Class  = GenericNodeRealizer.classFor("u.s.sT");
    cfg.renderer = (NodeRenderer2) config.get(GenericNodeRealizer.nodeRenderer2Class);

    if (GenericNodeRealizer.elementFactoryClass == null) GenericNodeRealizer.elementFactoryClass  = GenericNodeRealizer.classFor("u.s.yL");
    cfg.elementFactory = (ViewElementFactory) config.get(GenericNodeRealizer.elementFactoryClass);

    if (GenericNodeRealizer.routeChooserClass == null) GenericNodeRealizer.routeChooserClass  = GenericNodeRealizer.classFor("u.s.ip");
    cfg.routeChooser = (RouteChooser) config.get(GenericNodeRealizer.routeChooserClass);

    if (GenericNodeRealizer.hotSpotPainterClass == null) GenericNodeRealizer.hotSpotPainterClass  = GenericNodeRealizer.classFor("u.s.Rb");
    cfg.hotSpotPainter = (HotSpotPainter2) config.get(GenericNodeRealizer.hotSpotPainterClass);

    if (GenericNodeRealizer.hitTestableClass == null) GenericNodeRealizer.hitTestableClass  = GenericNodeRealizer.classFor("u.s.sa");
    cfg.hitTestable = (HitTestable) config.get(GenericNodeRealizer.hitTestableClass);

    if (GenericNodeRealizer.arrowStyleClass == null) GenericNodeRealizer.arrowStyleClass  = GenericNodeRealizer.classFor("u.s.Ca");
    cfg.arrowStyle = (ArrowStyleRole) config.get(GenericNodeRealizer.arrowStyleClass);

    if (GenericNodeRealizer.labelModelClass == null) GenericNodeRealizer.labelModelClass  = GenericNodeRealizer.classFor("u.s.Pc");
    cfg.labelModel = (LabelModelRole) config.get(GenericNodeRealizer.labelModelClass);

    if (GenericNodeRealizer.decorationStyleClass == null) GenericNodeRealizer.decorationStyleClass  = GenericNodeRealizer.classFor("u.s.nd");
    cfg.decorationStyle = (DecorationStyle) config.get(GenericNodeRealizer.decorationStyleClass);

    if (GenericNodeRealizer.groupStyleClass == null) GenericNodeRealizer.groupStyleClass  = GenericNodeRealizer.classFor("u.s.RM");
    cfg.groupStyle = (GroupStyleRole) config.get(GenericNodeRealizer.groupStyleClass);

    if (GenericNodeRealizer.shapeStyleClass == null) GenericNodeRealizer.shapeStyleClass  = GenericNodeRealizer.classFor("u.s.y9");
    cfg.shapeStyle = (ShapeStyleRole) config.get(GenericNodeRealizer.shapeStyleClass);

    if (GenericNodeRealizer.textStyleClass == null) GenericNodeRealizer.textStyleClass  = GenericNodeRealizer.classFor("u.s.iA");
    cfg.textStyle = (TextStyleRole) config.get(GenericNodeRealizer.textStyleClass);

    if (GenericNodeRealizer.nodeGeometryClass == null) GenericNodeRealizer.nodeGeometryClass  = GenericNodeRealizer.classFor("u.s.n.I");
    cfg.nodeGeometry = (app.graph.group.GeometryRole) config.get(GenericNodeRealizer.nodeGeometryClass);

    if (GenericNodeRealizer.selectionStyleClass == null) GenericNodeRealizer.selectionStyleClass  = GenericNodeRealizer.classFor("u.s.yD");
    cfg.selectionStyle = (SelectionStyleRole) config.get(GenericNodeRealizer.selectionStyleClass);

    if (GenericNodeRealizer.updatableClass == null) GenericNodeRealizer.updatableClass  = GenericNodeRealizer.classFor("u.s.uE");
    cfg.updatable = (Updatable) config.get(GenericNodeRealizer.updatableClass);

    if (GenericNodeRealizer.highlighterClass == null) GenericNodeRealizer.highlighterClass  = GenericNodeRealizer.classFor("u.s.OU");
    cfg.highlighter = (HighlighterRole) config.get(GenericNodeRealizer.highlighterClass);

    if (GenericNodeRealizer.flagStoreClass == null) GenericNodeRealizer.flagStoreClass  = GenericNodeRealizer.classFor("u.s.sg");
    cfg.flagStore = (NodeFlagStore) config.get(GenericNodeRealizer.flagStoreClass);

    if (GenericNodeRealizer.layoutClass == null) GenericNodeRealizer.layoutClass  = GenericNodeRealizer.classFor("u.s.OF");
    cfg.layout = (LayoutRole) config.get(GenericNodeRealizer.layoutClass);
   
    return cfg;
  }
}
