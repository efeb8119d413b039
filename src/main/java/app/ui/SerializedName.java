/*
 * Serializable holder for a single name string, which is null until set.
 */
package app.ui;

import java.io.Serializable;

final class SerializedName
    implements Serializable
{

    String name;

}
