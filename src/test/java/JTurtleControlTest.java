/*
 * Drives a JTurtleControl window as a user would, by clicking its buttons and filling its panels'
 * text fields, then checks the action list, the current turtle, the button states and the status
 * line. JUnit builds a fresh test instance, and so a fresh window, for each test, and the window
 * is disposed afterwards. find walks the component tree to reach buttons and panels. newTurtle and
 * press build on find, and each test chains them in the order a user would.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Test;

import turtle.Turtle;

/**
 * The jobs of the main window, through its buttons and panels as the program joins them.
 */
public class JTurtleControlTest {
	JTurtleControl c = new JTurtleControl();

	@After
	public void dispose() {
		c.dispose();
	}

	/**
	 * Searches depth-first in child order and returns the first component of the given type whose
	 * button text equals text, or the first of that type when text is null, or null if none
	 * matches; a non-null text casts the match to AbstractButton, so it only suits button types.
	 */
	static Component find(Container parent, Class type, String text) {
		for (Component child : parent.getComponents()) {
			if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText())))
				return child;
			if (child instanceof Container) {
				Component found = find((Container) child, type, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/**
	 * Relies on the control's turtle field pointing at the turtle this click just created.
	 */
	Turtle newTurtle() {
		((JButton) find(c.getContentPane(), JButton.class, "Neue Turtle")).doClick();
		return c.turtle;
	}

	/** Presses the panel's button with the given field values. */
	void press(Class panelType, String... values) {
		Container panel = (Container) find(c.getContentPane(), panelType, null);
		// Value i goes into child 2 + 2i, so three values fill children 2, 4 and 6; with no values
		// the fields keep what they already hold and the button runs on that.
		for (int i = 0; i < values.length; i++)
			((JTextField) panel.getComponent(2 + 2 * i)).setText(values[i]);
		((JButton) find(panel, JButton.class, null)).doClick();
	}

	@Test
	public void newTurtleIsListedSelectedAndCurrent() {
		Turtle t1 = newTurtle();
		Turtle t2 = newTurtle();
		assertEquals("t1", t1.toString());
		assertEquals("t2", t2.toString());
		assertEquals(2, c.turtles.getSize());
		assertSame(t2, c.listeTurtles.getSelectedValue());
		assertTrue(c.jbRemoveTurtle.isEnabled());
	}

	@Test
	public void commandPanelListsValidActionsOnly() {
		// With no turtle yet, the press adds no action.
		press(JTurtleControl.ForwardPanel.class);
		assertEquals(0, c.actions.getSize());
		Turtle t1 = newTurtle();
		press(JTurtleControl.ForwardPanel.class);
		assertEquals("t1.forward(100)", c.actions.getElementAt(0).toString());
		assertEquals(100, t1.getX(), 1e-9);
		assertEquals(0, t1.getY(), 1e-9);
		assertTrue(c.jbUndo.isEnabled());
		// Since "abc" is not a number, the list stays at one action and the status line reports
		// the input as invalid.
		press(JTurtleControl.ForwardPanel.class, "abc");
		assertEquals(1, c.actions.getSize());
		assertTrue(c.jlStatus.getText().startsWith("Ungültige Eingabe"));
	}

	@Test
	public void undoAndRedoRedraw() {
		Turtle t1 = newTurtle();
		press(JTurtleControl.ForwardPanel.class);
		// Undo drops the action and redraws, putting t1 back at x = 0; redo replays it to x = 100.
		c.jbUndo.doClick();
		assertEquals(0, c.actions.getSize());
		assertEquals(0, t1.getX(), 1e-9);
		assertTrue(c.jbRedo.isEnabled());
		c.jbRedo.doClick();
		assertEquals(1, c.actions.getSize());
		assertEquals(100, t1.getX(), 1e-9);
	}

	@Test
	public void clearAllResetsTurtles() {
		Turtle t1 = newTurtle();
		press(JTurtleControl.ForwardPanel.class);
		c.jbClearAll.doClick();
		assertEquals(0, c.actions.getSize());
		assertEquals(0, t1.getX(), 1e-9);
		assertFalse(c.jbUndo.isEnabled());
	}

	@Test
	public void removeTurtleDropsItsActions() {
		Turtle t1 = newTurtle();
		press(JTurtleControl.ForwardPanel.class);
		Turtle t2 = newTurtle();
		press(JTurtleControl.LeftPanel.class);
		// Removing t1 drops its forward action but keeps t2's left(90), and both the selection and
		// the current turtle move to t2.
		c.listeTurtles.setSelectedValue(t1, false);
		c.jbRemoveTurtle.doClick();
		assertEquals(1, c.actions.getSize());
		assertEquals("t2.left(90)", c.actions.getElementAt(0).toString());
		assertSame(t2, c.listeTurtles.getSelectedValue());
		assertSame(t2, c.turtle);
		assertEquals(90, t2.getHeading(), 1e-9);
	}

	@Test
	public void selectingTurtleMakesItCurrent() {
		Turtle t1 = newTurtle();
		newTurtle();
		c.listeTurtles.setSelectedIndex(0);
		assertSame(t1, c.turtle);
		assertTrue(c.jlStatus.getText().startsWith("t1: x = 0, y = 0"));
	}

	@Test
	public void mouseShowsTurtleCoordinates() {
		// A move at window point (1250, 800) reads as [250, 200]: x = 1250 - 1000 and y = 1000 -
		// 800.
		c.tWin.dispatchEvent(new MouseEvent(c.tWin, MouseEvent.MOUSE_MOVED, 0, 0, 1250, 800, 0, false));
		assertEquals("Maus-Position = [250, 200]", c.jlMousePosition.getText());
	}

	@Test
	public void colourPanelTakesTypedValuesAfterCancel() {
		// Presses the cancel button of every colour chooser that opens.
		Timer cancel = new Timer(200, new ActionListener() {
			// Runs every 200 ms and clicks cancel in any showing dialog, so the colour chooser
			// closes without a choice.
			public void actionPerformed(ActionEvent e) {
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing())
						((JButton) find(w, JButton.class, UIManager.getString("ColorChooser.cancelText"))).doClick();
			}
		});
		cancel.start();
		try {
			Turtle t1 = newTurtle();
			press(JTurtleControl.SetColorPanel.class, "255", "0", "0");
			assertEquals("t1.setColor(255, 0, 0)", c.actions.getElementAt(0).toString());
			assertEquals(Color.RED, t1.getColor());
			// 300 is rejected as a colour value, so the action count stays at 1.
			press(JTurtleControl.SetColorPanel.class, "300", "0", "0");
			assertEquals(1, c.actions.getSize());
			assertTrue(c.jlStatus.getText().startsWith("Ungültige Eingabe"));
		} finally {
			// Stopping in finally keeps the timer from firing into later tests even when an
			// assertion fails.
			cancel.stop();
		}
	}
}
