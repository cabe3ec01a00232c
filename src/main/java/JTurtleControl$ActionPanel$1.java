import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

final class JTurtleControl$ActionPanel$1 extends FocusAdapter {
	final JTurtleControl.ActionPanel panel;

	/**
	 * Typing replaces the old value; the source must be a JTextField or the cast fails.
	 */
	public final void focusGained(FocusEvent fEvnt) {
		((JTextField) fEvnt.getSource()).selectAll();
	}

	JTurtleControl$ActionPanel$1(JTurtleControl.ActionPanel panel) {
		this.panel = panel;
	}
}
