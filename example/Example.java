/*
 * Builds one Swing window on the event thread with a horizontal menu bar on top, a vertical one at
 * the left, a simple table and a three-column grid in the centre, and two hinted text boxes at the
 * bottom. Every button comes from button(), which draws its two images with image(). Named
 * buttons, the table and the grid get a Printer, which writes each Mouse call to standard output
 * under its name. Scroll buttons are built with a null name, so they get no Printer.
 */
import br.com.brirevo.graphsupport.button.Button;
import br.com.brirevo.graphsupport.button.Mouse;
import br.com.brirevo.graphsupport.image.ManagedImage;
import br.com.brirevo.graphsupport.menubar.HorizontalMenuBar;
import br.com.brirevo.graphsupport.menubar.VerticalMenuBar;
import br.com.brirevo.graphsupport.table.grid.TableGrid;
import br.com.brirevo.graphsupport.table.simple.Table;
import br.com.brirevo.graphsupport.textBox.TextBox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Shows graphsupport's controls in one window, as a calling program uses them. Every Mouse
 * prints what it receives. Run after the build: java -cp target/classes example/Example.java
 */
public class Example {

	public static void main(String[] args) {
		// Creates and shows the components on the event dispatch thread, where Swing expects that
		// work to happen.
		SwingUtilities.invokeLater(Example::show);
	}

	private static void show() {
		JFrame frame = new JFrame("graphsupport example");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		// The two unnamed grey buttons are the bar's scroll buttons; the last two colours and the
		// flag go to the bar as MenuBarTest passes them.
		HorizontalMenuBar menu = new HorizontalMenuBar(frame, button(Color.GRAY, null),
				button(Color.GRAY, null), Color.DARK_GRAY, Color.LIGHT_GRAY, true);
		VerticalMenuBar side = new VerticalMenuBar(frame, button(Color.GRAY, null),
				button(Color.GRAY, null), Color.DARK_GRAY, Color.LIGHT_GRAY, true);
		for (int i = 1; i <= 20; i++) {
			// i % 6 cycles through 0 to 5, so one channel steps through 0, 40, ..., 200 and stays
			// within 0..255; for example i = 7 gives 1, so the colour is (40, 90, 160).
			menu.addButton(button(new Color(40 * (i % 6), 90, 160), "menu item " + i));
			side.addButton(button(new Color(160, 40 * (i % 6), 90), "side item " + i));
		}

		Table table = new Table(frame, new Dimension(300, 160), button(Color.GRAY, null), button(Color.GRAY, null));
		table.setSelectedColor(Color.ORANGE);
		table.setMouse(new Printer("table"));
		table.setHeader(List.<Component>of(new JLabel("Name"), new JLabel("Size")));
		for (int i = 1; i <= 6; i++)
			table.addRow(List.<Component>of(new JLabel("file" + i + ".png"), new JLabel(i * 10 + " kB")));

		// With 3 items per row, the 10 cells fill rows of 3, 3, 3 and 1, which makes 4 rows.
		TableGrid grid = new TableGrid(frame, new Dimension(240, 160), 3, button(Color.GRAY, null), button(Color.GRAY, null));
		grid.setSelectedColor(Color.ORANGE);
		grid.setMouse(new Printer("grid"));
		for (int i = 1; i <= 10; i++)
			grid.addComponent(new JLabel("cell " + i));

		TextBox name = new TextBox(20);
		name.setHintText("Name", Color.GRAY);
		TextBox mail = new TextBox(20);
		mail.setHintText("E-mail", Color.GRAY);

		JPanel center = new JPanel();
		center.add(table);
		center.add(grid);
		JPanel form = new JPanel();
		form.add(name);
		form.add(mail);
		// The content pane's BorderLayout holds one component per region, so the table and grid
		// share one panel and the two text boxes share another.
		frame.add(menu, BorderLayout.NORTH);
		frame.add(side, BorderLayout.WEST);
		frame.add(center, BorderLayout.CENTER);
		frame.add(form, BorderLayout.SOUTH);
		// The size is set before setVisible, so the window first appears at 800x500.
		frame.setSize(800, 500);
		frame.setVisible(true);
	}

	/** A button in one colour, embossed in a darker one; with a name, it prints its events. */
	private static Button button(Color color, String name) {
		// The second image is the one the button shows while pressed, as ButtonTest checks with a
		// plain blue one.
		Button button = new Button(image(color), image(color.darker()));
		if (name != null)
			button.setMouse(new Printer(name));
		return button;
	}

	/**
	 * Each call makes a new 40x40 buffer, so the two images of a button do not share pixels. The
	 * Graphics is disposed once the fill is drawn.
	 */
	private static ManagedImage image(Color color) {
		BufferedImage buffer = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
		Graphics g = buffer.getGraphics();
		g.setColor(color);
		g.fillRect(0, 0, 40, 40);
		g.dispose();
		return new ManagedImage(buffer);
	}

	/**
	 * Each Mouse method prints one line of the form "name: event"; for example, a click on "menu
	 * item 3" prints "menu item 3: clicked". The MouseEvent given to the right click is not used.
	 */
	private static class Printer implements Mouse {
		private final String name;

		Printer(String name) {
			this.name = name;
		}

		private void print(String event) {
			System.out.println(name + ": " + event);
		}

		public void mouseReleased() { print("released"); }
		public void mousePressed() { print("pressed"); }
		public void mouseExited() { print("exited"); }
		public void mouseEntered() { print("entered"); }
		public void mouseClicked() { print("clicked"); }
		public void mouseDoubleClick() { print("double click"); }
		public void mouseRightButtonClick(MouseEvent e) { print("right click"); }
		public void whileEntered(boolean set) { print("while entered " + set); }
		public void mouseHint() { print("hint"); }
	}
}
