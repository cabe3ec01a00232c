/*
 * Runs a Swing window in which the user creates turtles, clicks command buttons to make the
 * selected turtle move or draw, and keeps a list of those commands with undo, redo and clear. A
 * click on a command panel builds a TurtleAction from the panel's index into tBef and its field
 * texts, and executes it at once on the current turtle. Only if that succeeds does it append the
 * action to the actions list and register an UndoableAction. Undo, redo, clearing and removing a
 * turtle change only the lists; updateTWindow then redraws everything by resetting the window and
 * each turtle and replaying every action in order. The field turtle is shared state: updateStatus
 * sets it from the turtle list's selection, and the command panels act on it.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.UndoManager;

import turtle.Turtle;
import turtle.TurtleWindow;

/**
 * The main window: turtles, their command panels and the list of actions with undo and redo. No
 * anonymous classes here: javac would name the first JTurtleControl$1, a class of its own.
 */
public class JTurtleControl extends JFrame {
	/** The Turtle method of each command index. */
	static final String[] tBef = { "forward", "back", "left", "right", "setHeading", "moveTo", "jumpTo", "setX",
			"setY", "home", "penUp", "penDown", "setLineWidth", "dot", "circle", "hide", "show", "clear", "setColor" };

	/**
	 * Holds the 2000 by 2000 drawing and the turtles it paints; every turtle created here draws
	 * into it and registers itself there through Turtle.reset.
	 */
	TurtleWindow tWin = new TurtleWindow();
	/**
	 * Turtles in creation order; updateTWindow resets exactly these, so a turtle removed from this
	 * model is no longer painted after the next redraw.
	 */
	DefaultListModel turtles = new DefaultListModel();
	JList listeTurtles = new JList(turtles);
	/**
	 * The current turtle that every command panel acts on; null while no turtle is selected, in
	 * which case a command click does nothing.
	 */
	Turtle turtle;
	/**
	 * Counts turtles ever created and never goes down, so names are not reused: after t1 and t2
	 * and removing t2, the next turtle is t3.
	 */
	int tCount;
	/**
	 * The executed TurtleActions in execution order; this is the replay order of updateTWindow,
	 * and each entry remembers its own turtle, so actions of several turtles interleave.
	 */
	DefaultListModel actions = new DefaultListModel();
	JList listeActions = new JList(actions);
	/**
	 * Each edit here wraps one entry of actions; undo and redo only change that list, and the
	 * button handlers redraw afterwards.
	 */
	UndoManager actionUndoManager = new UndoManager();
	JButton jbUndo = new JButton("Rückgängig");
	JButton jbRedo = new JButton("Wiederholen");
	JButton jbClearAll = new JButton("Alle löschen");
	JButton jbRemoveTurtle = new JButton("Turtle entfernen");
	JLabel jlMousePosition = new JLabel("Maus-Position");
	JLabel jlStatus = new JLabel();

	public JTurtleControl() {
		super("JTurtleControl");
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		tWin.addMouseMotionListener(new MousePositionListener(this));
		listeTurtles.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		listeTurtles.addListSelectionListener(new TurtleSelectionListener(this));
		listeActions.addListSelectionListener(new ActionSelectionListener(this));
		jbUndo.addActionListener(new UndoListener(this));
		jbRedo.addActionListener(new RedoListener(this));
		jbClearAll.addActionListener(new ClearAllListener(this));
		jbRemoveTurtle.addActionListener(new RemoveTurtleListener(this));
		// Nothing can be undone, redone, cleared or removed at start; the handlers re-enable these
		// buttons from the undo manager and list sizes after each change.
		jbUndo.setEnabled(false);
		jbRedo.setEnabled(false);
		jbClearAll.setEnabled(false);
		jbRemoveTurtle.setEnabled(false);
		JButton jbNewTurtle = new JButton("Neue Turtle");
		jbNewTurtle.addActionListener(new NewTurtleListener(this));
		JButton jbQuit = new JButton("Beenden");
		jbQuit.addActionListener(new QuitListener(this));

		// Shared label arrays; none serves as both labels and values for commands without fields,
		// giving panels with a bare button.
		String[] strecke = { "Strecke" }, winkel = { "Winkel" }, xy = { "x", "y" }, none = {};
		// The index given to each panel selects its button text in tBef and its case in
		// TurtleAction.execute, so the three must stay aligned: 0 to 11 here, 12 to 18 below.
		JPanel group1 = group("Bewegen", new ActionPanel[] {
				new ForwardPanel(this, this, 0, "Die Turtle geht die Strecke vorwärts.", strecke, new String[] { "100" }),
				new BackPanel(this, this, 1, "Die Turtle geht die Strecke rückwärts.", strecke, new String[] { "100" }),
				new LeftPanel(this, this, 2, "Die Turtle dreht sich um den Winkel nach links.", winkel,
						new String[] { "90" }),
				new RightPanel(this, this, 3, "Die Turtle dreht sich um den Winkel nach rechts.", winkel,
						new String[] { "90" }),
				new SetHeadingPanel(this, this, 4, "Die Turtle schaut in die Richtung des Winkels (0 = nach rechts).",
						winkel, new String[] { "0" }),
				new MoveToPanel(this, this, 5, "Die Turtle geht zum Punkt (x, y).", xy, new String[] { "0", "0" }),
				new JumpToPanel(this, this, 6, "Die Turtle springt zum Punkt (x, y), ohne zu zeichnen.", xy,
						new String[] { "0", "0" }),
				new SetXPanel(this, this, 7, "Die Turtle geht waagrecht bis x.", new String[] { "x" },
						new String[] { "0" }),
				new SetYPanel(this, this, 8, "Die Turtle geht senkrecht bis y.", new String[] { "y" },
						new String[] { "0" }),
				new HomePanel(this, this, 9, "Die Turtle geht zum Ursprung und schaut nach rechts.", none, none),
				new PenUpPanel(this, this, 10, "Die Turtle hebt den Stift und zeichnet nicht mehr.", none, none),
				new PenDownPanel(this, this, 11, "Die Turtle senkt den Stift und zeichnet wieder.", none, none) });
		JPanel group2 = group("Zeichnen", new ActionPanel[] {
				new SetLineWidthPanel(this, this, 12, "Setzt die Strichbreite.", new String[] { "Breite" },
						new String[] { "1" }),
				new DotPanel(this, this, 13, "Zeichnet einen Punkt mit dem Durchmesser.",
						new String[] { "Durchmesser" }, new String[] { "10" }),
				new CirclePanel(this, this, 14, "Zeichnet einen Kreis mit dem Radius um die Turtle.",
						new String[] { "Radius" }, new String[] { "50" }),
				new HidePanel(this, this, 15, "Versteckt die Turtle.", none, none),
				new ShowPanel(this, this, 16, "Zeigt die Turtle.", none, none),
				new ClearPanel(this, this, 17, "Löscht alle Zeichnungen im Fenster.", none, none),
				new SetColorPanel(this, this, 18,
						"Setzt die Farbe der Turtle; der Knopf öffnet zuerst die Farbauswahl.",
						new String[] { "Rot", "Grün", "Blau" }, new String[] { "0", "0", "0" }) });

		JPanel column = new JPanel();
		column.setLayout(new BoxLayout(column, BoxLayout.Y_AXIS));
		column.add(listPanel("Turtles", listeTurtles, new JButton[] { jbNewTurtle, jbRemoveTurtle }));
		column.add(group1);
		column.add(group2);
		column.add(listPanel("Aktionen", listeActions, new JButton[] { jbUndo, jbRedo, jbClearAll }));
		JPanel quit = new JPanel();
		quit.add(jbQuit);
		column.add(quit);
		JPanel bottom = new JPanel(new GridLayout(1, 2));
		bottom.add(jlStatus);
		bottom.add(jlMousePosition);
		JScrollPane spTWin = new JScrollPane(tWin);
		spTWin.setPreferredSize(new Dimension(800, 800));
		getContentPane().add(spTWin, BorderLayout.CENTER);
		getContentPane().add(column, BorderLayout.EAST);
		getContentPane().add(bottom, BorderLayout.SOUTH);
		pack();
		// The turtle origin (1000, 1000) starts in the middle of the view.
		JViewport vp = spTWin.getViewport();
		// With a view of 800 by 800 pixels the view position is (600, 600), so pixel (1000, 1000),
		// turtle point (0, 0), lies at the centre; pack() must come first, since before layout the
		// viewport has no size.
		vp.setViewPosition(new Point(1000 - vp.getWidth() / 2, 1000 - vp.getHeight() / 2));
		// Sets the status line to the no-turtle text, since nothing is selected yet.
		updateStatus();
	}

	static JPanel group(String title, ActionPanel[] panels) {
		// Zero rows with one column stacks any number of panels vertically, one per row, each of
		// equal height.
		JPanel group = new JPanel(new GridLayout(0, 1));
		group.setBorder(BorderFactory.createTitledBorder(title));
		for (int i = 0; i < panels.length; i++)
			group.add(panels[i]);
		return group;
	}

	static JPanel listPanel(String title, JList list, JButton[] buttons) {
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createTitledBorder(title));
		// Five rows set the preferred height of the scrolling list; longer lists scroll.
		list.setVisibleRowCount(5);
		panel.add(new JScrollPane(list), BorderLayout.CENTER);
		JPanel jpButtons = new JPanel();
		for (int i = 0; i < buttons.length; i++)
			jpButtons.add(buttons[i]);
		panel.add(jpButtons, BorderLayout.SOUTH);
		return panel;
	}

	/**
	 * The selected turtle becomes the current one; the status line shows it and the selected action.
	 */
	void updateStatus() {
		// Reading the selection here also updates the shared current turtle, so a selection change
		// through the listeners redirects the command panels.
		turtle = (Turtle) listeTurtles.getSelectedValue();
		StringBuffer sb = new StringBuffer();
		// Values are rounded for display only: forward 100 after left 90 leaves x at about 6e-15,
		// shown as 0, and since Turtle does not wrap the heading, four left turns of 90 show
		// Richtung = 360°.
		if (turtle == null)
			sb.append("Keine Turtle");
		else
			sb.append(turtle).append(": x = ").append(Math.round(turtle.getX())).append(", y = ")
					.append(Math.round(turtle.getY())).append(", Richtung = ").append(Math.round(turtle.getHeading()))
					.append('°');
		// The action list's selection is only shown; it has no effect on drawing or undo.
		if (listeActions.getSelectedValue() != null)
			sb.append(" | Aktion: ").append(listeActions.getSelectedValue());
		jlStatus.setText(sb.toString());
	}

	/**
	 * Redraws from the lists: every turtle in its start state, then every action in order.
	 */
	void updateTWindow() {
		// Must precede the turtle resets: the window reset empties its turtle list and each
		// Turtle.reset adds its turtle back, so afterwards exactly the listed turtles are painted,
		// at the origin.
		tWin.reset();
		for (int i = 0; i < turtles.getSize(); i++)
			((Turtle) turtles.getElementAt(i)).reset();
		// Replaying onto a blank drawing recreates every line and dot; a clear action in the list
		// wipes what earlier actions drew, for every turtle, and the replay keeps that effect.
		for (int i = 0; i < actions.getSize(); i++)
			((TurtleAction) actions.getElementAt(i)).execute();
	}

	public static void main(String[] args) {
		new JTurtleControl().setVisible(true);
	}

	/**
	 * A command button with its number fields. The constructor must not call doIt(): the subclasses'
	 * control is still null then.
	 */
	abstract class ActionPanel extends JPanel implements ActionListener {
		/**
		 * Index into tBef and the command code stored in each TurtleAction made here.
		 */
		final int tBefIndex;
		/**
		 * One field per label; the texts are read at each click, not at construction.
		 */
		final JTextField[] tf;

		ActionPanel(int tBefIndex, String toolTipText, String[] tfText, String[] tfValue) {
			super(new FlowLayout(FlowLayout.LEFT, 3, 1));
			this.tBefIndex = tBefIndex;
			// The button is labelled with the Turtle method name, e.g. index 5 gives moveTo.
			JButton jb = new JButton(tBef[tBefIndex]);
			jb.setToolTipText(toolTipText);
			jb.addActionListener(this);
			add(jb);
			tf = new JTextField[tfText.length];
			for (int i = 0; i < tf.length; i++) {
				add(new JLabel(tfText[i]));
				// Four columns wide, filled with the default value at the same position as its
				// label.
				tf[i] = new JTextField(tfValue[i], 4);
				// Selecting the whole text on focus lets a typed number replace the old one.
				tf[i].addFocusListener(new SelectAllListener(this));
				add(tf[i]);
			}
		}

		/**
		 * Runs before the field values are read; only the colour panel does anything here, filling
		 * its fields from a colour dialog.
		 */
		abstract void doIt();

		/**
		 * Needs one value per field, in field order.
		 */
		void setValues(String[] values) {
			for (int i = 0; i < tf.length; i++)
				tf[i].setText(values[i]);
		}

		/**
		 * Only an action that executes without error is listed and can be undone.
		 */
		public void actionPerformed(ActionEvent e) {
			// turtle, jlStatus and the lists used here belong to the enclosing JTurtleControl
			// supplied by the qualified super call.
			if (turtle == null)
				return;
			doIt();
			// The texts are copied into a new array, so later edits of the fields do not change a
			// listed action.
			String[] values = new String[tf.length];
			for (int i = 0; i < tf.length; i++)
				values[i] = tf[i].getText();
			TurtleAction action = new TurtleAction(turtle, tBefIndex, values);
			try {
				// The action draws straight into the image now, so no full redraw is needed on
				// success.
				action.execute();
			} catch (IllegalArgumentException iae) {
				// NumberFormatException for a field without a number, or a colour value outside 0-255
				jlStatus.setText(new StringBuffer("Ungültige Eingabe: ").append(iae.getMessage()).toString());
				// A failed action is neither listed nor undoable; the fields keep the bad text for
				// correction.
				return;
			}
			actions.addElement(action);
			// Adding an edit to the UndoManager drops any edits that were undone and not redone,
			// so redo is disabled after a new command.
			actionUndoManager.undoableEditHappened(
					new UndoableEditEvent(this, new UndoableAction(JTurtleControl.this, action, actions)));
			jbUndo.setEnabled(actionUndoManager.canUndo());
			jbRedo.setEnabled(actionUndoManager.canRedo());
			jbClearAll.setEnabled(actions.getSize() > 0);
			updateStatus();
		}
	}

	/**
	 * Selects a field's whole text when it gains focus; one listener is added per field.
	 */
	static final class SelectAllListener extends FocusAdapter {
		final ActionPanel panel;

		public final void focusGained(FocusEvent fEvnt) {
			((JTextField) fEvnt.getSource()).selectAll();
		}

		SelectAllListener(ActionPanel panel) {
			this.panel = panel;
		}
	}

	/**
	 * The panels for indexes 0 to 17 differ only in class; their doIt does nothing, so the click
	 * handler in ActionPanel does all the work.
	 */
	static final class ForwardPanel extends ActionPanel {
		final JTurtleControl control;

		final void doIt() {
		}

		ForwardPanel(JTurtleControl control, JTurtleControl outer, int tBefIndex, String toolTipText, String[] tfText,
				String[] tfValue) {
			// ActionPanel is an inner class of JTurtleControl, so its constructor needs an
			// enclosing instance, given here as outer; the window's constructor passes itself as
			// both control and outer.
			outer.super(tBefIndex, toolTipText, tfText, tfValue);
			this.control = control;
		}
	}

	static final class BackPanel extends ActionPanel {
		final JTurtleControl control;

		final void doIt() {
		}

		BackPanel(JTurtleControl control, JTurtleControl outer, int tBefIndex, String toolTipText, String[] tfText,
				String[] tfValue) {
			outer.super(tBefIndex, toolTipText, tfText, tfValue);
			this.control = control;
		}
	}

	static final class LeftPanel extends ActionPanel {
		final JTurtleControl control;

		final void doIt() {
		}

		LeftPanel(JTurtleControl control, JTurtleControl outer, int tBefIndex, String toolTipText, String[] tfText,
				String[] tfValue) {
			outer.super(tBefIndex, toolTipText, tfText, tfValue);
			this.control = control;
		}
	}

	static final class RightPanel extends ActionPanel {
		final JTurtleControl control;

		final void doIt() {
		}

		RightPanel(JTurtleControl control, JTurtleControl outer, int tBefIndex, String toolTipText, String[] tfText,
				String[] tfValue) {
			outer.super(tBefIndex, toolTipText, tfText, tfValue);
			this.control = control;
		}
	}

	static final class SetHeadingPanel extends ActionPanel {
		final JTurtleControl control;

		final void doIt() {
		}

		SetHeadingPanel(JTurtleControl control, JTurtleControl outer, int tBefIndex, String toolTipText, String[] tfText,
				String[] tfValue) {
			outer.super(tBefIndex, toolTipText, tfText, tfValue);
			this.control = control;
		}
	}

	static final class MoveToPanel extends ActionPanel {
		final JTurtleControl control;

		final void doIt() {
		}

		MoveToPanel(JTurtleControl control, JTurtleControl outer, int tBefIndex, String toolTipText, String[] tfText,
				String[] tfValue) {
			outer.super(tBefIndex, toolTipText, tfText, tfValue);
			this.control = control;
		}
	}

	static final class JumpToPanel extends ActionPanel {
		final JTurtleControl control;

		final void doIt() {
		}

		JumpToPanel(JTurtleControl control, JTurtleControl outer, int tBefIndex, String toolTipText, String[] tfText,
				String[] tfValue) {
			outer.super(tBefIndex, toolTipText, tfText, tfValue);
			this.control = control;
		}
	}

	static final class SetXPanel extends ActionPanel {
		final JTurtleControl control;

		final void doIt() {
		}

		SetXPanel(JTurtleControl control, JTurtleControl outer, int tBefIndex, String toolTipText, String[] tfText,
				String[] tfValue) {
			outer.super(tBefIndex, toolTipText, tfText, tfValue);
			this.control = control;
		}
	}

	static final class SetYPanel extends ActionPanel {
		final JTurtleControl control;

		final void doIt() {
		}

		SetYPanel(JTurtleControl control, JTurtleControl outer, int tBefIndex, String toolTipText, String[] tfText,
				String[] tfValue) {
			outer.super(tBefIndex, toolTipText, tfText, tfValue);
			this.control = control;
		}
	}

	static final class HomePanel extends ActionPanel {
		final JTurtleControl control;

		final void doIt() {
		}

		HomePanel(JTurtleControl control, JTurtleControl outer, int tBefIndex, String toolTipText, String[] tfText,
				String[] tfValue) {
			outer.super(tBefIndex, toolTipText, tfText, tfValue);
			this.control = control;
		}
	}

	static final class PenUpPanel extends ActionPanel {
		final JTurtleControl control;

		final void doIt() {
		}

		PenUpPanel(JTurtleControl control, JTurtleControl outer, int tBefIndex, String toolTipText, String[] tfText,
				String[] tfValue) {
			outer.super(tBefIndex, toolTipText, tfText, tfValue);
			this.control = control;
		}
	}

	static final class PenDownPanel extends ActionPanel {
		final JTurtleControl control;

		final void doIt() {
		}

		PenDownPanel(JTurtleControl control, JTurtleControl outer, int tBefIndex, String toolTipText, String[] tfText,
				String[] tfValue) {
			outer.super(tBefIndex, toolTipText, tfText, tfValue);
			this.control = control;
		}
	}

	static final class SetLineWidthPanel extends ActionPanel {
		final JTurtleControl control;

		final void doIt() {
		}

		SetLineWidthPanel(JTurtleControl control, JTurtleControl outer, int tBefIndex, String toolTipText, String[] tfText,
				String[] tfValue) {
			outer.super(tBefIndex, toolTipText, tfText, tfValue);
			this.control = control;
		}
	}

	static final class DotPanel extends ActionPanel {
		final JTurtleControl control;

		final void doIt() {
		}

		DotPanel(JTurtleControl control, JTurtleControl outer, int tBefIndex, String toolTipText, String[] tfText,
				String[] tfValue) {
			outer.super(tBefIndex, toolTipText, tfText, tfValue);
			this.control = control;
		}
	}

	static final class CirclePanel extends ActionPanel {
		final JTurtleControl control;

		final void doIt() {
		}

		CirclePanel(JTurtleControl control, JTurtleControl outer, int tBefIndex, String toolTipText, String[] tfText,
				String[] tfValue) {
			outer.super(tBefIndex, toolTipText, tfText, tfValue);
			this.control = control;
		}
	}

	static final class HidePanel extends ActionPanel {
		final JTurtleControl control;

		final void doIt() {
		}

		HidePanel(JTurtleControl control, JTurtleControl outer, int tBefIndex, String toolTipText, String[] tfText,
				String[] tfValue) {
			outer.super(tBefIndex, toolTipText, tfText, tfValue);
			this.control = control;
		}
	}

	static final class ShowPanel extends ActionPanel {
		final JTurtleControl control;

		final void doIt() {
		}

		ShowPanel(JTurtleControl control, JTurtleControl outer, int tBefIndex, String toolTipText, String[] tfText,
				String[] tfValue) {
			outer.super(tBefIndex, toolTipText, tfText, tfValue);
			this.control = control;
		}
	}

	static final class ClearPanel extends ActionPanel {
		final JTurtleControl control;

		final void doIt() {
		}

		ClearPanel(JTurtleControl control, JTurtleControl outer, int tBefIndex, String toolTipText, String[] tfText,
				String[] tfValue) {
			outer.super(tBefIndex, toolTipText, tfText, tfValue);
			this.control = control;
		}
	}

	/**
	 * The only panel with a working doIt: a click first opens a colour dialog, then the usual
	 * handler reads the three fields.
	 */
	static final class SetColorPanel extends ActionPanel {
		final JTurtleControl control;

		final void doIt() {
			// The dialog starts at the current turtle's colour; control.turtle is non-null here
			// because actionPerformed returns earlier when no turtle is current.
			Color tColor = JColorChooser.showDialog(this, "Turtle-Farbe wählen", control.turtle.getColor());
			// A cancelled dialog returns null and leaves the fields as they are, so the click
			// still sets the colour from whatever the fields hold.
			if (tColor != null) {
				setValues(new String[] { Integer.toString(tColor.getRed()), Integer.toString(tColor.getGreen()),
						Integer.toString(tColor.getBlue()) });
			}
		}

		SetColorPanel(JTurtleControl control, JTurtleControl outer, int tBefIndex, String toolTipText, String[] tfText,
				String[] tfValue) {
			outer.super(tBefIndex, toolTipText, tfText, tfValue);
			this.control = control;
		}
	}

	/**
	 * One command given to one turtle, with the values as typed.
	 */
	static class TurtleAction {
		/**
		 * The turtle is fixed per action, so replaying moves the turtle that was current at the
		 * click, whatever is selected now.
		 */
		final Turtle turtle;
		final int tBefIndex;
		/**
		 * Kept as typed, e.g. "100" and not 100.0, so the list shows the user's own text.
		 */
		final String[] values;

		TurtleAction(Turtle turtle, int tBefIndex, String[] values) {
			this.turtle = turtle;
			this.tBefIndex = tBefIndex;
			this.values = values;
		}

		Turtle getTurtle() {
			return turtle;
		}

		/**
		 * All values are parsed before the turtle is told anything.
		 */
		void execute() {
			// Colour values go through Integer.parseInt, so "3.5" fails here although the movement
			// commands would accept it; Color rejects numbers outside 0 to 255 before setColor is
			// reached.
			if (tBefIndex == 18) {
				turtle.setColor(new Color(Integer.parseInt(values[0]), Integer.parseInt(values[1]),
						Integer.parseInt(values[2])));
				return;
			}
			// Commands without fields get an empty array; each case reads only as many entries as
			// its panel has fields, e.g. moveTo reads two.
			double[] v = new double[values.length];
			for (int i = 0; i < v.length; i++)
				v[i] = Double.parseDouble(values[i]);
			// An index outside 0 to 18 matches no case and does nothing.
			switch (tBefIndex) {
			case 0: turtle.forward(v[0]); break;
			case 1: turtle.back(v[0]); break;
			case 2: turtle.left(v[0]); break;
			case 3: turtle.right(v[0]); break;
			case 4: turtle.setHeading(v[0]); break;
			case 5: turtle.moveTo(v[0], v[1]); break;
			case 6: turtle.jumpTo(v[0], v[1]); break;
			case 7: turtle.setX(v[0]); break;
			case 8: turtle.setY(v[0]); break;
			case 9: turtle.home(); break;
			case 10: turtle.penUp(); break;
			case 11: turtle.penDown(); break;
			case 12: turtle.setLineWidth(v[0]); break;
			case 13: turtle.dot(v[0]); break;
			case 14: turtle.circle(v[0]); break;
			case 15: turtle.hide(); break;
			case 16: turtle.show(); break;
			case 17: turtle.clear(); break;
			}
		}

		/**
		 * The call as Java text, e.g. t1.moveTo(10, 20).
		 */
		public String toString() {
			// With no values this gives an empty call, e.g. t1.home(); with one value,
			// t1.forward(100).
			StringBuffer sb = new StringBuffer().append(turtle).append('.').append(tBef[tBefIndex]).append('(');
			for (int i = 0; i < values.length; i++)
				sb.append(i > 0 ? ", " : "").append(values[i]);
			return sb.append(')').toString();
		}
	}

	/**
	 * Undo takes the action out of the list, redo appends it again.
	 */
	static class UndoableAction extends AbstractUndoableEdit {
		/**
		 * Undo removes by equals, which TurtleAction does not override, so it removes this very
		 * object even if another action has the same text.
		 */
		final TurtleAction action;
		final DefaultListModel list;

		UndoableAction(JTurtleControl control, TurtleAction action, DefaultListModel list) {
			this.action = action;
			this.list = list;
		}

		public void undo() {
			// The superclass call checks and flips the done state, throwing if undo is not allowed
			// now, before the list changes.
			super.undo();
			list.removeElement(action);
		}

		public void redo() {
			super.redo();
			// Appends at the end; edits are undone newest first and each new action goes at the
			// end, so the undone action was the last entry and returns to that place.
			list.addElement(action);
		}
	}

	static final class MousePositionListener extends MouseMotionAdapter {
		final JTurtleControl control;

		/**
		 * Pixel (1100, 900) shows [100, 100]; only plain mouse moves update it, not drags.
		 */
		public final void mouseMoved(MouseEvent e) {
			// origin at (1000, 1000) in component coordinates, y axis pointing up
			control.jlMousePosition.setText(new StringBuffer("Maus-Position = [").append(e.getX() - 1000).append(", ")
					.append(1000 - e.getY()).append(']').toString());
		}

		MousePositionListener(JTurtleControl control) {
			this.control = control;
		}
	}

	static final class TurtleSelectionListener implements ListSelectionListener {
		final JTurtleControl control;

		public final void valueChanged(ListSelectionEvent e) {
			// Every selection event refreshes the status and with it the current turtle.
			control.updateStatus();
		}

		TurtleSelectionListener(JTurtleControl control) {
			this.control = control;
		}
	}

	static final class ActionSelectionListener implements ListSelectionListener {
		final JTurtleControl control;

		public final void valueChanged(ListSelectionEvent e) {
			control.updateStatus();
		}

		ActionSelectionListener(JTurtleControl control) {
			this.control = control;
		}
	}

	static final class UndoListener implements ActionListener {
		final JTurtleControl control;

		public final void actionPerformed(ActionEvent e) {
			try {
				// Only the list changes here; the window is repainted below by replaying what
				// remains.
				control.actionUndoManager.undo();
			} catch (CannotRedoException cre) {
			}
			control.jbUndo.setEnabled(control.actionUndoManager.canUndo());
			control.jbRedo.setEnabled(control.actionUndoManager.canRedo());
			control.jbClearAll.setEnabled(control.actions.getSize() > 0);
			// The redraw comes after the list change, so the undone action is gone from the
			// picture.
			control.updateTWindow();
			control.updateStatus();
		}

		UndoListener(JTurtleControl control) {
			this.control = control;
		}
	}

	static final class RedoListener implements ActionListener {
		final JTurtleControl control;

		public final void actionPerformed(ActionEvent e) {
			try {
				control.actionUndoManager.redo();
			} catch (CannotRedoException cre) {
			}
			control.jbUndo.setEnabled(control.actionUndoManager.canUndo());
			control.jbRedo.setEnabled(control.actionUndoManager.canRedo());
			control.jbClearAll.setEnabled(control.actions.getSize() > 0);
			control.updateTWindow();
			control.updateStatus();
		}

		RedoListener(JTurtleControl control) {
			this.control = control;
		}
	}

	static final class ClearAllListener implements ActionListener {
		final JTurtleControl control;

		public final void actionPerformed(ActionEvent e) {
			// Clearing only the actions keeps all turtles; the replay below puts every turtle back
			// at the origin with its start colour, width and pen.
			control.actions.clear();
			// A clear all cannot be undone: the discarded edits point at actions no longer listed.
			control.actionUndoManager.discardAllEdits();
			control.listeActions.revalidate();
			control.updateTWindow();
			control.updateStatus();
			control.jbUndo.setEnabled(control.actionUndoManager.canUndo());
			control.jbRedo.setEnabled(control.actionUndoManager.canRedo());
			control.jbClearAll.setEnabled(control.actions.getSize() > 0);
		}

		ClearAllListener(JTurtleControl control) {
			this.control = control;
		}
	}

	static final class NewTurtleListener implements ActionListener {
		final JTurtleControl control;

		public final void actionPerformed(ActionEvent e) {
			// The Turtle constructor registers the new turtle with the window, so it appears at
			// the origin at once.
			control.turtle = new Turtle(new StringBuffer("t").append(++control.tCount).toString(), control.tWin);
			control.turtles.addElement(control.turtle);
			// Selecting it fires TurtleSelectionListener, which sets turtle again through
			// updateStatus; the assignment above already made it current.
			control.listeTurtles.setSelectedValue(control.turtle, true);
			control.updateStatus();
			control.jbRemoveTurtle.setEnabled(control.turtles.getSize() > 0);
		}

		NewTurtleListener(JTurtleControl control) {
			this.control = control;
		}
	}

	static final class RemoveTurtleListener implements ActionListener {
		final JTurtleControl control;

		public final void actionPerformed(ActionEvent e) {
			if (control.turtles.getSize() > 0) {
				// The selected turtle, whose actions are removed from the list below.
				Turtle t = (Turtle) control.listeTurtles.getSelectedValue();
				// i-- after a removal rechecks the same index: for actions t1.a, t1.b, t2.c and t
				// = t1, index 0 is checked twice before t2.c stays.
				for (int i = 0; i < control.actions.getSize(); i++) {
					TurtleAction tAction = (TurtleAction) control.actions.getElementAt(i);
					if (t == tAction.getTurtle()) {
						control.actions.removeElementAt(i);
						i--;
					}
				}
				control.listeActions.revalidate();
				// The undo history is rebuilt from the remaining list in order, one edit per
				// action, so every remaining action can be undone from the end and redo history is
				// lost.
				control.actionUndoManager.discardAllEdits();
				for (Enumeration enumeration = control.actions.elements(); enumeration.hasMoreElements();)
					control.actionUndoManager.undoableEditHappened(new UndoableEditEvent(this,
							new UndoableAction(control, (TurtleAction) enumeration.nextElement(), control.actions)));
				control.jbUndo.setEnabled(control.actionUndoManager.canUndo());
				control.jbRedo.setEnabled(control.actionUndoManager.canRedo());
				// Taken before removal: if turtles remain past that index, the next one slides
				// into it and is selected, else the new last one; removing t2 from t1, t2, t3
				// selects t3, removing t3 selects t2.
				int index = control.listeTurtles.getSelectedIndex();
				control.turtles.removeElement(t);
				if (control.turtles.getSize() > index)
					control.listeTurtles.setSelectedValue(control.turtles.getElementAt(index), true);
				else if (!control.turtles.isEmpty())
					control.listeTurtles.setSelectedValue(control.turtles.lastElement(), true);
				if (control.turtles.isEmpty())
					control.turtle = null;
				else
					control.turtle = (Turtle) control.listeTurtles.getSelectedValue();
				// The replay no longer registers the removed turtle with the window, so it
				// disappears along with its drawings.
				control.updateTWindow();
				control.updateStatus();
			}
			control.jbRemoveTurtle.setEnabled(control.turtles.getSize() > 0);
			control.jbClearAll.setEnabled(control.actions.getSize() > 0);
		}

		RemoveTurtleListener(JTurtleControl control) {
			this.control = control;
		}
	}

	static final class QuitListener implements ActionListener {
		final JTurtleControl control;

		public final void actionPerformed(ActionEvent e) {
			// Disposing closes the window first; System.exit then ends the program.
			control.dispose();
			System.exit(0);
		}

		QuitListener(JTurtleControl control) {
			this.control = control;
		}
	}
}
