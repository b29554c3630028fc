/*
 * Tests HorizontalMenuBar, HorizontalMenuBar2 and VerticalMenuBar through the Scroll type they
 * share. The checks cover filling the bar with Gui's 40x40 buttons, scrolling while a button is
 * held, the strip that hides and shows the items, and the colour setters. checkHorizontal runs the
 * same checks on both horizontal bars and takes their differently named colour setters as
 * Consumers; the vertical tests follow the same steps inline. Each bar is shown in a real frame,
 * so layout, visibility and event dispatch are real.
 */
package br.com.brirevo.graphsupport.menubar;

import static br.com.brirevo.graphsupport.Gui.button;
import static br.com.brirevo.graphsupport.Gui.click;
import static br.com.brirevo.graphsupport.Gui.hold;
import static br.com.brirevo.graphsupport.Gui.mouse;
import static br.com.brirevo.graphsupport.Gui.press;
import static br.com.brirevo.graphsupport.Gui.release;
import static java.awt.event.MouseEvent.BUTTON1;
import static java.awt.event.MouseEvent.BUTTON3;
import static java.awt.event.MouseEvent.MOUSE_CLICKED;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.brirevo.graphsupport.Gui;
import br.com.brirevo.graphsupport.button.Button;
import br.com.brirevo.graphsupport.scroll.Scroll;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

import org.junit.jupiter.api.Test;

class MenuBarTest {

	/**
	 * The strip is expected to be 90 grey at rest and 110 while pressed, that is, darker and
	 * lighter than this centre colour of 100.
	 */
	private static final Color GREY = new Color(100, 100, 100);

	/**
	 * Every button is followed by addButton(null). The later check that the view's children are
	 * exactly the buttons requires the null calls to add nothing.
	 */
	private static List<Component> fill(Scroll bar, int count) {
		List<Component> items = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			items.add(button());
			bar.addButton(items.get(i));
			bar.addButton(null);
		}
		return items;
	}

	/**
	 * The strip is darker than the bar's colour, lighter while pressed; one left click hides the
	 * items and swaps the arrows, the next shows them again; other clicks do nothing.
	 */
	private static void checkStrip(Component strip, Component item) throws Exception {
		// The strip's first child holds two arrows: index 0 is visible while the items show, and
		// index 1 while they are hidden.
		Container arrows = (Container) ((Container) strip).getComponent(0);
		Component hide = arrows.getComponent(0), show = arrows.getComponent(1);
		assertEquals(new Color(90, 90, 90), strip.getBackground());
		press(strip);
		assertEquals(new Color(110, 110, 110), strip.getBackground());
		release(strip);
		assertEquals(new Color(90, 90, 90), strip.getBackground());

		assertTrue(item.isShowing() && hide.isVisible() && !show.isVisible());
		// A double click and a right click must leave the items showing.
		mouse(strip, MOUSE_CLICKED, BUTTON1, 2);
		mouse(strip, MOUSE_CLICKED, BUTTON3, 1);
		assertTrue(item.isShowing());
		// One left click hides the items and swaps which arrow is visible.
		click(strip);
		assertFalse(item.isShowing() || hide.isVisible() || !show.isVisible());
		click(strip);
		assertTrue(item.isShowing() && hide.isVisible() && !show.isVisible());
	}

	private static void checkColours(Scroll bar, Consumer<Color> setColour, Consumer<Color> setCentre) {
		setColour.accept(Color.BLUE);
		// The bar colour must reach both the panel background and the scroll pane's line border.
		assertEquals(Color.BLUE, ((JPanel) bar).getBackground());
		assertEquals(Color.BLUE, ((LineBorder) bar.getScrollPane().getBorder()).getLineColor());
		setCentre.accept(Color.GREEN);
		// The centre colour goes to the view inside the viewport.
		assertEquals(Color.GREEN, bar.getScrollPane().getViewport().getView().getBackground());
	}

	private static void checkHorizontal(JFrame frame, Scroll bar, Button toLeft, Button toRight, boolean top,
			Consumer<Color> setColour, Consumer<Color> setCentre) throws Exception {
		JPanel panel = (JPanel) bar;
		List<Component> items = fill(bar, 30);
		Gui.show(frame, panel, top ? BorderLayout.NORTH : BorderLayout.SOUTH);
		assertEquals(items, Arrays.asList(((Container) bar.getScrollPane().getViewport().getView()).getComponents()));
		// Items are laid out left to right.
		assertTrue(items.get(0).getX() < items.get(1).getX());

		JScrollBar scroll = bar.getScrollPane().getHorizontalScrollBar();
		// hold also asserts that the bar moves only on the event thread and stops moving once
		// released. The value must grow while the right button is held and shrink while the left
		// one is held.
		assertTrue(hold(toRight, scroll, 200) > 0, "scrolls right while held");
		assertTrue(hold(toLeft, scroll, 100) < 0, "scrolls left while held");

		// The strip is looked for on the bar's inner edge: the bottom row when the bar is on top,
		// and the top row when it is at the bottom.
		Component strip = panel.getComponentAt(1, top ? panel.getHeight() - 1 : 0);
		// The item sits inside the viewport's view, so its position is converted to the panel's
		// coordinates before it is compared with the strip.
		int itemsY = SwingUtilities.convertPoint(items.get(0), 0, 0, panel).y;
		assertEquals(top, itemsY < strip.getY());
		checkStrip(strip, items.get(0));
		checkColours(bar, setColour, setCentre);
	}

	@Test
	void horizontalMenuBarOnTopScrollsHidesAndTakesItsColours() throws Exception {
		JFrame frame = new JFrame();
		Button left = button(), right = button();
		// The bar is built with red as its colour, GREY for the centre and true, matching the
		// NORTH placement.
		HorizontalMenuBar bar = new HorizontalMenuBar(frame, left, right, Color.RED, GREY, true);
		checkHorizontal(frame, bar, left, right, true, bar::setCor, bar::setCorCentro);
	}

	@Test
	void horizontalMenuBar2AtTheBottomDoesTheSameUnderEnglishNames() throws Exception {
		JFrame frame = new JFrame();
		Button left = button(), right = button();
		HorizontalMenuBar2 bar = new HorizontalMenuBar2(frame, left, right, Color.RED, GREY, false);
		checkHorizontal(frame, bar, left, right, false, bar::setColor, bar::setCenterColor);
	}

	@Test
	void verticalMenuBarStacksItemsScrollsWhileHeldHidesAndTakesItsColours() throws Exception {
		JFrame frame = new JFrame();
		Button up = button(), down = button();
		VerticalMenuBar bar = new VerticalMenuBar(frame, up, down, Color.RED, GREY, true);
		List<Component> items = fill(bar, 20);
		Gui.show(frame, bar, BorderLayout.WEST);
		// Each item must share the first item's x and sit 40 below the previous one, the height of
		// Gui's buttons.
		for (int i = 1; i < items.size(); i++) {
			assertEquals(items.get(0).getX(), items.get(i).getX());
			assertEquals(items.get(i - 1).getY() + 40, items.get(i).getY());
		}

		JScrollBar scroll = bar.getScrollPane().getVerticalScrollBar();
		assertTrue(hold(down, scroll, 300) > 0, "scrolls down while held");
		assertTrue(hold(up, scroll, 100) < 0, "scrolls up while held");

		// With the bar on the west side, the strip is found at its right edge.
		checkStrip(bar.getComponentAt(bar.getWidth() - 1, 1), items.get(0));
		checkColours(bar, bar::setColor, bar::setCenterColor);
	}

	@Test
	void verticalMenuBarWithoutButtonsScrollsFromTheEmptyZones() throws Exception {
		JFrame frame = new JFrame();
		// With no scroll buttons, the component at the bar's right edge is expected to have zones
		// at its bottom and top that scroll like the buttons do.
		VerticalMenuBar bar = new VerticalMenuBar(frame, null, null, Color.RED, GREY, false);
		fill(bar, 20);
		Gui.show(frame, bar, BorderLayout.EAST);
		Container menu = (Container) bar.getComponentAt(bar.getWidth() - 1, 1);
		JScrollBar scroll = bar.getScrollPane().getVerticalScrollBar();
		// Holding the bottom zone must scroll down, and holding the top zone must scroll back up.
		assertTrue(hold(menu.getComponentAt(1, menu.getHeight() - 1), scroll, 300) > 0, "scrolls down while held");
		assertTrue(hold(menu.getComponentAt(1, 1), scroll, 100) < 0, "scrolls up while held");
	}
}
