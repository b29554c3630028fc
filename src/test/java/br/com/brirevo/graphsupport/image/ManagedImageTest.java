/*
 * Tests ManagedImage construction, scaling, cropping and blackening. Each check reads single
 * pixels of Gui's gradient to show which source pixel ends up where after each operation.
 */
package br.com.brirevo.graphsupport.image;

import static br.com.brirevo.graphsupport.Gui.colour;
import static br.com.brirevo.graphsupport.Gui.image;
import static br.com.brirevo.graphsupport.Gui.pixel;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ManagedImageTest {

	@Test
	void buildsFromADimensionAnImageFileOrABuffer(@TempDir Path folder) throws IOException {
		// A null Dimension is expected to be rejected with IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> new ManagedImage((Dimension) null));
		ManagedImage blank = new ManagedImage(new Dimension(30, 20));
		assertEquals(new Dimension(30, 20), blank.getDimension());
		assertEquals(30, blank.getImage().getWidth(null));

		File file = folder.resolve("source.png").toFile();
		ImageIO.write(image(30, 20).getBuffer(), "png", file);
		ImageFile imageFile = new ImageFile(file.getPath(), false);
		ManagedImage fromFile = new ManagedImage(imageFile);
		// assertSame requires the ManagedImage to share the ImageFile's buffer object rather than
		// a copy of it.
		assertSame(imageFile.getBuffer(), fromFile.getBuffer());
		assertEquals(new Dimension(30, 20), fromFile.getDimension());

		ManagedImage fromBuffer = image(30, 20);
		assertEquals(colour(5, 6), pixel(fromBuffer.getImage(), 5, 6));
		assertEquals(colour(5, 6), pixel(fromBuffer.getImage(true), 5, 6));
	}

	@Test
	void setSizeScalesFromTheOriginalOrFromTheCurrentBuffer() {
		ManagedImage image = image(40, 40);
		// At 20x20 each icon pixel covers two source pixels, so (1, 1) shows colour(2, 2).
		image.setSize(20, 20);
		assertEquals(new Dimension(20, 20), image.getDimension());
		assertEquals(colour(2, 2), pixel(image.getImage(), 1, 1));
		// Scaling back to 40x40 from the original returns the exact colour(1, 1), not a blur of
		// the 20x20 copy.
		image.setSize(40, 40);
		assertEquals(colour(1, 1), pixel(image.getImage(), 1, 1), "scaled again from the original");

		image.setSize(20, 20);
		// With false, the scale starts from the current 20x20 buffer, so pixel (1, 1) repeats
		// 20x20 pixel (0, 0), which holds colour(0, 0).
		image.setSize(40, 40, false);
		assertEquals(colour(0, 0), pixel(image.getImage(), 1, 1), "scaled up from the 20x20 buffer");
		// With true, the scale starts from the original again, so pixel (1, 1) shows colour(2, 2).
		image.setSize(20, 20, true);
		assertEquals(colour(2, 2), pixel(image.getImage(), 1, 1));
	}

	@Test
	void cropImgYKeepsRowsStartToEndLessOne() {
		ManagedImage image = image(40, 40);
		// cropImgY(5, 15) keeps rows 5 through 14, so it is 10 rows high: crop row 0 is source row
		// 5 and crop row 9 is source row 14.
		Image crop = image.cropImgY(5, 15);
		assertEquals(40, crop.getWidth(null));
		assertEquals(10, crop.getHeight(null));
		assertEquals(colour(3, 5), pixel(crop, 3, 0));
		assertEquals(colour(39, 14), pixel(crop, 39, 9));
		// A start equal to the end gives null, not an empty image.
		assertNull(image.cropImgY(5, 5));
	}

	@Test
	void paintBlackLeavesABlackBufferAtItsOwnSize() {
		ManagedImage image = image(30, 20);
		// paintBlack must leave a 30x20 TYPE_INT_RGB buffer with every pixel 0, and getImage(true)
		// must show it.
		image.paintBlack();
		BufferedImage buffer = image.getBuffer();
		assertEquals(30, buffer.getWidth());
		assertEquals(20, buffer.getHeight());
		assertEquals(BufferedImage.TYPE_INT_RGB, buffer.getType());
		for (int x = 0; x < 30; x++)
			for (int y = 0; y < 20; y++)
				assertEquals(0, buffer.getRGB(x, y) & 0xFFFFFF);
		assertEquals(0, pixel(image.getImage(true), 29, 19));
	}
}
