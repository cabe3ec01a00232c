final class JTurtleControl$22 extends JTurtleControl.ActionPanel {
	final JTurtleControl control;

	final void doIt() {
	}

	JTurtleControl$22(JTurtleControl control, JTurtleControl outer, int tBefIndex, String toolTipText, String[] tfText,
			String[] tfValue) {
		// The qualified super call binds to outer; control stays null until it returns.
		outer.super(tBefIndex, toolTipText, tfText, tfValue);
		this.control = control;
	}
}
