/*
 * Tests that a TextBox shows its hint in the hint colour while it is empty and unfocused, hides it
 * on focus, and never returns it from getText. Each test puts the box beside a plain field in a
 * shown frame, moves the focus between them, and checks the document, getText and the foreground
 * colour.
 */
package br.com.brirevo.graphsupport.textBox;

import static org.junit.jupiter.api.Assertions.assertEquals;

import br.com.brirevo.graphsupport.Gui;

import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class TextBoxTest {

	/** Moves the keyboard focus to the field and waits until its listeners have run. */
	private static void focus(JTextField field) throws Exception {
		// Focus changes arrive asynchronously, so this polls up to 100 times at 20 ms, about two
		// seconds, until the field owns the focus.
		SwingUtilities.invokeAndWait(field::requestFocusInWindow);
		for (int i = 0; i < 100 && !field.isFocusOwner(); i++)
			Thread.sleep(20);
		// The empty task runs after the queued focus events, so the box's focus listeners have
		// finished before the assertion.
		SwingUtilities.invokeAndWait(() -> {
		});
		assertEquals(true, field.isFocusOwner());
	}

	private static String shown(TextBox box) throws Exception {
		// getText returns an empty string while the hint is displayed, so the document is read
		// directly to see the drawn text.
		return box.getDocument().getText(0, box.getDocument().getLength());
	}

	/** Shows the box in a frame beside another field that can take the focus. */
	private static void show(TextBox box, JTextField other) throws Exception {
		JPanel form = new JPanel();
		form.add(other);
		form.add(box);
		Gui.show(new JFrame(), form, null);
	}

	@Test
	void hintShowsWhileTheBoxIsEmptyAndIsNeverItsText() throws Exception {
		JTextField other = new JTextField(10);
		TextBox box = new TextBox(10);
		// This is the colour before any hint is set, used later as the typing colour.
		Color typing = box.getForeground();
		box.setHintText("Name", Color.GRAY);
		show(box, other);
		focus(other);
		assertEquals("Name", shown(box));
		assertEquals(Color.GRAY, box.getForeground());
		assertEquals("", box.getText());

		focus(box);
		assertEquals("", shown(box));
		assertEquals(typing, box.getForeground());
		focus(other);
		assertEquals("Name", shown(box));
		assertEquals(Color.GRAY, box.getForeground());

		focus(box);
		// Inserts text on the event thread the way typing would.
		SwingUtilities.invokeAndWait(() -> box.replaceSelection("Ana"));
		focus(other);
		assertEquals("Ana", box.getText());
		assertEquals(typing, box.getForeground());
	}

	@Test
	void aNewHintReplacesTheOldOne() throws Exception {
		JTextField other = new JTextField(10);
		TextBox box = new TextBox(10);
		Color typing = box.getForeground();
		box.setHintText("Name", Color.GRAY);
		box.setHintText("E-mail", Color.BLUE);
		show(box, other);
		// The hint is expected straight after showing, before any focus move.
		assertEquals("E-mail", shown(box));
		assertEquals("", box.getText());
		focus(box);
		assertEquals(typing, box.getForeground());
		focus(other);
		assertEquals("E-mail", shown(box));
		assertEquals(Color.BLUE, box.getForeground());
	}
}
