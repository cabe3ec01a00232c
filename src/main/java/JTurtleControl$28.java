import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.event.UndoableEditEvent;

import turtle.Turtle;

final class JTurtleControl$28 implements ActionListener {
	final JTurtleControl control;

	public final void actionPerformed(ActionEvent e) {
		if (control.turtles.getSize() > 0) {
			Turtle t = (Turtle) control.listeTurtles.getSelectedValue();
			for (int i = 0; i < control.actions.getSize(); i++) {
				JTurtleControl.TurtleAction tAction = (JTurtleControl.TurtleAction) control.actions.getElementAt(i);
				if (t == tAction.getTurtle()) {
					control.actions.removeElementAt(i);
					// Step back so the element shifted into slot i is checked too.
					i--;
				}
			}
			control.listeActions.revalidate();
			// The history is rebuilt with one edit per remaining action, so the removed turtle's
			// actions cannot be undone back.
			control.actionUndoManager.discardAllEdits();
			for (Enumeration enumeration = control.actions.elements(); enumeration.hasMoreElements(); control.actionUndoManager
					.undoableEditHappened(new UndoableEditEvent(this, new JTurtleControl.UndoableAction(control,
							(JTurtleControl.TurtleAction) enumeration.nextElement(), control.actions))))
				;
			control.jbUndo.setEnabled(control.actionUndoManager.canUndo());
			control.jbRedo.setEnabled(control.actionUndoManager.canRedo());
			// The index is read before removal: the following turtle then takes this index; if
			// there is none, the last one is selected.
			int index = control.listeTurtles.getSelectedIndex();
			control.turtles.removeElement(t);
			if (control.turtles.getSize() > index)
				control.listeTurtles.setSelectedValue(control.turtles.getElementAt(index), true);
			else if (!control.turtles.isEmpty())
				control.listeTurtles.setSelectedValue(control.turtles.lastElement(), true);
			// No turtles left means no current turtle.
			if (control.turtles.isEmpty())
				control.turtle = null;
			else
				control.turtle = (Turtle) control.listeTurtles.getSelectedValue();
			control.updateTWindow();
			control.updateStatus();
		}
		control.jbRemoveTurtle.setEnabled(control.turtles.getSize() > 0);
		control.jbClearAll.setEnabled(control.actions.getSize() > 0);
	}

	JTurtleControl$28(JTurtleControl control) {
		this.control = control;
	}
}
