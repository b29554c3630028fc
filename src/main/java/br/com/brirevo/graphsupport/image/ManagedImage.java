package br.com.brirevo.graphsupport.image;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * ManagedImage gerencia um arquivo <b>ImageFile</b> recebendo-o como buffer, e gera o objeto <b>Image</b>
 * para ser usado na GUI.
 * @see ImageFile
 */
public class ManagedImage {

	private Image image;
	/**
	 * originalBuffer keeps the first buffer. setSize(int, int) always scales from it, so repeated
	 * resizes do not compound loss. buffer holds the current pixels.
	 */
	private BufferedImage originalBuffer, buffer;
	private ImageFile imageFile;
	private Dimension dimension;

	/**
	 * Construtor da classe ManagedImage.
	 * 
	 * @param dimension
	 *            Tamanho da imagem
	 * @throws IllegalArgumentException
	 *            Se dimension for nula.
	 */
	public ManagedImage(Dimension dimension) {
		if(dimension == null)
			throw new IllegalArgumentException("Dimension could be not null");
		initConstraints();
		this.buffer = new BufferedImage((int) dimension.getWidth(), (int) dimension.getHeight(), BufferedImage.TYPE_3BYTE_BGR);
		originalBuffer = buffer;
		this.image = this.buffer.getScaledInstance(buffer.getWidth(), buffer.getHeight(), BufferedImage.TYPE_3BYTE_BGR);
		this.dimension = new Dimension(dimension);
	}

	/**
	 * Cria uma nova instancia a partir de um ImageFile.
	 * 
	 * @param imageFile
	 *            Sera usado no conteudo da classe.
	 */
	public ManagedImage(ImageFile imageFile) {
		this.imageFile = imageFile;
		initConstraints();
		// The ImageFile's buffer is shared, not copied. A later ImageFile.setBuffer does not reach
		// this object.
		buffer = this.imageFile.getBuffer();
		originalBuffer = buffer;
		image = this.imageFile.getImage();
		dimension = new Dimension();
		dimension.setSize(buffer.getWidth(), buffer.getHeight());
	}

	public ManagedImage(BufferedImage bi) {
		initConstraints();
		this.buffer = bi;
		originalBuffer = buffer;
		image = this.buffer.getScaledInstance(buffer.getWidth(), buffer.getHeight(), bi.getType());
		dimension = new Dimension();
		dimension.setSize(buffer.getWidth(), buffer.getHeight());
	}

	private void initConstraints() {
		
	}

	/**
	 * @return bufferedImage associado
	 */
	public BufferedImage getBuffer() {
		return buffer;
	}

	/**
	 * Setta uma instancia de ImageFile ao Objeto.
	 * 
	 * @param arquivo
	 *            <b>ImageFile</b> Instancia de um ImageFile
	 */
	public void setImageFile(ImageFile arquivo) {
		this.imageFile = arquivo;
	}

	/**
	 * @return <b>ImageFile</b> retorna o ImageFile associado.
	 */
	public ImageFile getImageFile() {
		return imageFile;
	}

	/**
	 * Modifica o tamanho da imagem a partir do buffer original.
	 * 
	 * @param sizeX
	 *            Largura da imagem.
	 * @param sizeY
	 *            Altura da imagem.
	 */
	public void setSize(int sizeX, int sizeY) {
		// Scaling is nearest-neighbour. With an original width of 100 and sizeX of 40, the ratio
		// is 2.5, so column 3 reads source column 7. A zero or negative size makes BufferedImage
		// throw IllegalArgumentException.
		BufferedImage newBuffer = new BufferedImage(sizeX, sizeY, this.originalBuffer.getType());
		double realX = (double) this.originalBuffer.getWidth() / sizeX;
		double realY = (double) this.originalBuffer.getHeight() / sizeY;
		for (int i = 0; i < sizeX; i++)
			for (int j = 0; j < sizeY; j++) {
				newBuffer.setRGB(i, j, this.originalBuffer.getRGB((int) (realX * i), (int) (realY * j)));
			}
		this.buffer = newBuffer;
		this.image = this.buffer.getScaledInstance(buffer.getWidth(), buffer.getHeight(), 0);
		dimension.setSize(buffer.getWidth(), buffer.getHeight());
	}

	/**
	 * Modifica o tamanho da imagem.
	 * 
	 * @param sizeX
	 *            Largura da imagem.
	 * @param sizeY
	 *            Altura da imagem.
	 * @param pegarOriginal
	 *            Usa o buffer original (true) ou o buffer atual (false).
	 */
	public void setSize(int sizeX, int sizeY, boolean pegarOriginal) {
		// False scales the current buffer, so losses add up across calls. originalBuffer stays
		// untouched.
		if (!pegarOriginal) {
			BufferedImage newBuffer = new BufferedImage(sizeX, sizeY, this.buffer.getType());
			double realX = (double) this.buffer.getWidth() / sizeX;
			double realY = (double) this.buffer.getHeight() / sizeY;
			for (int i = 0; i < sizeX; i++)
				for (int j = 0; j < sizeY; j++) {
					newBuffer.setRGB(i, j, this.buffer.getRGB((int) (realX * i), (int) (realY * j)));
				}
			this.buffer = newBuffer;
			this.image = this.buffer.getScaledInstance(buffer.getWidth(), buffer.getHeight(), 0);
			dimension.setSize(buffer.getWidth(), buffer.getHeight());
		}else
			setSize(sizeX, sizeY);
	}

	/**
	 * Método que pega uma faixa vertical da imagem.
	 * 
	 * @param start
	 *            Coordenada y inicial para cortar a imagem.
	 * @param end
	 *            Coordenada y final para cortar a imagem.
	 * @return A imagem cortada, ou null se end nao for maior que start.
	 */
	public Image cropImgY(int start, int end) {
		// Only rows from start up to end minus one are copied. For example, 0 and 10 copy rows 0
		// to 9. Rows past the buffer's height stay zero-filled.
		int size = end - start;
		if (size > 0) {
			BufferedImage nova = new BufferedImage(buffer.getWidth(), size, buffer.getType());
			int contX = 0;
			for (int i = 0; i < buffer.getWidth(); i++) {
				int contY = 0;
				for (int j = 0; j < buffer.getHeight(); j++) {
					if (j < end && j >= start) {
						nova.setRGB(contX, contY, buffer.getRGB(i, j));
						contY++;
					}
				}
				contX++;
			}
			return nova.getScaledInstance(nova.getWidth(), nova.getHeight(), 0);
		} else
			return null;
	}

	public void paintBlack() {
		BufferedImage nova = new BufferedImage(buffer.getWidth(), buffer.getHeight(), buffer.getType());
		for (int i = 0; i < buffer.getWidth(); i++)
			for (int j = 0; j < buffer.getHeight(); j++) {
				nova.setRGB(i, j, 0xFF000000);
			}
		buffer = nova;
	}

	/**
	 * This returns the live object, which setSize changes in place.
	 */
	public Dimension getDimension() {
		return dimension;
	}
	
	public Image getImage(){
		return image;
	}

	/**
	 * Without update, the image stays as built by the last constructor or setSize.
	 */
	public Image getImage(boolean update){
		if(update)
			image = buffer.getScaledInstance(buffer.getWidth(), buffer.getHeight(), buffer.getType());
		return image;
	}

}
