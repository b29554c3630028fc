package br.com.brirevo.graphsupport.image;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

/**
 * <b>ImageFile</b> realiza a leitura e o carregamento de imagens.
 * @see Image
 */
public class ImageFile {

	private String path;
	private File file;
	private BufferedImage buffer;
	private final String imageNotFound = "The file image not found in specified path";
	/**
	 * This is shared by all instances and set only while it is still null, so the first
	 * constructor to run decides it.
	 */
	private static Class baseClass;

	/**
	 * Construtor ImageFile
	 * 
	 * @param path Caminho da imagem.
	 * @param intoProject Define se a imagem está no classPath do projeto (true) ou não (false).
	 * 
	 * @throws IOException Especifica Erros na leitura do arquivo.
	 */
	public ImageFile(String path, boolean intoProject) throws IOException {
		if (baseClass == null)
			baseClass = ImageFile.class;
		this.path = path;
		// A null path leaves buffer null, so getImage and cloneBuffer then throw
		// NullPointerException.
		if (path != null) {
			if (!intoProject) { // Está no HD
				file = new File(path);
				if (file != null && file.exists()) {
					buffer = ImageIO.read(file);
				} else
					throw new IOException(imageNotFound);
			} else { // Está dentro do projeto.
				// Class.getResource resolves a path without a leading slash relative to the
				// class's package.
				URL url = baseClass.getResource(path);
				if (url == null)
					throw new IOException(imageNotFound);
				buffer = ImageIO.read(url);
			}
		}
	}

	public ImageFile(String path, boolean intoProject, Class baseClass) throws IOException {
		if (ImageFile.baseClass == null)
			ImageFile.baseClass = baseClass;
		this.path = path;
		if (path != null) {
			if (!intoProject) { // Está no HD
				file = new File(path);
				if (file != null && file.exists()) {
					buffer = ImageIO.read(file);
				} else
					throw new IOException(imageNotFound);
			} else { // Está dentro do projeto.
				// The baseClass argument is used here, not the static field, so it must be
				// non-null when intoProject is true.
				URL url = baseClass.getResource(path);
				if (url == null)
					throw new IOException(imageNotFound);
				buffer = ImageIO.read(url);
			}
		}
	}

	/**
	 * This always reads from disk. A missing file throws IOException.
	 */
	public static ManagedImage instanceManagedImage(String path) throws IOException{
		ImageFile imageFile = new ImageFile(path, false, null);
		return new ManagedImage(imageFile.buffer);
	}

	/**
	 * Retorna uma instancia de Image.
	 * 
	 * @return Image
	 */
	public Image getImage() throws NullPointerException {
		if (buffer == null)
			throw new NullPointerException("The buffer could be not null");
		// Width and height are unchanged, so the Image has the buffer's own size.
		return buffer.getScaledInstance(buffer.getWidth(), buffer.getHeight(), 5);
	}

	/**
	 * Retorna a instância BufferedImage associada ao arquivo.
	 * 
	 * @return <b>BufferedImage</b> Buffer da imagem
	 */
	public BufferedImage getBuffer() {
		return buffer;
	}

	/**
	 * Define um novo BufferedImage como buffer interno do arquivo.
	 * 
	 * @param buffer
	 *            BufferedImage.
	 */
	public void setBuffer(BufferedImage buffer) {
		this.buffer = buffer;
	}

	/**
	 * Clona o buffer do arquivo de imagem.
	 * 
	 * @return <b>BufferedImage</b> Clone do buffer
	 */
	public BufferedImage cloneBuffer() {
		if (buffer == null)
			throw new NullPointerException("The buffer could be not null");
		BufferedImage newBuffer = new BufferedImage(buffer.getWidth(), buffer.getHeight(), buffer.getType());
		// The copy is made pixel by pixel with the same size and type. Later changes to either
		// buffer do not affect the other.
		for (int i = 0; i < buffer.getWidth(); i++)
			for (int j = 0; j < buffer.getHeight(); j++)
				newBuffer.setRGB(i, j, buffer.getRGB(i, j));
		return newBuffer;
	}

	public void generateFile(String path, String format) throws IOException {
		File arquivo = new File(path);
		// If the file already exists, FileOutputStream overwrites it.
		arquivo.createNewFile();
		try (FileOutputStream out = new FileOutputStream(arquivo)) {
			ImageIO.write(buffer, format, out);
		}
	}

	/**
	 * Retorna o caminho do arquivo de imagem.
	 * 
	 * @return <b>String</b> Caminho da imagem.
	 */
	public String getPath() {
		// Only disk reads set file, so classpath images give null.
		if (file != null)
			return file.getAbsoluteFile().toString();
		return null;
	}
	

}
