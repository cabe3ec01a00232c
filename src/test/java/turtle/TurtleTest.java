/*
 * Checks how a Turtle draws on its TurtleWindow by reading single pixels of the window's image
 * after each move.
 */
package turtle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import org.junit.Test;

/**
 * The drawing rules, read off the window's image: turtle point (x, y) is pixel (1000 + x, 1000 - y).
 */
public class TurtleTest {
	TurtleWindow w = new TurtleWindow();
	Turtle t = new Turtle("t", w);

	/**
	 * For example, turtle point (25, 0) is pixel (1025, 1000).
	 */
	int pixel(int x, int y) {
		return w.image.getRGB(1000 + x, 1000 - y);
	}

	@Test
	public void penDrawsLinesInItsColourOnly() {
		t.setColor(Color.RED);
		t.forward(50);
		assertEquals(Color.RED.getRGB(), pixel(25, 0));
		t.penUp();
		t.forward(50);
		assertEquals(Color.WHITE.getRGB(), pixel(75, 0));
		t.penDown();
		// Even with the pen down, jumpTo leaves the halfway point white.
		t.jumpTo(0, -50);
		assertEquals(Color.WHITE.getRGB(), pixel(50, -25));
	}

	@Test
	public void leftTurnsForwardUp() {
		t.left(90);
		t.forward(50);
		assertEquals(Color.BLACK.getRGB(), pixel(0, 25));
		assertEquals(50, t.getY(), 1e-9);
	}

	@Test
	public void clearWipesAndResetForgetsTurtles() {
		t.forward(50);
		t.clear();
		assertEquals(Color.WHITE.getRGB(), pixel(25, 0));
		// clear wipes the drawing but keeps the position at x = 50.
		assertEquals(50, t.getX(), 1e-9);
		t.forward(50);
		w.reset();
		assertEquals(Color.WHITE.getRGB(), pixel(75, 0));
		assertTrue(w.turtles.isEmpty());
	}
}
