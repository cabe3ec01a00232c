package turtle;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;

/**
 * A turtle in a TurtleWindow; angles in degrees, counter-clockwise, 0 along +x.
 */
public class Turtle {
	private final String name;
	private final TurtleWindow tWin;
	private double x, y, heading, lineWidth;
	private boolean penDown, visible;
	private Color color;

	public Turtle(String name, TurtleWindow tWin) {
		this.name = name;
		this.tWin = tWin;
		reset();
	}

	/**
	 * The start state: at (0, 0), heading 0, pen down, black, line width 1, visible.
	 */
	public void reset() {
		x = 0;
		y = 0;
		heading = 0;
		penDown = true;
		color = Color.BLACK;
		lineWidth = 1;
		visible = true;
		tWin.turtles.addElement(this);
		tWin.repaint();
	}

	public String toString() {
		return name;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getHeading() {
		return heading;
	}

	public Color getColor() {
		return color;
	}

	public void forward(double distance) {
		moveTo(x + distance * Math.cos(Math.toRadians(heading)), y + distance * Math.sin(Math.toRadians(heading)));
	}

	public void back(double distance) {
		forward(-distance);
	}

	public void left(double angle) {
		setHeading(heading + angle);
	}

	public void right(double angle) {
		setHeading(heading - angle);
	}

	public void setHeading(double angle) {
		heading = angle;
		tWin.repaint();
	}

	/**
	 * Draws the line only when the pen is down.
	 */
	public void moveTo(double x, double y) {
		if (penDown) {
			Graphics2D g = graphics();
			g.draw(new Line2D.Double(this.x, this.y, x, y));
			g.dispose();
		}
		jumpTo(x, y);
	}

	public void jumpTo(double x, double y) {
		this.x = x;
		this.y = y;
		tWin.repaint();
	}

	public void setX(double x) {
		moveTo(x, y);
	}

	public void setY(double y) {
		moveTo(x, y);
	}

	public void home() {
		moveTo(0, 0);
		setHeading(0);
	}

	public void penUp() {
		penDown = false;
		tWin.repaint();
	}

	public void penDown() {
		penDown = true;
		tWin.repaint();
	}

	public void setLineWidth(double width) {
		lineWidth = width;
		tWin.repaint();
	}

	public void dot(double diameter) {
		Graphics2D g = graphics();
		g.fill(new Ellipse2D.Double(x - diameter / 2, y - diameter / 2, diameter, diameter));
		g.dispose();
		tWin.repaint();
	}

	public void circle(double radius) {
		Graphics2D g = graphics();
		g.draw(new Ellipse2D.Double(x - radius, y - radius, 2 * radius, 2 * radius));
		g.dispose();
		tWin.repaint();
	}

	public void hide() {
		visible = false;
		tWin.repaint();
	}

	public void show() {
		visible = true;
		tWin.repaint();
	}

	/**
	 * Wipes the whole window's drawing; the turtles stay where they are.
	 */
	public void clear() {
		tWin.clear();
	}

	public void setColor(Color color) {
		this.color = color;
		tWin.repaint();
	}

	/**
	 * A filled triangle in the turtle's colour, its tip along the heading; g is in turtle coordinates.
	 */
	void paint(Graphics2D g) {
		if (visible) {
			Path2D.Double triangle = new Path2D.Double();
			triangle.moveTo(12, 0);
			triangle.lineTo(-6, 7);
			triangle.lineTo(-6, -7);
			triangle.closePath();
			AffineTransform at = new AffineTransform();
			at.translate(x, y);
			at.rotate(Math.toRadians(heading));
			g.setColor(color);
			g.fill(at.createTransformedShape(triangle));
		}
	}

	/**
	 * Graphics on the window's drawing in turtle coordinates, with this turtle's colour and line width.
	 */
	private Graphics2D graphics() {
		Graphics2D g = tWin.image.createGraphics();
		g.translate(1000, 1000);
		g.scale(1, -1);
		g.setColor(color);
		g.setStroke(new BasicStroke((float) lineWidth));
		return g;
	}
}
