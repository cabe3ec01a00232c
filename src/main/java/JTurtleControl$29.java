import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class JTurtleControl$29 implements ActionListener {
	final JTurtleControl control;

	public final void actionPerformed(ActionEvent e) {
		// The window is disposed before exit; exit code 0 ends the whole JVM.
		control.dispose();
		System.exit(0);
	}

	JTurtleControl$29(JTurtleControl control) {
		this.control = control;
	}
}
