/*
 * Swing label working as an image button with English-named size members, swapping a normal and an
 * embossed ManagedImage on press and release. Every icon comes from getImg, which rescales the
 * ManagedImage itself to sizeX/sizeY or takes those from the current icon when they are zero. The
 * listener added by setMouse forwards enter, exit, press, release and click events to a Mouse
 * callback, but only while the label is enabled.
 */
package br.com.brirevo.graphsupport.button;

import br.com.brirevo.graphsupport.image.ManagedImage;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class Button2 extends JLabel {

	/**
	 * Lets the anonymous listener set the icon on this label.
	 */
	private JLabel mainLabel = this;
	private int sizeX, sizeY;
	private Mouse mouse;
	private ImageIcon img = null;

	private ManagedImage image, imgInstance, imgInstanceEmboss, imgInstanceBlock;
  
	public Button2(ManagedImage image, ManagedImage embossImage) {
		this.imgInstance = image;
		this.imgInstanceEmboss = embossImage;
		try {
			img = getImg(imgInstance);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setIcon(img);
		
	}

	public Button2(ManagedImage image, ManagedImage embossImage, ManagedImage blockImage) {
		this.imgInstance = image;
		this.imgInstanceEmboss = embossImage;
		this.imgInstanceBlock = blockImage;
		try {
			this.img = getImg(image);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setIcon(img);
	}
 
	/**
	 * Overrides the component's setSize without calling super, so it rescales the icon and records
	 * sizeX/sizeY instead of changing the label's bounds; a zero argument keeps the previous
	 * value.
	 */
	@Override
	public void setSize(int x, int y) {
		if (x != 0)
			sizeX = x;
		if (y != 0)
			sizeY = y;
		try {
			img = getImg(imgInstance);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setIcon(img);
	}

	public int getSizeX() {
		return sizeX;
	}

	public int getSizeY() {
		return sizeY;
	}

	public void setMouse(final Mouse mouseClick) {
		this.mouse = mouseClick;
		// Every call adds one more listener; they read the mouse field, so all of them reach the
		// most recent callback.
		addMouseListener(new MouseListener() {
 
			@Override
			public void mouseReleased(MouseEvent e) {
				if(isEnabled()){
					try {
						mainLabel.setIcon(getImg(imgInstance));
						if(mouse!= null)
							mouse.mouseReleased();
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			}
 
			@Override
			public void mousePressed(MouseEvent e) {
				if(isEnabled()){
					try {
						mainLabel.setIcon(getImg(imgInstanceEmboss));
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					if(mouse!= null)
						mouse.mousePressed();
				}
			}
 
			@Override
			public void mouseExited(MouseEvent e) {
				if(isEnabled()){
				try {
					mainLabel.setIcon(getImg(imgInstance));
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				if(mouse!= null){
					mouse.mouseExited();
					mouse.whileEntered(false);
				}
				}
			}
 
			@Override
			public void mouseEntered(MouseEvent e) {
				if(isEnabled()){
					if(mouse!= null){
						mouse.mouseHint();
						mouse.whileEntered(true);
					}
				}
			}
 
			@Override
			public void mouseClicked(MouseEvent e) {
				if(isEnabled()){
					if(mouse!= null){
						if(e.getButton() == MouseEvent.BUTTON3){
							mouse.mouseRightButtonClick(e);
						}else if(e.getButton() == MouseEvent.BUTTON1){
							// The first click of a double click already reaches mouseClicked with
							// a count of 1.
							if(e.getClickCount()>=2){
								mouse.mouseDoubleClick();
							}else{
								mouse.mouseClicked();
							}
						}
					}
				}
			}
 
		});
	}


	private ImageIcon getImg(ManagedImage imagem) {
		if (imagem != null) {
			// Before the first icon exists there is nothing to measure, so the image keeps its own
			// size.
			if (img != null) {
			
				int tamX = this.img.getIconWidth();
				int tamY = this.img.getIconHeight();
				if (this.sizeX != 0)
					tamX = this.sizeX;
				else this.sizeX = tamX;
				if (this.sizeY != 0)
					tamY = this.sizeY;
				else this.sizeY = tamY;
				// Resizes the shared ManagedImage itself, so the pressed image is scaled to the
				// same size as the normal one.
				imagem.setSize(tamX, tamY);
			}
			return new ImageIcon(imagem.getImage());
		}
		return null;
	}
	
	public void cortarBotaoY(int altura){
 		ImageIcon img =	new ImageIcon(imgInstance.cropImgY(0, altura));
 		this.img = img;
 		setIcon(img);
	}

}
