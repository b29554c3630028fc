/*
 * Tests Button and Button2 with Gui's gradient images, where each pixel's colour encodes its
 * position, so one pixel read from the icon shows which source pixel was drawn after scaling or
 * cropping. checkEvents is shared by both buttons: it shows the button in a real frame, dispatches
 * mouse events on the event thread, and compares both the painted icon and the Recorder's log.
 * checkCrop is shared for cortarBotaoY. The pressed image is a plain blue fill from plain(). The
 * gradient's blue is 64 in every pixel, so reading 0x0000FF can only mean the pressed image is on
 * screen.
 */
package br.com.brirevo.graphsupport.button;

import static br.com.brirevo.graphsupport.Gui.colour;
import static br.com.brirevo.graphsupport.Gui.image;
import static br.com.brirevo.graphsupport.Gui.mouse;
import static br.com.brirevo.graphsupport.Gui.pixel;
import static br.com.brirevo.graphsupport.Gui.press;
import static br.com.brirevo.graphsupport.Gui.release;
import static java.awt.event.MouseEvent.BUTTON1;
import static java.awt.event.MouseEvent.BUTTON2;
import static java.awt.event.MouseEvent.BUTTON3;
import static java.awt.event.MouseEvent.MOUSE_CLICKED;
import static java.awt.event.MouseEvent.MOUSE_ENTERED;
import static java.awt.event.MouseEvent.MOUSE_EXITED;
import static org.junit.jupiter.api.Assertions.assertEquals;

import br.com.brirevo.graphsupport.Gui;
import br.com.brirevo.graphsupport.Gui.Recorder;
import br.com.brirevo.graphsupport.image.ManagedImage;

import java.awt.image.BufferedImage;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class ButtonTest {

	/** A 40x40 image in one colour, for the emboss state. */
	private static ManagedImage plain(int rgb) {
		// TYPE_INT_RGB has no alpha, so a painted pixel compares directly with the 24-bit value.
		BufferedImage buffer = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 40; x++)
			for (int y = 0; y < 40; y++)
				buffer.setRGB(x, y, rgb);
		return new ManagedImage(buffer);
	}

	/**
	 * Drives a button as a pointer would and checks what it shows and what its Mouse receives;
	 * then checks that, disabled, it reports nothing.
	 */
	private static void checkEvents(JLabel button, Consumer<Mouse> setMouse) throws Exception {
		Recorder recorder = new Recorder();
		setMouse.accept(recorder);
		Gui.show(new JFrame(), button, null);
		// Before any event the normal image shows: pixel (3, 5) is colour(3, 5), which is red 18,
		// green 30 and blue 64.
		assertEquals(colour(3, 5), pixel(button.getIcon(), 3, 5));

		// The expected log shows that entering yields "hint" and "while true", with no "entered"
		// entry.
		mouse(button, MOUSE_ENTERED, 0, 0);
		press(button);
		assertEquals(0x0000FF, pixel(button.getIcon(), 3, 5), "emboss while pressed");
		release(button);
		assertEquals(colour(3, 5), pixel(button.getIcon(), 3, 5));
		// In order, these are a single click, a click count of 2, a right click and a middle
		// click; the log expects "clicked", "double" and "right", and nothing for the middle
		// button.
		mouse(button, MOUSE_CLICKED, BUTTON1, 1);
		mouse(button, MOUSE_CLICKED, BUTTON1, 2);
		mouse(button, MOUSE_CLICKED, BUTTON3, 1);
		mouse(button, MOUSE_CLICKED, BUTTON2, 1);
		// A press followed by an exit with no release must log "pressed", "exited", "while false"
		// and restore the normal image.
		press(button);
		mouse(button, MOUSE_EXITED, 0, 0);
		assertEquals(colour(3, 5), pixel(button.getIcon(), 3, 5), "exit puts the image back");
		assertEquals(List.of("hint", "while true", "pressed", "released", "clicked", "double", "right",
				"pressed", "exited", "while false"), recorder.events);

		// The log is cleared so that only events after disabling count.
		recorder.events.clear();
		button.setEnabled(false);
		mouse(button, MOUSE_ENTERED, 0, 0);
		press(button);
		release(button);
		mouse(button, MOUSE_CLICKED, BUTTON1, 1);
		mouse(button, MOUSE_EXITED, 0, 0);
		// While disabled, no call reaches the Mouse and a press leaves the normal image in place.
		assertEquals(List.of(), recorder.events);
		assertEquals(colour(3, 5), pixel(button.getIcon(), 3, 5));
	}

	/** After the crop the icon is the image's full width and its top rows only. */
	private static void checkCrop(JLabel button, Runnable crop) {
		crop.run();
		assertEquals(40, button.getIcon().getIconWidth());
		assertEquals(10, button.getIcon().getIconHeight());
		// Pixel (7, 9) equal to colour(7, 9) shows that the top ten rows are kept unscaled.
		assertEquals(colour(7, 9), pixel(button.getIcon(), 7, 9));
	}

	@Test
	void buttonShowsItsImagesAndReportsToItsMouse() throws Exception {
		Button button = new Button(image(40, 40), plain(0x0000FF));
		checkEvents(button, button::setMouse);
	}

	@Test
	void setTamanhoRescalesTheIconAndAZeroKeepsThatAxis() {
		Button button = new Button(image(40, 40), image(40, 40));
		// A width of 20 halves the x scale, so icon x = 1 shows source x = 2, while the 0 keeps
		// the height at 40.
		button.setTamanho(20, 0);
		assertEquals(20, button.getIcon().getIconWidth());
		assertEquals(40, button.getIcon().getIconHeight());
		assertEquals(colour(2, 0), pixel(button.getIcon(), 1, 0));
		// The 0 keeps the width at 20 from the previous call, not the original 40.
		button.setTamanho(0, 10);
		assertEquals(20, button.getIcon().getIconWidth());
		assertEquals(10, button.getIcon().getIconHeight());
	}

	@Test
	void cortarBotaoYShowsTheTopRows() {
		Button button = new Button(image(40, 40), image(40, 40));
		checkCrop(button, () -> button.cortarBotaoY(10));
	}

	@Test
	void button2ReportsLikeButtonAndSetSizeRescalesTheIcon() throws Exception {
		Button2 button = new Button2(image(40, 40), plain(0x0000FF));
		checkEvents(button, button::setMouse);
		// setSize on Button2 is expected to behave as setTamanho does on Button.
		button.setSize(20, 0);
		assertEquals(20, button.getIcon().getIconWidth());
		assertEquals(40, button.getIcon().getIconHeight());
	}

	@Test
	void button2CortarBotaoYShowsTheTopRows() {
		Button2 button = new Button2(image(40, 40), image(40, 40));
		checkCrop(button, () -> button.cortarBotaoY(10));
	}
}
