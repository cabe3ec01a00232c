package turtle;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * The drawing area: turtle point (x, y) is pixel (1000 + x, 1000 - y).
 */
public class TurtleWindow extends JPanel {
	BufferedImage image = new BufferedImage(2000, 2000, BufferedImage.TYPE_INT_RGB);
	Vector turtles = new Vector();

	public TurtleWindow() {
		setPreferredSize(new Dimension(2000, 2000));
		clear();
	}

	/**
	 * Forgets all turtles and wipes the drawing.
	 */
	public void reset() {
		turtles.clear();
		clear();
	}

	void clear() {
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 2000, 2000);
		g.dispose();
		repaint();
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.drawImage(image, 0, 0, null);
		// The turtles are painted on top of the drawing, in turtle coordinates.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.translate(1000, 1000);
		g2.scale(1, -1);
		for (Enumeration e = turtles.elements(); e.hasMoreElements();)
			((Turtle) e.nextElement()).paint(g2);
		g2.dispose();
	}
}
