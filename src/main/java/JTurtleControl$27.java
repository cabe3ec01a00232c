import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import turtle.Turtle;

final class JTurtleControl$27 implements ActionListener {
	final JTurtleControl control;

	public final void actionPerformed(ActionEvent e) {
		// The counter is pre-incremented, so the first turtle created here is named t1.
		control.turtle = new Turtle(new StringBuffer("t").append(++control.tCount).toString(), control.tWin);
		control.turtles.addElement(control.turtle);
		control.listeTurtles.setSelectedValue(control.turtle, true);
		control.updateStatus();
		control.jbRemoveTurtle.setEnabled(control.turtles.getSize() > 0);
	}

	JTurtleControl$27(JTurtleControl control) {
		this.control = control;
	}
}
