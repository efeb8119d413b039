/*
 * Adapts one shared PortConfig, built from a lookup map, to the Configurable, Styleable and
 * Paintable roles for single port locators. The constructor builds the shared config first, which
 * may add a PortMap to the caller's map. It then records which of three lazily loaded classes have
 * instances in that map. containsPoint, intersects and paint each need their matching instance and
 * throw IllegalStateException without it, and every hit test or paint call goes through
 * createPortConfig for the given locator. The color and style setters change the shared config, so
 * they affect every later call.
 */
package app.ui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.util.Map;

public class PortConfigAdapter implements Configurable, Styleable, Paintable {

  /**
   * Passed as the key when the shared config is registered through
   * RealizerConfigRegistry.initNodeConfig in createConfig.
   */
  private static final String TEMPORARY_KEY =
      "y.view.PortConfigurationAdapter.TEMPORARY";

  /**
   * Property key under which createPortConfig stores the locator on each per-call config.
   */
  private static final String PORT_KEY =
      "y.view.PortConfigurationAdapter.PORT";

  /**
   * Built once during class initialization; every adapter's config starts from it, so it has no
   * items, null colors and location 0,0.
   */
  private static final PortConfig defaultConfig = createDefaultConfig();


  private final PortConfig config;
  /**
   * Each flag is set once in the constructor from the lookup map and decides whether the matching
   * operation works or throws IllegalStateException.
   */
  private final boolean hasContainsTest;
  private final boolean hasIntersectionTest;
  private final boolean hasPainter;

  /**
   * Defaults to false, and while it is false no per-call config is marked selected, whatever the
   * locator reports.
   */
  private boolean temporary;

  public PortConfigAdapter(Map lookup) {
    // Must run before the checks below, because createConfig may add an entry to the same lookup
    // map they read.
    config = createConfig(lookup);

    try {
      // Each class is loaded on first use and cached in a static field shared by all adapters; a
      // class that cannot be found surfaces as NoClassDefFoundError.
      hasContainsTest = hasInstance(
          containsTestClass != null ? containsTestClass
                                    : (containsTestClass = loadClass("j.u.X")), lookup
      );

      hasIntersectionTest = hasInstance(
          intersectionTestClass != null ? intersectionTestClass
                                        : (intersectionTestClass = loadClass("j.u.jW")), lookup
      );

      hasPainter = hasInstance(
          painterClass != null ? painterClass
                               : (painterClass = loadClass("j.u.Py")), lookup
      );
    } catch (IllegalStateException e) {
      throw e;
    }
  }

  /**
   * Returns whether this adapter is in temporary mode.
   */
  public boolean getTemporary() {
    return temporary;
  }

  /**
   * Sets whether this adapter is in temporary mode.
   * @param temporary specifies the temporary state
   */ 
  public void setTemporary(boolean temporary) {
    this.temporary = temporary;
  }

  /**
   * Throws IllegalStateException when the lookup held no contains-test instance; otherwise the
   * answer comes from a config built for this locator.
   */
  public boolean containsPoint(PortLocator locator, double x, double y) {
    try {
      if (hasContainsTest) {
        return getPortConfig(locator).contains(x, y);
      }

      throw new IllegalStateException("No ContainsTest implementation");
    } catch (IllegalStateException e) {
      throw e;
    }
  }

  public void paint(PortLocator locator, Graphics2D gfx) {
    try {
      if (hasPainter) {
        PortConfig portConfig = getPortConfig(locator);
        try {
          // Replaces the isSelected-based value set in createPortConfig: here the port counts as
          // selected only in temporary mode while PortLocator.isHighlighted is true.
          portConfig.setSelected(getTemporary() &&
                            PortLocator.isHighlighted(locator, gfx));
          portConfig.paint(gfx);
          if (!PortConfig.controlFlag) {
            return;
          }
        } catch (IllegalStateException e) {
          throw e;
        }
      }

      throw new IllegalStateException("No Painter implementation.");
    } catch (IllegalStateException e) {
      throw e;
    }
  }

  /**
   * Follows the same rule as containsPoint, but needs the intersection-test instance; pDst is
   * passed on unchanged to the per-locator config.
   */
  public boolean intersects(PortLocator locator, double x, double y, double w, double h, Point2D pDst) {
    try {
      if (hasIntersectionTest) {
        return getPortConfig(locator).intersects(x, y, w, h, pDst);
      }

      throw new IllegalStateException("No IntersectionTest implementation.");

    } catch (IllegalStateException e) {
      throw e;
    }
  }

  /**
   * Returns the default fill color for ports.
   *
   * @return color
   */ 
  public Color getFillColor() {
    return config.getFillColor();
  }

  /**
   * Sets the default fill color for ports.
   *
   * @param color color
   */
  public void setFillColor(Color color) {
    // Changes the shared config, so ports painted or hit-tested afterwards use the new color; the
    // other setters work the same way.
    config.setFillColor(color);
  }

  /**
   * Returns the default outline color for ports.
   *
   * @return color
   */ 
  public Color getOutlineColor() {
    return config.getOutlineColor();
  }

  /**
   * Sets the default outline color for ports.
   *
   * @param color color
   */
  public void setOutlineColor(Color color) {
    config.setOutlineColor(color);
  }

  /**
   * Returns the default line color for ports.
   *
   * @return color
   */ 
  public Color getLineColor() {
    return config.getLineColor();
  }

  /**
   * Sets the default line color for ports.
   *
   * @param color color
   */
  public void setLineColor(Color color) {
    config.setLineColor(color);
  }

  /**
   * Returns the default visual representation for ports.
   *
   * @return style
   */
  public PortStyle getPortStyle() {
    return config.getPortStyle();
  }

  /**
   * Sets the default visual representation for ports.
   *
   * @param style style
   */
  public void setPortStyle(PortStyle style) {
    this.config.setPortStyle(style);
  }

  /**
   * Builds a new ModelManager from the shared config for this one call and sets the locator, its
   * position and its selection on it; the result is not stored anywhere. All three hit and paint
   * operations get their config here, so a subclass that overrides this changes what each of them
   * sees.
   */
  protected PortConfig createPortConfig(PortConfig config, PortLocator locator) {
    ModelManager portConfig = new ModelManager(config);
    try {
      portConfig.setProperty(PORT_KEY, locator);
      portConfig.setPosition(PortLocator.getPosition(locator));
      portConfig.setSelected(getTemporary() &&
                        locator.isSelected());
      return portConfig;
    } catch (IllegalStateException e) {
      throw e;
    }
  }

  private PortConfig getPortConfig(PortLocator locator) {
    return createPortConfig(config, locator);
  }

  private static PortConfig createDefaultConfig() {
    ModelManager config = new ModelManager();
    try {
      // Starts at location 0,0 with no fill, outline or line color.
      config.setLocation(0.0, 0.0);
      config.setFillColor((Color)null);
      config.setOutlineColor((Color)null);
      config.setLineColor((Color)null);

      // strip all items inherited by the default configuration
      while (config.itemCount() > 0) {
        config.removeItem(config.getItem(0));
      }
      return config;
    } catch (IllegalStateException e) {
      throw e;
    }
  }

  private static PortConfig createConfig(Map lookup) {
    try {
      // Adds a PortMap under the class key only when the map holds no instance of that class, so
      // an existing entry is kept; this writes into the caller's map.
      if (!hasInstance(
          labelConfigClass != null ? labelConfigClass
                                   : (labelConfigClass = loadClass("j.u.ji")), lookup)) {

        lookup.put(
            labelConfigClass != null ? labelConfigClass
                                     : (labelConfigClass = loadClass("j.u.ji")),
            new PortMap());
      }

      // The adapter's own config starts from defaultConfig and is then registered with the lookup
      // under TEMPORARY_KEY.
      ModelManager config = new ModelManager(defaultConfig);
      RealizerConfigRegistry.initNodeConfig(config, TEMPORARY_KEY, lookup);

      return config;
    } catch (IllegalStateException e) {
      throw e;
    }
  }

  private static boolean hasInstance(final Class clazz, Map lookup) {
    // A missing key makes get return null, and isInstance(null) is false, so a missing entry and
    // an entry of the wrong type both give false.
    return clazz.isInstance(lookup.get(clazz));
  }

  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError, so callers in constructors
   * and static code don't have to handle a checked exception.
   */
  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Cached Class objects; each is null until its first lookup in the constructor or in
   * createConfig.
   */
  static Class containsTestClass;
  static Class intersectionTestClass;
  static Class painterClass;
  static Class labelConfigClass;
}
