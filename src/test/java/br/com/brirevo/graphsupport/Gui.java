package br.com.brirevo.graphsupport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import br.com.brirevo.graphsupport.button.Button;
import br.com.brirevo.graphsupport.button.Mouse;
import br.com.brirevo.graphsupport.image.ManagedImage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeListener;

/**
 * Test helper: images with a distinct colour in every pixel, a real frame to hold the controls,
 * and real mouse events dispatched to them on the event thread.
 */
public final class Gui {

	private Gui() {
	}

	/** Pixel (x, y) is red 6x, green 6y and blue 64, so every row and column can be told apart. */
	public static ManagedImage image(int width, int height) {
		BufferedImage buffer = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < width; x++)
			for (int y = 0; y < height; y++)
				buffer.setRGB(x, y, colour(x, y));
		return new ManagedImage(buffer);
	}

	public static int colour(int x, int y) {
		return (6 * x) << 16 | (6 * y) << 8 | 64;
	}

	public static Button button() {
		return new Button(image(40, 40), image(40, 40));
	}

	/** The RGB of a pixel as the icon paints it. */
	public static int pixel(Icon icon, int x, int y) {
		BufferedImage painted = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_RGB);
		icon.paintIcon(null, painted.getGraphics(), 0, 0);
		return painted.getRGB(x, y) & 0xFFFFFF;
	}

	public static int pixel(Image image, int x, int y) {
		return pixel(new ImageIcon(image), x, y);
	}

	/** Shows the frame, with the component at the given BorderLayout place, and lays it out. */
	public static JFrame show(JFrame frame, Component component, String place) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			frame.add(component, place == null ? BorderLayout.CENTER : place);
			frame.setSize(600, 400);
			frame.setVisible(true);
			frame.validate();
		});
		return frame;
	}

	public static void mouse(Component target, int id, int button, int clicks) throws Exception {
		SwingUtilities.invokeAndWait(() -> target.dispatchEvent(new MouseEvent(target, id,
				System.currentTimeMillis(), 0, 1, 1, clicks, false, button)));
	}

	public static void press(Component target) throws Exception {
		mouse(target, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, 1);
	}

	public static void release(Component target) throws Exception {
		mouse(target, MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON1, 1);
	}

	public static void click(Component target) throws Exception {
		mouse(target, MouseEvent.MOUSE_CLICKED, MouseEvent.BUTTON1, 1);
	}

	/**
	 * Holds the pointer down on target for a while and gives how far the bar moved meanwhile;
	 * asserts that the bar moves on the event thread alone, and no longer once the pointer is
	 * released.
	 */
	public static int hold(Component target, JScrollBar bar, long millis) throws Exception {
		boolean[] offEventThread = { false };
		ChangeListener listener = e -> offEventThread[0] |= !SwingUtilities.isEventDispatchThread();
		bar.getModel().addChangeListener(listener);
		int before = bar.getValue();
		press(target);
		Thread.sleep(millis);
		release(target);
		Thread.sleep(50);
		int after = bar.getValue();
		Thread.sleep(150);
		assertEquals(after, bar.getValue(), "the bar still moves after release");
		bar.getModel().removeChangeListener(listener);
		assertFalse(offEventThread[0], "the bar moved off the event thread");
		return after - before;
	}

	/** A Mouse that writes down every call it receives. */
	public static class Recorder implements Mouse {
		public final List<String> events = new ArrayList<>();

		public void mouseReleased() { events.add("released"); }
		public void mousePressed() { events.add("pressed"); }
		public void mouseExited() { events.add("exited"); }
		public void mouseEntered() { events.add("entered"); }
		public void mouseClicked() { events.add("clicked"); }
		public void mouseDoubleClick() { events.add("double"); }
		public void mouseRightButtonClick(MouseEvent e) { events.add("right"); }
		public void whileEntered(boolean set) { events.add("while " + set); }
		public void mouseHint() { events.add("hint"); }
	}
}
