/*
 * A map of ports that a PortConfigAdapter's lookup holds in the j.u.ji role.
 */
package app.ui;

import java.util.HashMap;

public class PortMap extends HashMap<Object, Object> implements j.u.ji {
}
