/*
 * Builds a collapsible horizontal bar of components for a Swing frame. Added components sit left
 * to right in a scroll pane whose scroll bars are never shown, optionally flanked by two
 * caller-supplied scroll buttons, with a strip of arrow toggles that hides or shows that area.
 * Holding a scroll button sets a volatile flag and starts a ScrollMove thread given this bar,
 * which exposes the flags through getToTop and getToBottom and the pane through getScrollPane.
 * When both scroll buttons are given, frame resizes reset the pane's vertical scroll bar maximum.
 * Strip shades for press and release come from getLightColor and getDarkColor.
 */
package br.com.brirevo.graphsupport.menubar;

import br.com.brirevo.graphsupport.button.Button;
import br.com.brirevo.graphsupport.button.Mouse;
import br.com.brirevo.graphsupport.image.ImageFile;
import br.com.brirevo.graphsupport.image.ManagedImage;
import br.com.brirevo.graphsupport.scroll.Scroll;
import br.com.brirevo.graphsupport.scroll.ScrollMove;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

/**
 * <p> Uma MenuBar horizontal.</p>
 * */
public class HorizontalMenuBar2 extends JPanel implements Scroll {

	/**
	 * The anonymous Mouse handlers must hand this bar to ScrollMove, but inside them this means
	 * the handler, so the bar keeps its own reference.
	 */
	private HorizontalMenuBar2 thisMenu;
    
	private JScrollPane scrollPane;
	/**
	 * Mirrors the children of panelCenter in the order addButton received them.
	 */
	private List<Component> components;
	
	/**
	 * Each bar has its own flags, read by its ScrollMove threads. A flag is true only while its
	 * scroll button is held down.
	 */
	private volatile boolean pressToBottom;
	private volatile boolean pressToTop;
	
	/**
	 * Holds the scroll pane in its centre and, when given, the scroll buttons at west and east;
	 * its visibility is what a strip click toggles.
	 */
	private JPanel panelBack;
	private JPanel panelCenter;
	/**
	 * The strip with the hide and show arrows; a click on it collapses or restores panelBack.
	 */
	private JPanel panelBottom;
	private Button buttonTop;
	private Button buttonBottom;
	private Button buttonHide;
	private Button buttonShow;
	// The frame.
	private JFrame frame;

	// 5 Buttons, 40 pixels,
	// plus a margin for an event (componentListener) to be given.
	private int deltaMenuBar;
	
	// To the dark and light color.
	private static final int colorDifference = 10;
	private LineBorder borderLine;
	
	private int buttonHeight;

	/**
	 * isTop puts panelBack on the north edge and the strip south, with the up arrow hiding and the
	 * down arrow showing; false mirrors both. If either scroll button is null, neither is used and
	 * frame stays null, so no scroll handlers or resize listener are installed.
	 */
	public HorizontalMenuBar2(JFrame thisFrame, Button buttonTop, Button buttonBottom, Color borderColor, Color buttonColor,
			boolean isTop) {
		super();

		this.borderLine = new LineBorder(borderColor, 1);
		try { // Get the images:
			if (isTop) {
				this.buttonHide = new Button(getImage("seta_cima_p.png"),
						getImage("seta_cima_p.png"));
			} else {
				this.buttonHide = new Button(getImage("seta_baixo_p.png"),
						getImage("seta_baixo_p.png"));
			}
		} catch (IOException e1) {
			// A failed image load leaves a button with no images instead of aborting construction.
			e1.printStackTrace();
			// Be wrong.
			this.buttonHide = new Button(null, null);
		}
		try {
			if (isTop) {
				this.buttonShow = new Button(getImage("seta_baixo_p.png"),
						getImage("seta_baixo_p.png"));
			} else {
				this.buttonShow = new Button(getImage("seta_cima_p.png"),
						getImage("seta_cima_p.png"));
			}
		} catch (IOException exce) {
			exce.printStackTrace();
			// Be wrong.
			this.buttonShow = new Button(null, null);
		}
		// ================================

		// Will be set if the buttons are diferent from null.
		if (buttonTop != null && buttonBottom != null) {
			buttonTop.setBorder(this.borderLine);
			buttonBottom.setBorder(this.borderLine);
			this.buttonTop = buttonTop;
			this.buttonBottom = buttonBottom;
			this.frame = thisFrame;
		}
		this.thisMenu = this;
		pressToBottom = false;
		pressToTop = false;

		this.deltaMenuBar = 228;

		this.setBorder(new EmptyBorder(0, 0, 0, 0));
		this.setLayout(new BorderLayout(0, 0));
		this.setBackground(buttonColor);
		// ================================

		this.panelBack = new JPanel();
		this.panelBack.setLayout(new BorderLayout(0, 0));
		this.panelBack.setBackground(buttonColor);
		// Set in the top or the bottom:
		// ===================================
		if (isTop) {
			this.add(this.panelBack, BorderLayout.NORTH);
		} else {
			this.add(this.panelBack, BorderLayout.SOUTH);
		}
		// ===================================
		this.panelCenter = new JPanel();
		this.panelCenter.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		this.panelCenter.setBackground(buttonColor);
		this.panelBottom = new JPanel();
		// The strip starts in the dark shade, the same shade mouseReleased restores.
		this.panelBottom.setBackground(getDarkColor(buttonColor));
		this.panelBottom.setLayout(new BorderLayout(0, 0));
		// Set in the top or bottom:
		// =======================================
		if (isTop) {
			this.add(this.panelBottom, BorderLayout.SOUTH);
		} else {
			this.add(this.panelBottom, BorderLayout.NORTH);
		}
		// ======================================
		JPanel pBts = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		pBts.setBackground(buttonColor);

		pBts.add(this.buttonHide);
		pBts.add(this.buttonShow);
		// Only one arrow shows at a time; the click handler flips both together, so they stay
		// opposite.
		this.buttonShow.setVisible(false);

		this.panelBottom.add(pBts, BorderLayout.CENTER);
		// ======================================
		this.scrollPane = new JScrollPane(this.panelCenter);
		this.scrollPane.setBorder(this.borderLine);
		// Both bars are hidden, but their models stay reachable through getScrollPane for
		// scrolling done in code.
		this.scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		this.scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		this.scrollPane.getVerticalScrollBar().setValue(1);
		this.panelBack.add(this.scrollPane, BorderLayout.CENTER);
		// =====================================
		// Set the listener:
		this.listenerBottomPanel(buttonColor);
		// ===================================
		this.components = new ArrayList<Component>();

		// Must be diferent from null:
		if (buttonTop != null && buttonBottom != null) {
			this.panelBack.add(this.buttonTop, BorderLayout.WEST);
			this.panelBack.add(this.buttonBottom, BorderLayout.EAST);

			this.buttonBottom.setMouse(new Mouse() {
				@Override
				public void whileEntered(boolean into) {}

				@Override
				public void mouseHint() {}
				@Override
				public void mouseEntered() {}
				@Override
				public void mouseClicked() {}

				@Override
				public void mousePressed() {
					// The flag is set before start, so it is already true when the new thread can
					// first read it; every press starts another thread.
					pressToBottom = true;
					// To move the scrollbar: 
					ScrollMove m = new ScrollMove(thisMenu);
					Thread t = new Thread(m);
					t.start();
				}

				@Override
				public void mouseRightButtonClick(MouseEvent e) {}

				@Override
				public void mouseReleased() {
					// Clearing the flag is the only stop signal the bar gives; getToBottom returns
					// false from here on.
					pressToBottom = false;
				}

				@Override
				public void mouseExited() {}
				@Override
				public void mouseDoubleClick() {}
			});

			this.buttonTop.setMouse(new Mouse() {
				@Override
				public void whileEntered(boolean into) {}

				@Override
				public void mouseHint() {}
				@Override
				public void mouseEntered() {}
				@Override
				public void mouseClicked() {}

				@Override
				public void mousePressed() {
					pressToTop = true;
					// To move the scrollbar: 
					ScrollMove m = new ScrollMove(thisMenu);
					Thread t = new Thread(m);
					t.start();
				}

				@Override
				public void mouseRightButtonClick(MouseEvent e) {}

				@Override
				public void mouseReleased() {
					pressToTop = false;
				}

				@Override
				public void mouseExited() {}
				@Override
				public void mouseDoubleClick() {}
			});

			// Frame listener to him to update itself. (To the scrollBar).
			// Listener do frame para ele se atualizar. (Da barra de rolagem).
			this.frame.addComponentListener(new ComponentListener() {

				@Override
				public void componentShown(ComponentEvent e) {}

				// The maximum is the frame width minus two scroll-button widths from getTamX: a
				// frame 800 wide with getTamX of 40 gives 720.
				@Override
				public void componentResized(ComponentEvent e) {
					// Set the max.
					scrollPane.getVerticalScrollBar().setMaximum((frame.getBounds().width - (2 * HorizontalMenuBar2.this.buttonTop.getTamX())));
				}

				@Override
				public void componentMoved(ComponentEvent e) {}
				@Override
				public void componentHidden(ComponentEvent e) {}

			});

		}
	}

	@Override
	public int getOrientation() {
		return Scroll.HORIZONTAL;
	}

	// The component follows the same order called in the method.
	@Override
	public void addButton(Component component) {
		// Null is ignored. Adding a component already present moves it to the end of panelCenter,
		// since Swing removes it first, while components gains a second entry.
		if (component != null) {
			this.components.add(component);
			this.panelCenter.add(component);
			this.panelCenter.updateUI();
			this.updateUI();
		}
	}

	@Override
	public boolean getToBottom() {
		return pressToBottom;
	}

	@Override
	public boolean getToTop() {
		return pressToTop;
	}

	@Override
	public JScrollPane getScrollPane() {
		return this.scrollPane;
	}

	public void setCenterColor(Color cor) {
		this.panelCenter.setBackground(cor);
	}

	/**
	 * Only the bar background and the three borders change; panelCenter keeps its colour and the
	 * strip shades still derive from the constructor's buttonColor, which the listener captured.
	 */
	public void setColor(Color cor) {
		// The background color: 
		this.setBackground(cor);
		this.borderLine = new LineBorder(cor, 1);
		// The buttons border:
		if (this.buttonTop != null && this.buttonBottom != null) {
			this.buttonTop.setBorder(this.borderLine);
			this.buttonBottom.setBorder(this.borderLine);
		}
		this.scrollPane.setBorder(this.borderLine);
		// Update UI:
		this.updateUI();
	}

	// Get a image to the button.
	private ManagedImage getImage(String filePath) throws IOException {
		// An IOException from ImageFile or getBuffer propagates to the constructor, which falls
		// back to image-less buttons.
		ImageFile arqImg = new ImageFile(filePath, true, ImageFile.class);
		return new ManagedImage(arqImg.getBuffer());
	}

	// Get a dark color:
	private Color getDarkColor(Color cor) {
		int r = cor.getRed();
		int g = cor.getGreen();
		int b = cor.getBlue();
		int contNFoi = 0;

		// The red:
		if (r > colorDifference) {
			r -= colorDifference;
		} else {
			contNFoi++;
		}
		// The green:
		if (g > colorDifference) {
			g -= colorDifference;
		} else {
			contNFoi++;
		}
		// The blue:
		if (b > colorDifference) {
			b -= colorDifference;
		} else {
			contNFoi++;
		}
		// When two or more channels were 10 or less the colour is too dark to darken, so 10 is
		// added back wherever it fits: (5, 5, 100) gives (15, 15, 100), lighter than the input.
		if (contNFoi >= 2) {
			if (r + colorDifference <= 255) {
				r += colorDifference;
			}
			if (g + colorDifference <= 255) {
				g += colorDifference;
			}
			if (b + colorDifference <= 255) {
				b += colorDifference;
			}
		}
		return new Color(r, g, b);
	}

	// Get a light color:
	private Color getLightColor(Color cor) {
		int r = cor.getRed();
		int g = cor.getGreen();
		int b = cor.getBlue();

		int contNFoi = 0;
		// The red:
		if (r + colorDifference <= 255) {
			r += colorDifference;
		} else {
			contNFoi++;
		}
		// The green:
		if (g + colorDifference <= 255) {
			g += colorDifference;
		} else {
			contNFoi++;
		}
		// The blue:
		if (b + colorDifference <= 255) {
			b += colorDifference;
		} else {
			contNFoi++;
		}
		// With two or more channels already near white, 20 comes off every channel above 20: (250,
		// 250, 100) first becomes (250, 250, 110), then (230, 230, 90), darker than the input.
		if (contNFoi >= 2) {
			if (r > 2 * colorDifference) {
				r -= 2 * colorDifference;
			}
			if (g > 2 * colorDifference) {
				g -= 2 * colorDifference;
			}
			if (b > 2 * colorDifference) {
				b -= 2 * colorDifference;
			}
		}
		return new Color(r, g, b);
	}

	// Listener to the bottom panel. (It has the button to hide or show)
	// Listener to painel inferior. (Possui o botao de mostrar ou esconder)
	private void listenerBottomPanel(final Color cor) {
		// Pressing shows the light shade over the whole strip and releasing restores the dark one,
		// both computed from the constructor's colour.
		this.panelBottom.addMouseListener(new MouseListener() {

			@Override
			public void mouseReleased(MouseEvent e) {
				Color corE = getDarkColor(cor);
				setPanelBackground(panelBottom, corE);
			}

			@Override
			public void mousePressed(MouseEvent e) {
				Color corC = getLightColor(cor);
				setPanelBackground(panelBottom, corC);
			}

			@Override
			public void mouseExited(MouseEvent e) {}
			@Override
			public void mouseEntered(MouseEvent e) {}

			@Override
			public void mouseClicked(MouseEvent e) {
				// Only a single left click toggles; a double click's second event has a count of 2
				// and is ignored, as are other buttons.
				if (e.getClickCount() == 1 && e.getButton() == MouseEvent.BUTTON1) {
					panelBack.setVisible(!panelBack.isVisible());
					// Set the images:
					buttonShow.setVisible(!buttonShow.isVisible());
					buttonHide.setVisible(!buttonHide.isVisible());
				}
			}

		});
	}

	// Set the background color to all panel components.
	// Seta uma cor para todos os componentes do painel.
	private void setPanelBackground(JPanel painel, Color cor) {
		painel.setBackground(cor);
		// Nested JPanels are walked recursively; any other child, such as the arrow buttons, is
		// only recoloured itself, not its own children.
		for (Component c : painel.getComponents()) {
			if (c instanceof JPanel) {
				setPanelBackground((JPanel) c, cor);
			} else {
				c.setBackground(cor);
			}
		}
	}

}
