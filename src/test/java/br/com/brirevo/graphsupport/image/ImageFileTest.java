/*
 * Tests ImageFile reading from disk and from the classpath, copying its buffer and writing it out.
 * Each test writes PNGs of Gui's gradient into a JUnit temporary folder. PNG is lossless, so
 * colours read back equal colour(x, y).
 */
package br.com.brirevo.graphsupport.image;

import static br.com.brirevo.graphsupport.Gui.colour;
import static br.com.brirevo.graphsupport.Gui.image;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ImageFileTest {

	/**
	 * JUnit injects a new temporary folder for each test.
	 */
	@TempDir
	Path folder;

	private String write(String name) throws IOException {
		File file = folder.resolve(name).toFile();
		// Writes a 30x20 gradient under the given name and returns its path.
		ImageIO.write(image(30, 20).getBuffer(), "png", file);
		return file.getPath();
	}

	@Test
	void readsFromDiskAndFromTheClasspath() throws IOException {
		String path = write("disk.png");
		ImageFile disk = new ImageFile(path, false);
		// The path an ImageFile reports is expected to equal the absolute form of the path it was
		// given.
		assertEquals(new File(path).getAbsolutePath(), disk.getPath());
		assertEquals(30, disk.getImage().getWidth(null));
		assertEquals(20, disk.getImage().getHeight(null));
		assertEquals(colour(4, 7), disk.getBuffer().getRGB(4, 7) & 0xFFFFFF);

		// When true is passed with a class, the name is looked up next to that class in the
		// classpath, and the resulting ImageFile has a null path.
		ImageFile beside = new ImageFile("seta_cima_p.png", true, ImageFile.class);
		assertEquals(16, beside.getImage().getWidth(null));
		assertNull(beside.getPath());
		// A name starting with "/" is looked up from the classpath root, with no class given.
		ImageFile absolute = new ImageFile("/br/com/brirevo/graphsupport/image/seta_direita.png", true);
		assertEquals(16, absolute.getBuffer().getHeight());

		// A missing file must throw IOException.
		assertThrows(IOException.class, () -> new ImageFile(folder.resolve("none.png").toString(), false));
	}

	@Test
	void cloneBufferIsAnIndependentCopy() throws IOException {
		ImageFile file = new ImageFile(write("source.png"), false);
		BufferedImage copy = file.cloneBuffer();
		assertEquals(colour(29, 19), copy.getRGB(29, 19) & 0xFFFFFF);
		// Changing the copy's pixel (0, 0) must leave the source buffer at colour(0, 0).
		copy.setRGB(0, 0, 0xFFFFFF);
		assertEquals(colour(0, 0), file.getBuffer().getRGB(0, 0) & 0xFFFFFF);
	}

	@Test
	void generateFileWritesTheImageAndInstanceManagedImageReadsIt() throws IOException {
		ImageFile file = new ImageFile(write("source.png"), false);
		String copy = folder.resolve("copy.png").toString();
		file.generateFile(copy, "png");
		assertEquals(colour(12, 3), ImageIO.read(new File(copy)).getRGB(12, 3) & 0xFFFFFF);

		// The static factory reads the written file back into a ManagedImage of the same 30x20
		// size and pixels.
		ManagedImage managed = ImageFile.instanceManagedImage(copy);
		assertEquals(new Dimension(30, 20), managed.getDimension());
		assertEquals(colour(12, 3), managed.getBuffer().getRGB(12, 3) & 0xFFFFFF);
	}
}
