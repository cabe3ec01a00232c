import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class JTurtleControl$2 extends MouseMotionAdapter {
	final JTurtleControl control;

	/**
	 * A mouse at (1250, 800) is shown as [250, 200].
	 */
	public final void mouseMoved(MouseEvent e) {
		// origin at (1000, 1000) in component coordinates, y axis pointing up
		control.jlMousePosition.setText(new StringBuffer("Maus-Position = [").append(e.getX() - 1000).append(", ")
				.append(1000 - e.getY()).append(']').toString());
	}

	JTurtleControl$2(JTurtleControl control) {
		this.control = control;
	}
}
