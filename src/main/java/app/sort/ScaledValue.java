/*
 * Gives each node minus half the value its layout reports for it, so a layout value of 4 becomes
 * -2.
 */
package app.sort;

import app.layout.Layout;
import app.reflect.Node;

/**
 * Provides the node value from the node's layout, negated and halved.
 */
public final class ScaledValue

    extends app.util.ValueAdapter {

        public double getDouble(Object each) {
            Node node = (Node) each;
            return -0.5 * ((Layout) node.getLayout()).getNodeValue(node);
        }
    }
