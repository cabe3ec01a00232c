import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class JTurtleControl$19 implements ActionListener {
	final JTurtleControl control;

	public final void actionPerformed(ActionEvent e) {
		control.actions.clear();
		// Edits are discarded together with the actions, so undo cannot restore entries from a
		// cleared list.
		control.actionUndoManager.discardAllEdits();
		control.listeActions.revalidate();
		control.updateTWindow();
		control.updateStatus();
		control.jbUndo.setEnabled(control.actionUndoManager.canUndo());
		control.jbRedo.setEnabled(control.actionUndoManager.canRedo());
		control.jbClearAll.setEnabled(control.actions.getSize() > 0);
	}

	JTurtleControl$19(JTurtleControl control) {
		this.control = control;
	}
}
