import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.undo.CannotRedoException;

final class JTurtleControl$17 implements ActionListener {
	final JTurtleControl control;

	public final void actionPerformed(ActionEvent e) {
		try {
			control.actionUndoManager.undo();
		} catch (CannotRedoException cre) {
		}
		// Button states are recomputed after the undo so they match the manager and the remaining
		// action list.
		control.jbUndo.setEnabled(control.actionUndoManager.canUndo());
		control.jbRedo.setEnabled(control.actionUndoManager.canRedo());
		control.jbClearAll.setEnabled(control.actions.getSize() > 0);
		control.updateTWindow();
		control.updateStatus();
	}

	JTurtleControl$17(JTurtleControl control) {
		this.control = control;
	}
}
