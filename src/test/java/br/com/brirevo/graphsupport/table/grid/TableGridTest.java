/*
 * Tests TableGrid with three columns. It checks how items wrap into rows, how a press selects and
 * paints a cell, how scrolling clears the selection and how removal shifts the selected index.
 * Each added item is placed in a cell container, its parent, and the test drives and checks those
 * cells rather than the labels.
 */
package br.com.brirevo.graphsupport.table.grid;

import static br.com.brirevo.graphsupport.Gui.button;
import static br.com.brirevo.graphsupport.Gui.click;
import static br.com.brirevo.graphsupport.Gui.hold;
import static br.com.brirevo.graphsupport.Gui.press;
import static br.com.brirevo.graphsupport.Gui.release;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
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

import org.junit.jupiter.api.Test;

class TableGridTest {

	@Test
	void tableGridWrapsItemsSelectsTheirCellsAndScrollsWhileHeld() throws Exception {
		JFrame frame = new JFrame();
		Button up = button(), down = button();
		TableGrid grid = new TableGrid(frame, new Dimension(300, 150), 3, up, down);
		grid.setBackgroundColor(Color.WHITE);
		grid.setSelectedColor(Color.ORANGE);
		Recorder recorder = new Recorder();
		grid.setMouse(recorder);

		List<Component> cells = new ArrayList<>();
		// Entry i is the row count expected before item i is added: 0 items need 0 rows, 1 to 3
		// items need 1 row and 4 items need 2 rows, which is the count divided by 3, rounded up.
		int[] rows = { 0, 1, 1, 1, 2 };
		for (int i = 0; i < 24; i++) {
			if (i < rows.length)
				assertEquals(rows[i], grid.getRowCount(), "rows for " + i + " items");
			JLabel item = new JLabel("item " + i);
			grid.addComponent(item);
			// Once the item is added, its parent is the cell, which receives the events and takes
			// the colours.
			cells.add(item.getParent());
		}
		assertEquals(24, grid.getCountComponents());
		Gui.show(frame, grid, null);
		// Cells 0 to 2 share a row from left to right, and cell 3 starts the next row under cell
		// 0.
		assertEquals(cells.get(0).getY(), cells.get(2).getY());
		assertTrue(cells.get(0).getX() < cells.get(1).getX() && cells.get(1).getX() < cells.get(2).getX());
		assertEquals(cells.get(0).getX(), cells.get(3).getX());
		assertTrue(cells.get(0).getY() < cells.get(3).getY());

		// An index of -1 means no cell is selected.
		assertEquals(-1, grid.getSelectedIndex());
		press(cells.get(4));
		release(cells.get(4));
		click(cells.get(4));
		assertEquals(4, grid.getSelectedIndex());
		assertEquals(Color.ORANGE, cells.get(4).getBackground());
		// A press alone moves the selection and puts the previous cell back to white.
		press(cells.get(1));
		assertEquals(1, grid.getSelectedIndex());
		assertEquals(Color.WHITE, cells.get(4).getBackground());
		// Each press, release and click on a cell produces one entry in the Mouse log.
		assertEquals(List.of("pressed", "released", "clicked", "pressed"), recorder.events);

		JScrollBar scroll = grid.getScrollPane().getVerticalScrollBar();
		// Scrolling must clear the selection and restore the cell's background.
		assertTrue(hold(down, scroll, 200) > 0, "scrolls down while held");
		assertEquals(-1, grid.getSelectedIndex());
		assertEquals(Color.WHITE, cells.get(1).getBackground());
		// The button's parent, the strip around it, is held here to check that it scrolls too.
		assertTrue(hold(up.getParent(), scroll, 100) < 0, "the strip around the button scrolls too");

		grid.setBackgroundColorButton(Color.PINK);
		assertEquals(Color.PINK, down.getParent().getBackground());

		// With cell 2 selected, removing item 0 must shift the selected index down to 1.
		press(cells.get(2));
		grid.removeComponent(0);
		assertEquals(23, grid.getCountComponents());
		assertFalse(cells.get(0).isShowing());
		assertEquals(1, grid.getSelectedIndex(), "the selected item moves up one place");
		// Removing every item must reset the count, the rows and the selection.
		grid.removeAllComponent();
		assertEquals(0, grid.getCountComponents());
		assertEquals(0, grid.getRowCount());
		assertEquals(-1, grid.getSelectedIndex());
	}

	@Test
	void tableGridWithoutScrollButtonsStillHoldsItems() {
		// Null scroll buttons are accepted.
		TableGrid grid = new TableGrid(new JFrame(), new Dimension(300, 150), 3, null, null);
		grid.addComponent(new JLabel("item"));
		assertEquals(1, grid.getCountComponents());
	}
}
