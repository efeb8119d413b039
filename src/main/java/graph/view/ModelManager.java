/*
 * The one registry of objects that are found by a name and a type, such as label models.
 */
package graph.view;

import java.util.HashMap;

public class ModelManager {
    private static final ModelManager INSTANCE = new ModelManager();

    private final HashMap<String, Object> objects = new HashMap<>();

    public static ModelManager getInstance() {
        return INSTANCE;
    }

    public void register(String name, Object object) {
        objects.put(name, object);
    }

    /**
     * The object registered under the name when it is of the type, else null.
     */
    public Object lookup(String name, Class type) {
        Object object = objects.get(name);
        return type.isInstance(object) ? object : null;
    }
}
