/**
 * Holds one JTurtleControl reference, set once at construction and never reassigned.
 */
final class JTurtleControl$1 {
	final JTurtleControl control;

	JTurtleControl$1(JTurtleControl control) {
		this.control = control;
	}
}
