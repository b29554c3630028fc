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
 * 
 * */
public class HorizontalMenuBar extends JPanel implements Scroll {

	// Ponteiro para si mesmo, para ser passado para o ScrollBar.
	private HorizontalMenuBar este;
	// ==========================
	
	private JScrollPane barra;
	private List<Component> componentes;
	// Altura dos botoes:
	private int alturaButton;
	
	/**
	 * Each bar has its own two flags, read by its ScrollMove threads. A flag is true only between
	 * press and release of its scroll button.
	 */
	private volatile boolean pressionaDescer;
	private volatile boolean pressionaSubir;
	
	private JPanel painelAtras;
	private JPanel painelCentro;
	private JPanel painelBaixo;
	private Button bSubir;
	private Button bDescer;
	private Button bEsconder;
	private Button bMostrar;
	// O frame, para saber quando atualiza a aba.
	private JFrame frame;
	
	// Deve comportar 5 botoes de 40 pixels,
	// mais uma folga para o evento (componentListener) ser dado.
	private int qtdDesceMenuBar;
	// Para a cor escura e a clara.
	private static final int diferencaCor = 10;
	private LineBorder borderLine;

	/**
	 * Builds the bar. painelAtras holds the scrolling row of components, with the scroll buttons
	 * at its sides. painelBaixo holds the hide/show arrow. emCima puts painelAtras on top with
	 * painelBaixo under it, or the reverse. The scroll buttons, their listeners and the frame
	 * listener exist only when btSubir and btDescer are both non-null.
	 */
	public HorizontalMenuBar(JFrame fram, Button btSubir, Button btDescer, Color corBorda, Color corButton,
			boolean emCima) {
		super();

		this.borderLine = new LineBorder(corBorda, 1);
		// Pega as imagens:
		try {
			// The hide arrow points toward the side the bar sits on, and the show arrow points
			// away from it.
			if (emCima == true) {
				bEsconder = new Button(pegarImagem("seta_cima_p.png"),
						pegarImagem("seta_cima_p.png"));
			} else {
				bEsconder = new Button(pegarImagem("seta_baixo_p.png"),
						pegarImagem("seta_baixo_p.png"));
			}
		} catch (IOException e1) {
			// The fallback keeps bEsconder non-null, since it is added to pBts and toggled later.
			e1.printStackTrace();
			// Ta errado.
			bEsconder = new Button(null, null);
		}
		try {
			if (emCima == true) {
				bMostrar = new Button(pegarImagem("seta_baixo_p.png"),
						pegarImagem("seta_baixo_p.png"));
			} else {
				bMostrar = new Button(pegarImagem("seta_cima_p.png"),
						pegarImagem("seta_cima_p.png"));
			}
		} catch (IOException ex) {
			ex.printStackTrace();
			// Ta errado.
			bMostrar = new Button(null, null);
		}
		// ============================

		// Somente entra se os dois forem diferentes de null.
		if (btSubir != null && btDescer != null) {
			btSubir.setBorder(borderLine);
			btDescer.setBorder(borderLine);
			bSubir = btSubir;
			bDescer = btDescer;
			// frame is stored only here. The resize listener below is added under the same check,
			// so frame is read only when both buttons were given.
			frame = fram;
		}
		este = this;
		pressionaDescer = false;
		pressionaSubir = false;

		qtdDesceMenuBar = 228;

		setBorder(new EmptyBorder(0,0,0,0));
		setLayout(new BorderLayout(0,0));
		setBackground(corButton);
		// ===============================

		painelAtras = new JPanel();
		painelAtras.setLayout(new BorderLayout(0,0));
		painelAtras.setBackground(corButton);
		// Bota ele em cima ou embaixo,
		// ====================
		if (emCima == true) {
			add(painelAtras, BorderLayout.NORTH);
		} else {
			add(painelAtras, BorderLayout.SOUTH);
		}
		// ===============
		painelCentro = new JPanel();
		painelCentro.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
		painelCentro.setBackground(corButton);
		painelBaixo = new JPanel();
		painelBaixo.setBackground(getCorEscura(corButton));
		painelBaixo.setLayout(new BorderLayout(0,0));
		// Bota em cima ou em baixo
		// =======================
		if (emCima == true) {
			add(painelBaixo, BorderLayout.SOUTH);
		} else {
			add(painelBaixo, BorderLayout.NORTH);
		}

		
		JPanel pBts = new JPanel(new FlowLayout(FlowLayout.LEFT,0,0));
		pBts.setBackground(corButton);
		
		pBts.add(bEsconder);
		pBts.add(bMostrar);
		// Only one arrow shows at a time. The click handler flips both, so this starting state
		// keeps them opposite.
		bMostrar.setVisible(false);
		
		painelBaixo.add(pBts, BorderLayout.CENTER);
		// ===================
		barra = new JScrollPane(painelCentro);
		barra.setBorder(borderLine);
		barra.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		barra.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		barra.getVerticalScrollBar().setValue(1);
		painelAtras.add(barra, BorderLayout.CENTER);
		// ===================
		// Cria os ouvintes:
		ouvintePainelBaixo(corButton);
		// =================

		componentes = new ArrayList<Component>();

		// Somente entra se os dois forem diferentes de null.
		if (btSubir != null && btDescer != null) {
			painelAtras.add(bSubir, BorderLayout.WEST);
			painelAtras.add(bDescer, BorderLayout.EAST);

			bDescer.setMouse(new Mouse() {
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
					// The flag is set before the thread starts, so it is already true when
					// ScrollMove runs, and release clears it. Each press starts a new thread.
					pressionaDescer = true;
					// Para dar o scroll:
					ScrollMove m = new ScrollMove(este);
					Thread t = new Thread(m);
					t.start();
				}
				@Override
				public void mouseRightButtonClick(MouseEvent e) {}
				@Override
				public void mouseReleased() {
					pressionaDescer = false;
				}
				@Override
				public void mouseExited() {}
				@Override
				public void mouseDoubleClick() {}
			});

			bSubir.setMouse(new Mouse() {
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
					pressionaSubir = true;
					// Para dar o scroll:
					ScrollMove m = new ScrollMove(este);
					Thread t = new Thread(m);
					t.start();
				}
				@Override
				public void mouseRightButtonClick(MouseEvent e) {}
				@Override
				public void mouseReleased() {
					pressionaSubir = false;
				}
				@Override
				public void mouseExited() {}
				@Override
				public void mouseDoubleClick() {}
			});

			// Ouvinte do frame para ele atualizar
			// a barra rolagem cada vez que
			// a janela mudar de tamanho:
			frame.addComponentListener(new ComponentListener() {
				@Override
				public void componentShown(ComponentEvent e) {}
				@Override
				public void componentResized(ComponentEvent e) {
					// The maximum is the frame width minus both scroll buttons, e.g. 800 - 2*40 =
					// 720.
					barra.getVerticalScrollBar().setMaximum(frame.getBounds().width - 2*bSubir.getWidth());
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

	// O componente entra na ordem chamada neste metodo.
	@Override
	public void addButton(Component componente) {
		// null is ignored. Components appear in the order they are added.
		if (componente != null) {
			componentes.add(componente);
			painelCentro.add(componente);
		}
	}

	@Override
	public boolean getToBottom() {
		return pressionaDescer;
	}

	@Override
	public boolean getToTop() {
		return pressionaSubir;
	}

	@Override
	public JScrollPane getScrollPane() {
		return barra;
	}
	// Seta a cor do painel central.
	public void setCorCentro(Color cor) {
		painelCentro.setBackground(cor);
	}
	
	/**
	 * One color replaces both the background and the constructor's border color, so border and
	 * fill match afterwards. painelBaixo and its press/release shades keep corButton.
	 */
	public void setCor(Color cor) {
		// Seta a cor de fundo.
		setBackground(cor);
		borderLine = new LineBorder(cor,1);
		// Seta a cor dos botoes:
		if (bSubir != null && bDescer != null) {
			bSubir.setBorder(borderLine);
			bDescer.setBorder(borderLine);
		}
		barra.setBorder(borderLine);
		// Atualiza as bordas:
		updateUI();
	}
	
	// Pega uma imagem para o botao.
	private ManagedImage pegarImagem(String filePath) throws IOException {
		ImageFile arqImg = new ImageFile(filePath, true, ImageFile.class);
		return new ManagedImage(arqImg.getBuffer());
	}

	// Retorna a cor mais escura:
	private Color getCorEscura(Color cor) {
		// Darkens by 10 each channel that is above 10. If two or more channels could not be
		// darkened, it lightens instead, adding 10 to every channel up to 245, so near-black still
		// gives a visible shade. E.g. (200,100,50) gives (190,90,40), and (5,5,100) gives
		// (15,15,100).
		int r = cor.getRed();
		int g = cor.getGreen();
		int b = cor.getBlue();

		int contNFoi = 0;
		// O red:
		if (r > diferencaCor) {
			r-=diferencaCor;
		} else {
			contNFoi++;
		}
		// O green:
		if (g > diferencaCor) {
			g-=diferencaCor;
		} else {
			contNFoi++;
		}
		// O blue:
		if (b > diferencaCor) {
			b-=diferencaCor;
		} else {
			contNFoi++;
		}
		if (contNFoi >= 2) {
			if (r+diferencaCor <= 255) {
				r+=diferencaCor;
			}
			if (g+diferencaCor <= 255) {
				g+=diferencaCor;
			}
			if (b+diferencaCor <= 255) {
				b+=diferencaCor;
			}
		}

		return new Color(r,g,b);
	}
	
	/**
	 * Lightens by 10 each channel that stays within 255. If two or more channels were already
	 * above 245, it darkens by 20 every channel above 20. E.g. (100,100,100) gives (110,110,110),
	 * and (250,250,100) gives (250,250,110) and then (230,230,90).
	 */
	private Color getCorClara(Color cor) {
		int r = cor.getRed();
		int g = cor.getGreen();
		int b = cor.getBlue();
		
		int contNFoi = 0;
		// O red:
		if (r+diferencaCor <= 255) {
			r+=diferencaCor;
		} else {
			contNFoi++;
		}
		// O green:
		if (g+diferencaCor <= 255) {
			g+=diferencaCor;
		} else {
			contNFoi++;
		}
		// O blue:
		if (b+diferencaCor <= 255) {
			b+=diferencaCor;
		} else {
			contNFoi++;
		}
		if (contNFoi >= 2) {
			if (r > 2*diferencaCor) {
				r-=2*diferencaCor;
			}
			if (g > 2*diferencaCor) {
				g-=2*diferencaCor;
			}
			if (b > 2*diferencaCor) {
				b-=2*diferencaCor;
			}
		}
		
		return new Color(r,g,b);
	}
	
	// =============================
	private void ouvintePainelBaixo(final Color cor) {
		painelBaixo.addMouseListener(new MouseListener() {
			@Override
			public void mouseReleased(MouseEvent e) {
				// Release restores the dark shade painelBaixo got at construction, and press shows
				// the light one. Both come from the constructor color.
				Color corE = getCorEscura(cor);
				setCorPainel(painelBaixo, corE);
			}
			@Override
			public void mousePressed(MouseEvent e) {
				Color corC = getCorClara(cor);
				setCorPainel(painelBaixo, corC);
			}
			@Override
			public void mouseExited(MouseEvent e) {}
			@Override
			public void mouseEntered(MouseEvent e) {}
			@Override
			public void mouseClicked(MouseEvent e) {
				// Only a single click of the first mouse button toggles. Double clicks and other
				// buttons do nothing.
				if (e.getClickCount() == 1 && e.getButton() == MouseEvent.BUTTON1) {
					painelAtras.setVisible(!painelAtras.isVisible());
					// Seta as imagens:
					bMostrar.setVisible(!bMostrar.isVisible());
					bEsconder.setVisible(!bEsconder.isVisible());
				}
			}
		});
	}
	
	// Seta uma cor para todos os componentes do painel.
	private void setCorPainel(JPanel painel, Color cor) {
		painel.setBackground(cor);
		// Recurses into nested panels, so pBts and the arrow buttons inside it are recolored too.
		for (Component c: painel.getComponents()) {
			if (c instanceof JPanel) {
				setCorPainel((JPanel)c, cor);
			} else {
				c.setBackground(cor);
			}
		}
	}
}
