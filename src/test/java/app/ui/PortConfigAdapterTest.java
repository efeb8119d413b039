/*
 * Tests PortConfigAdapter, which finds its collaborators by class key in the map it is given and
 * registers a PortMap under j.u.ji when that key is absent. With all keys present it hit tests,
 * intersects and paints a port, and the result depends on the style and fill set on the adapter.
 * When those keys are missing, each of these operations throws IllegalStateException.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;
import org.junit.jupiter.api.Test;

class PortConfigAdapterTest {

    @Test
    void portsAreHitTestedAndPaintedThroughTheSharedConfig() {
        Map lookup = new HashMap();
        lookup.put(j.u.X.class, new j.u.X() { });
        lookup.put(j.u.jW.class, new j.u.jW() { });
        lookup.put(j.u.Py.class, new j.u.Py() { });
        PortConfigAdapter adapter = new PortConfigAdapter(lookup);
        assertTrue(lookup.get(j.u.ji.class) instanceof PortMap);
        // With the default style the port contains (40, 60) but not (10, 10); after switching to
        // ELLIPSE the point (36, 36) falls outside.
        PortLocator port = new PortLocator(50, 50);

        assertTrue(adapter.containsPoint(port, 40, 60));
        assertFalse(adapter.containsPoint(port, 10, 10));
        adapter.setPortStyle(PortStyle.ELLIPSE);
        assertFalse(adapter.containsPoint(port, 36, 36));

        Point2D hit = new Point2D.Double();
        // The 20x20 rectangle at (60, 60) intersects and writes (62.5, 62.5) into the hit point.
        // The 5x5 rectangle at (70, 70) misses, and a null hit point is accepted there.
        assertTrue(adapter.intersects(port, 60, 60, 20, 20, hit));
        assertEquals(new Point2D.Double(62.5, 62.5), hit);
        assertFalse(adapter.intersects(port, 70, 70, 5, 5, null));

        BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        // Without a fill colour, painting leaves the port centre transparent; with blue set, the
        // centre turns blue while (20, 20) stays untouched.
        adapter.paint(port, g);
        assertEquals(0, image.getRGB(50, 50));
        adapter.setFillColor(Color.BLUE);
        adapter.paint(port, g);
        g.dispose();
        assertEquals(Color.BLUE.getRGB(), image.getRGB(50, 50));
        assertEquals(0, image.getRGB(20, 20));
    }

    @Test
    void missingRolesRefuseTheirOperations() {
        PortMap existing = new PortMap();
        Map lookup = new HashMap();
        lookup.put(j.u.ji.class, existing);
        PortConfigAdapter adapter = new PortConfigAdapter(lookup);
        // An existing entry under that key is kept rather than replaced.
        assertSame(existing, lookup.get(j.u.ji.class));
        PortLocator port = new PortLocator(0, 0);
        Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
        assertThrows(IllegalStateException.class, () -> adapter.containsPoint(port, 0, 0));
        assertThrows(IllegalStateException.class, () -> adapter.intersects(port, 0, 0, 1, 1, null));
        assertThrows(IllegalStateException.class, () -> adapter.paint(port, g));
    }
}
