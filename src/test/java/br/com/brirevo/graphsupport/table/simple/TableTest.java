/*
 * Tests Table: a header and rows of JLabels, each placed in a cell container, with column widths
 * split from the table width. It also covers whole-row selection, scrolling while a button is
 * held, the colour setters, row removal and setPercentSizeColumn. The header and rows are kept as
 * lists so the test can reach each label's cell through getParent.
 */
package br.com.brirevo.graphsupport.table.simple;

import static br.com.brirevo.graphsupport.Gui.button;
import static br.com.brirevo.graphsupport.Gui.click;
import static br.com.brirevo.graphsupport.Gui.hold;
import static br.com.brirevo.graphsupport.Gui.press;
import static br.com.brirevo.graphsupport.Gui.release;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.brirevo.graphsupport.Gui;
import br.com.brirevo.graphsupport.Gui.Recorder;
import br.com.brirevo.graphsupport.button.Button;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class TableTest {

	private static List<Component> labels(String... texts) {
		List<Component> labels = new ArrayList<>();
		for (String text : texts)
			labels.add(new JLabel(text));
		return labels;
	}

	/**
	 * Checks that every component in the row has the given background.
	 */
	private static void assertRowColour(Color colour, List<Component> row) {
		for (Component component : row)
			assertEquals(colour, component.getBackground());
	}

	@Test
	void tableSplitsTheWidthSelectsWholeRowsAndScrollsWhileHeld() throws Exception {
		JFrame frame = new JFrame();
		Button up = button(), down = button();
		// At 300 wide with three columns, the default split gives each header and row cell a width
		// of 100.
		Table table = new Table(frame, new Dimension(300, 120), up, down);
		table.setBackgroundColor(Color.WHITE);
		table.setSelectedColor(Color.ORANGE);
		Recorder recorder = new Recorder();
		table.setMouse(recorder);
		List<Component> header = labels("Name", "Size", "Kind");
		table.setHeader(header);
		List<List<Component>> rows = new ArrayList<>();
		for (int i = 0; i < 8; i++) {
			rows.add(labels("file" + i, i + " kB", "png"));
			table.addRow(rows.get(i));
		}
		assertEquals(8, table.getRowCount());
		Gui.show(frame, table, null);
		Component cell = rows.get(0).get(1).getParent();
		assertEquals(100, cell.getWidth());
		assertEquals(100, header.get(1).getParent().getWidth());
		// The positions are compared in table coordinates, so the header must sit above the first
		// row.
		assertTrue(SwingUtilities.convertPoint(header.get(1), 0, 0, table).y
				< SwingUtilities.convertPoint(rows.get(0).get(1), 0, 0, table).y);

		// The label's background before any selection, used to check that deselection restores it.
		Color plain = rows.get(0).get(0).getBackground();
		assertEquals(-1, table.getSelectedIndex());
		// Pressing one cell selects the whole row, so all three labels of row 2 must turn orange.
		press(rows.get(2).get(1).getParent());
		release(rows.get(2).get(1).getParent());
		click(rows.get(2).get(1).getParent());
		assertEquals(2, table.getSelectedIndex());
		assertRowColour(Color.ORANGE, rows.get(2));
		// Pressing a cell of row 5 moves the selection and returns row 2 to the plain colour.
		press(rows.get(5).get(0).getParent());
		assertEquals(5, table.getSelectedIndex());
		assertRowColour(plain, rows.get(2));
		assertRowColour(Color.ORANGE, rows.get(5));
		assertEquals(List.of("pressed", "released", "clicked", "pressed"), recorder.events);

		JScrollBar scroll = table.getScrollPane().getVerticalScrollBar();
		// Scrolling must clear the selection and restore row 5.
		assertTrue(hold(down, scroll, 200) > 0, "scrolls down while held");
		assertEquals(-1, table.getSelectedIndex());
		assertRowColour(plain, rows.get(5));
		assertTrue(hold(up.getParent(), scroll, 100) < 0, "the strip around the button scrolls too");

		table.setButtonBackgroundColor(Color.PINK);
		table.setHeaderBackgroundColor(Color.CYAN);
		// The header colour is expected on the header label's grandparent, the container that
		// holds the header cells.
		assertEquals(Color.CYAN, header.get(0).getParent().getParent().getBackground());
		assertEquals(Color.PINK, up.getParent().getBackground());
		// The view keeps the white set earlier; neither the button colour nor the header colour
		// reaches it.
		assertEquals(Color.WHITE, table.getScrollPane().getViewport().getView().getBackground());

		// After removing row 0 the count drops to 7 and that row's labels no longer show.
		table.removeRow(0);
		assertEquals(7, table.getRowCount());
		assertFalse(rows.get(0).get(0).isShowing());
	}

	@Test
	void percentSizeColumnSetsTheWidthsAndMustMatchTheColumnCount() {
		Table wrong = new Table(new JFrame(), new Dimension(400, 100), button(), button());
		// Two percentages with a three-column header must throw ArrayIndexOutOfBoundsException, so
		// the array length has to match the column count.
		wrong.setPercentSizeColumn(new float[] { 0.5f, 0.5f });
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> wrong.setHeader(labels("a", "b", "c")));

		Table table = new Table(new JFrame(), new Dimension(400, 100), button(), button());
		// At 400 wide, 0.5 gives a preferred width of 200 and 0.25 gives 100.
		table.setPercentSizeColumn(new float[] { 0.5f, 0.25f, 0.25f });
		List<Component> row = labels("a", "b", "c");
		table.addRow(row);
		assertEquals(200, row.get(0).getParent().getPreferredSize().width);
		assertEquals(100, row.get(2).getParent().getPreferredSize().width);
	}

	@Test
	void tableWithoutScrollButtonsStillHoldsRows() {
		// Null scroll buttons are accepted, and rows can still be added.
		Table table = new Table(new JFrame(), new Dimension(300, 120), null, null);
		table.addRow(labels("a", "b"));
		assertEquals(1, table.getRowCount());
	}
}
