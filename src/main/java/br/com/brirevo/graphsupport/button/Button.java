/*
 * Swing label that acts as an image button, showing one ManagedImage normally and an embossed one
 * while pressed. getImg is the single path to every icon: it resizes the given ManagedImage in
 * place to tamX/tamY, or adopts the current icon's size when those are still zero. setMouse
 * attaches a listener that swaps the icons and forwards events to a Mouse callback, and ignores
 * all events while the label is disabled.
 */
package br.com.brirevo.graphsupport.button;

import br.com.brirevo.graphsupport.image.ManagedImage;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class Button extends JLabel {

	/**
	 * Kept so the anonymous listener can reach the label, since this inside it means the listener.
	 */
	private JLabel principal = this;
	private int tamX, tamY;
	private Mouse mouse;
	private ImageIcon img = null;

	private ManagedImage imagem, imgInstance, imgInstanceEmboss, imgInstanceBlock;
  
	public Button(ManagedImage imagem, ManagedImage imagemEmboss) {
		this.imgInstance = imagem;
		this.imgInstanceEmboss = imagemEmboss;
		try {
			img = getImg(imgInstance);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setIcon(img);
		
	}

	public Button(ManagedImage imagem, ManagedImage imagemEmboss, ManagedImage imagemBlock) {
		this.imgInstance = imagem;
		this.imgInstanceEmboss = imagemEmboss;
		this.imgInstanceBlock = imagemBlock;
		try {
			this.img = getImg(imagem);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setIcon(img);
	}
 
	/**
	 * A zero argument keeps the previous value; e.g. with a 100x40 icon, setTamanho(0, 20) leaves
	 * tamX at 0, then getImg stores 100 and resizes to 100x20.
	 */
	public void setTamanho(int x, int y) {
		if (x != 0)
			tamX = x;
		if (y != 0)
			tamY = y;
		try {
			img = getImg(imgInstance);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setIcon(img);
	}

	public int getTamX() {
		return tamX;
	}

	public int getTamY() {
		return tamY;
	}

	public void setMouse(final Mouse mouseClick) {
		this.mouse = mouseClick;
		// Each call adds another listener, and all of them read the mouse field, so they all
		// notify the latest callback.
		addMouseListener(new MouseListener() {
 
			@Override
			public void mouseReleased(MouseEvent e) {
				if(isEnabled()){
					try {
						principal.setIcon(getImg(imgInstance));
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
						principal.setIcon(getImg(imgInstanceEmboss));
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
					principal.setIcon(getImg(imgInstance));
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
			if (img != null) {
			
				int tamX = this.img.getIconWidth();
				int tamY = this.img.getIconHeight();
				if (this.tamX != 0)
					tamX = this.tamX;
				else this.tamX = tamX;
				if (this.tamY != 0)
					tamY = this.tamY;
				else this.tamY = tamY;
				imagem.setSize(tamX, tamY);
			}
			return new ImageIcon(imagem.getImage());
		}
		return null;
	}
	
	public void cortarBotaoY(int altura){
 		// cropImgY keeps rows 0 to altura-1; the cropped icon becomes img, whose size getImg
 		// adopts only while tamX or tamY is still zero.
 		ImageIcon img =	new ImageIcon(imgInstance.cropImgY(0, altura));
 		this.img = img;
 		setIcon(img);
	}

}
