import java.awt.Color;

import javax.swing.JColorChooser;

final class JTurtleControl$26 extends JTurtleControl.ActionPanel {
	final JTurtleControl control;

	final void doIt() {
		Color tColor = JColorChooser.showDialog(this, "Turtle-Farbe wählen", control.turtle.getColor());
		// showDialog returns null on cancel, which leaves the fields unchanged.
		if (tColor != null) {
			// The fields get red, green and blue as decimal strings, in that order.
			setValues(new String[] { Integer.toString(tColor.getRed()), Integer.toString(tColor.getGreen()),
					Integer.toString(tColor.getBlue()) });
		}
	}

	JTurtleControl$26(JTurtleControl control, JTurtleControl outer, int tBefIndex, String toolTipText, String[] tfText,
			String[] tfValue) {
		outer.super(tBefIndex, toolTipText, tfText, tfValue);
		this.control = control;
	}
}
