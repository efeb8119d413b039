/*
 * Tests View rendering under a MagnifierViewMode lens in both drawing paths, ConfiguredView
 * following its view's graph, AnimationHost moving the view centre in converging steps, and pulse
 * animations that blend a node's colour and location and then restore them.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import app.anim.Animation;
import app.reflect.Fixture;
import app.reflect.Node;
import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

class ViewTest {
    private static final int RED = Color.RED.getRGB(), BLUE = Color.BLUE.getRGB(), WHITE = Color.WHITE.getRGB();

    /**
     * Draws into a fresh 120x60 ARGB image each time, so the plain and lens renders never share
     * pixels.
     */
    private static BufferedImage render(View view) {
        BufferedImage image = new BufferedImage(120, 60, BufferedImage.TYPE_INT_ARGB);
        view.render(image.createGraphics());
        return image;
    }

    @Test
    void rendersLensInBothPaths() {
        NodeRealizerRegistry graph = new NodeRealizerRegistry();
        Node[] n = Fixture.nodes(graph, 2);
        graph.getRealizer(n[0]).setFillColor(Color.RED);
        graph.getRealizer(n[1]).setFillColor(Color.BLUE);
        graph.getRealizer(n[1]).setLocation(40, -10);
        View view = new View(graph);
        view.setSize(120, 60);
        // A 120x60 view centred on (60,30) makes screen pixels match world coordinates, which the
        // pixel checks below rely on.
        view.setCenter(60, 30);
        // The plain image is taken before the magnifier mode exists and serves as the reference.
        BufferedImage plain = render(view);
        MagnifierViewMode mode = new MagnifierViewMode(view);
        MagnifierViewMode.getMagnifier(mode).setRadius(30);
        // The mouse position (35,15) becomes the lens centre, and the lens reaches 30 px around
        // it.
        mode.mouseMoved(new MouseEvent(view, MouseEvent.MOUSE_MOVED, 1, 0, 35, 15, 0, false));
        // The property is set to null first and then to TRUE, so the same pixel checks run on both
        // drawing paths.
        for (Object noBuffering : new Object[] {null, Boolean.TRUE}) {
            view.putClientProperty("MagnifierViewMode.noDoubleBuffering", noBuffering);
            BufferedImage lens = render(view);
            // The lens at zoom 2 widens the gap from 30..40 to 25..45.
            assertEquals(RED, plain.getRGB(27, 15));
            assertEquals(WHITE, lens.getRGB(27, 15));
            assertEquals(BLUE, plain.getRGB(43, 15));
            // Under the lens, world x 40 lands at 35 + 2*5 = 45, so the blue seen at 43 in the
            // plain image is now part of the gap.
            assertEquals(WHITE, lens.getRGB(43, 15));
            assertEquals(BLUE, lens.getRGB(50, 15));
            // Blue ends at world y 20, 5 px below the lens centre, so 15 px below in the lens.
            assertEquals(BLUE, lens.getRGB(50, 22));
            // At y 30 the lens shows world y 15 + 15/2 = 22.5, which is past the blue edge at 20,
            // so the pixel is white.
            assertEquals(WHITE, lens.getRGB(50, 30));
            // This pixel sits exactly one radius (30 px) right of the lens centre, where the test
            // expects black.
            assertEquals(Color.BLACK.getRGB(), lens.getRGB(65, 15));
            // (62,42) lies about 38 px from the lens centre, outside the radius, so it must match
            // the plain render.
            assertEquals(plain.getRGB(62, 42), lens.getRGB(62, 42));
        }
        assertEquals(List.of(view), graph.getViews());

        // After the view switches to a new graph, the follower reports the view's new graph.
        ConfiguredView follower = new ConfiguredView(view);
        NodeRealizerRegistry other = new NodeRealizerRegistry();
        view.setGraph(other);
        assertSame(other, follower.getGraph());
    }

    @Test
    void centringStepsToTarget() throws Exception {
        List<Double> steps = new CopyOnWriteArrayList<>();
        // Records the x of every setCenter call, so each animation step can be seen.
        View view = new View() {
            public void setCenter(double x, double y) {
                super.setCenter(x, y);
                steps.add(x);
            }
        };
        AnimationHost host = new AnimationHost(view);
        // Both calls run on the event thread. The second target replaces the first, so 1000 never
        // appears. Each step halves the remaining distance to 100 (50, 75, 87.5, 93.75) and then
        // snaps to 100.
        SwingUtilities.invokeAndWait(() -> {
            host.centerOn(1000, 0, 0.5);
            host.centerOn(100, 0, 0.5);
        });
        long end = System.currentTimeMillis() + 3000;
        // The animation runs asynchronously, so the test polls for up to 3 s. The extra sleep
        // afterwards catches any step past 100, so the exact list also proves that the animation
        // stops.
        while (!steps.contains(100.0) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        Thread.sleep(100);
        assertEquals(List.of(50.0, 75.0, 87.5, 93.75, 100.0), steps);
    }

    @Test
    void pulseAndRestore() {
        PortConfig realizer = new PortConfig();
        realizer.setLocation(10, 20);
        Color base = new Color(200, 100, 129);
        realizer.setFillColor(base);
        List<String> heard = new ArrayList<>();
        // The listener records start and finish only when it receives the same realizer that was
        // pulsed.
        Animation pulse = new AnimationHost(new View()).createPulse(realizer, new AnimationListener() {
            public void animationStarted(PortConfig r) {
                heard.add(r == realizer ? "start" : "?");
            }

            public void animationFinished(PortConfig r) {
                heard.add(r == realizer ? "finish" : "?");
            }
        });
        pulse.capture();
        pulse.pulse(0.5);
        // At 0.5 each channel is 50 away from the base and the location is 5 away. At 0.75 they
        // are 25 and 2.5 away, so the deviation shrinks linearly as t rises, e.g. x = 10 + 10*(1 -
        // t).
        assertEquals(new Color(150, 150, 79), realizer.getFillColor());
        assertEquals(15.0, realizer.getX());
        assertEquals(25.0, realizer.getY());
        pulse.pulse(0.75);
        assertEquals(new Color(175, 125, 104), realizer.getFillColor());
        assertEquals(12.5, realizer.getX());
        // restore puts back the colour and location saved by capture, and the listener hears
        // exactly one start and one finish.
        pulse.restore();
        assertEquals(base, realizer.getFillColor());
        assertEquals(10.0, realizer.getX());
        assertEquals(20.0, realizer.getY());
        assertEquals(List.of("start", "finish"), heard);
    }
}
