import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class JTurtleControl$3 implements ListSelectionListener {
	final JTurtleControl control;

	/**
	 * updateStatus runs on every selection change, including intermediate adjusting events.
	 */
	public final void valueChanged(ListSelectionEvent e) {
		control.updateStatus();
	}

	JTurtleControl$3(JTurtleControl control) {
		this.control = control;
	}
}
