/*
 * Builds a Swing side menu that stacks components in one vertical column inside a scroll pane with
 * no visible scrollbars, with up and down controls above and below it and a strip beside it that
 * collapses or expands it. Pressing an up or down control sets the matching volatile flag and
 * starts a new ScrollMove thread on this bar. Releasing clears the flag, and the flags are read
 * back through getToTop and getToBottom from the Scroll interface. Components enter through
 * addButton, which puts each one on the next grid row. The collapse strip sits on the side
 * opposite the menu and shades itself lighter on press and darker on release, starting from the
 * button colour.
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
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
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

public class VerticalMenuBar extends JPanel implements Scroll
{
	/**
	 * Same object as this; the mouse handlers hand it to each new ScrollMove.
	 */
	private VerticalMenuBar		este;
	private JScrollPane			barra;
	private GridBagLayout		gbl_pMenuBar;
	/**
	 * Holds the constraints of each added component in insertion order, parallel to componentes;
	 * addButton reads the last entry to find the next free row.
	 */
	private List<GridBagConstraints>	grids;
	private List<Component>		componentes;
	/**
	 * Each bar has its own two flags, read by its ScrollMove threads.
	 */
	private volatile boolean	pressionaDescer;
	private volatile boolean    pressionaSubir;
	private JPanel				painelGrids;
	private JPanel	            painelAtras;
	private JPanel	            painelBaixo;
	private JPanel				painelCentro;
	private Button				buttonTop;
	private Button				buttonBottom;
	private Button				buttonHide;
	private Button				buttonShow;
	/**
	 * Step added to or taken from each RGB channel by getDarkColor and getLightColor.
	 */
	private final static int    diferencaCor = 10;
	private JFrame frame;
	private int qtdDesceMenuBar;
	private LineBorder borderLine;

	/**
	 * The up and down buttons are used only if both are non-null; otherwise plain panels take
	 * their places and drive the same flags, and frame stays null.
	 */
	public VerticalMenuBar(JFrame fram, final Button btSubir, final Button btDescer,Color corBorda,Color corBotao,boolean esquerda)
	{	
		setBackground(corBotao);
		
		borderLine = new LineBorder(corBorda,1);
		
		if(btSubir != null && btDescer != null)
		{
		  btSubir.setBorder(borderLine);
		  btDescer.setBorder(borderLine);
		  
		  buttonTop    = btSubir;
		  buttonBottom = btDescer;
		  frame = fram;
		}
		try
		{
			// The hide arrow points toward the side the menu sits on and the show arrow points
			// away from it; if an image fails to load, an imageless Button is used so the layout
			// still builds.
			if(esquerda)
				buttonHide   = new Button(getImage("seta_esquerda.png"), getImage("seta_esquerda.png"));
			else
				buttonHide   = new Button(getImage("seta_direita.png"), getImage("seta_direita.png"));
		}
		catch(IOException e1)
		{
			e1.printStackTrace();
			this.buttonHide = new Button(null,null);
		}
		
		try
		{
			if(esquerda)
				buttonShow   = new Button(getImage("seta_direita.png")  , getImage("seta_direita.png"));
			else
				buttonShow   = new Button(getImage("seta_esquerda.png")  , getImage("seta_esquerda.png"));
		}
		catch(IOException ex)
		{
			ex.printStackTrace();
			this.buttonShow = new Button(null,null);
		}
		
		este = this;
		pressionaDescer = false;
		pressionaSubir  = false;
		qtdDesceMenuBar = 228;

		setBorder(new EmptyBorder(0, 0, 0, 0));
		setLayout(new BorderLayout(0, 0));

		gbl_pMenuBar = new GridBagLayout();
		gbl_pMenuBar.columnWidths = new int[2];
		gbl_pMenuBar.rowHeights = new int[3];
		gbl_pMenuBar.columnWeights = new double[] { 0.0, Double.MIN_VALUE };
		gbl_pMenuBar.rowWeights = new double[] { 0.0, 0.0, Double.MIN_VALUE };
		
		painelAtras = new JPanel();
		painelAtras.setLayout(new BorderLayout(0, 0));
		painelAtras.setBackground(corBotao);
		// The menu goes on the chosen side, and painelBaixo goes on the opposite side below.
		if(esquerda)
			add(painelAtras, BorderLayout.WEST);
		else add(painelAtras, BorderLayout.EAST);
	
		painelBaixo = new JPanel();
	    painelBaixo.setBackground(this.getDarkColor(corBotao));
		painelBaixo.setLayout(new BorderLayout(0, 0));
		if(esquerda)
			add(painelBaixo, BorderLayout.EAST);
		else add(painelBaixo, BorderLayout.WEST);
		
		JPanel pBts = new JPanel(new FlowLayout(FlowLayout.LEFT,0,0));
		pBts.setBackground(corBotao);
		pBts.add(this.buttonHide);
		pBts.add(this.buttonShow);
		// Only the hide arrow shows at first, because the menu starts expanded; the click handler
		// in listenerBottomPanel swaps the two.
		this.buttonShow.setVisible(false);
		painelBaixo.add(pBts,BorderLayout.CENTER);
		
		painelCentro = new JPanel();
		painelCentro.setBackground(corBotao);
		// A left-aligned FlowLayout keeps painelGrids at its preferred size instead of stretching
		// it to the viewport.
		painelCentro.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));

		barra = new JScrollPane(painelCentro);
		// With both policies set to never, no scrollbars are drawn; the pane is handed out through
		// getScrollPane.
		barra.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		barra.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

		barra.getVerticalScrollBar().setValue(1);
		barra.setBorder(borderLine);
		barra.setBackground(corBotao);

	    painelAtras.add(barra, BorderLayout.CENTER);

		painelGrids = new JPanel();
		painelGrids.setLayout(gbl_pMenuBar);

		painelGrids.setBackground(corBotao);
		painelGrids.setBorder(new EmptyBorder(0, 0, 0, 0));
		painelCentro.add(painelGrids);
		
		this.listenerBottomPanel(corBotao);

		componentes = new ArrayList<Component>();
		grids = new ArrayList<GridBagConstraints>();
		
		if(btSubir != null && btDescer != null)
		{

		
	    painelAtras.add(buttonTop, BorderLayout.NORTH);
		painelAtras.add(buttonBottom, BorderLayout.SOUTH);


		buttonBottom.setMouse(new Mouse()
		{

			@Override
			public void mouseEntered()
			{

			}

			@Override
			public void mouseExited()
			{

			}

			@Override
			public void mouseClicked()
			{

			}

			@Override
			public void mouseDoubleClick()
			{

			}

			@Override
			public void mouseRightButtonClick(MouseEvent e)
			{

			}

			@Override
			public void mousePressed()
			{
				pressionaDescer = true;
				// The flag is set before start(), so the new thread sees it as true from its first
				// read; each press starts another thread.
				ScrollMove m = new ScrollMove(VerticalMenuBar.this.este);
				Thread t = new Thread(m);
				t.start();
			}

			@Override
			public void mouseReleased()
			{
				pressionaDescer = false;
			}

			@Override
			public void mouseHint()
			{

			}

			@Override
			public void whileEntered(boolean into)
			{

			}

		});

		buttonTop.setMouse(new Mouse()
		{

			@Override
			public void mouseEntered()
			{

			}

			@Override
			public void mouseExited()
			{
				// On the top button, leaving the button clears the flag as releasing does.
				pressionaSubir = false;
			}

			@Override
			public void mouseClicked()
			{

			}

			@Override
			public void mouseDoubleClick()
			{

			}

			@Override
			public void mouseRightButtonClick(MouseEvent e)
			{

			}

			@Override
			public void mousePressed()
			{
				pressionaSubir = true;
				ScrollMove m = new ScrollMove(VerticalMenuBar.this.este);
				Thread t = new Thread(m);
				t.start();
			}

			@Override
			public void mouseReleased()
			{
				pressionaSubir = false;
			}

			@Override
			public void mouseHint()
			{

			}

			@Override
			public void whileEntered(boolean into)
			{

			}

		});
		}
		else
		{
			// These empty panels replace the missing buttons in the north and south slots and act
			// as press areas for scrolling up and down.
			JPanel pTop    = new JPanel();
			JPanel pBottom = new JPanel();
			this.painelAtras.add(pTop, BorderLayout.NORTH);
			this.painelAtras.add(pBottom, BorderLayout.SOUTH);
			
			pTop.addMouseListener(new MouseListener()
			{

				@Override
				public void mouseReleased(MouseEvent e)
				{
					pressionaSubir = false;
				}

				@Override
				public void mousePressed(MouseEvent e)
				{
					// In the fallback panels, release or mouse exit clears the flag.
					pressionaSubir = true;
					ScrollMove m = new ScrollMove(VerticalMenuBar.this.este);
					Thread t = new Thread(m);
					t.start();
				}

				@Override
				public void mouseExited(MouseEvent e)
				{
					pressionaSubir = false;
				}

				@Override
				public void mouseEntered(MouseEvent e)
				{

				}

				@Override
				public void mouseClicked(MouseEvent e)
				{

				}
			});
			
			pBottom.addMouseListener(new MouseListener()
			{

				@Override
				public void mouseReleased(MouseEvent e)
				{
					pressionaDescer = false;
				}

				@Override
				public void mousePressed(MouseEvent e)
				{
					pressionaDescer = true;
					ScrollMove m = new ScrollMove(VerticalMenuBar.this.este);
					Thread t = new Thread(m);
					t.start();
				}

				@Override
				public void mouseExited(MouseEvent e)
				{
					pressionaDescer = false;
				}

				@Override
				public void mouseEntered(MouseEvent e)
				{

				}

				@Override
				public void mouseClicked(MouseEvent e)
				{

				}
			});
		}

	}

	@Override
	public void addButton(Component componente)
	{
		// The panel is hidden while the child is added and shown again afterwards; this happens
		// even when componente is null and nothing is added.
		setVisible(false);
		if (componente != null)
		{
			int gridy = 0;
			// The next row is one past the last stored row, so with rows 0, 1 and 2 already used
			// the new component gets gridy 3; the first one gets 0.
			if (grids.size() > 0)
			{
				GridBagConstraints gUlt = grids.get(grids.size() - 1);
				gridy = gUlt.gridy;
				gridy++;
			}

			GridBagConstraints g = new GridBagConstraints();
			g.gridx = 0;
			g.gridy = gridy;
			// Horizontal fill stretches each component to the width of the widest one in the
			// column.
			g.fill = GridBagConstraints.HORIZONTAL;

			grids.add(g);
			componentes.add(componente);
			painelGrids.add(componente, g);
		}
		setVisible(true);

	}

	@Override
	public boolean getToBottom()
	{
		return pressionaDescer;
	}

	@Override
	public boolean getToTop() {
		return pressionaSubir;
	}
	@Override
	public int getOrientation()
	{
		return Scroll.VERTICAL;
	}
	
	@Override
	public JScrollPane getScrollPane()
	{
		return barra;
	}

	public void setCenterColor(Color cor)
	{
	  this.painelCentro.setBackground(cor);	
	}
	
	/**
	 * Only the border colour and this panel's background change; painelBaixo, painelCentro and the
	 * inner panels keep their earlier colours.
	 */
	public void setColor(Color cor)
	{
		this.setBackground(cor);
		borderLine = new LineBorder(cor,1);
		
		if(this.buttonTop != null && this.buttonBottom != null)
		{
		  this.buttonTop.setBorder(borderLine);
		  this.buttonBottom.setBorder(borderLine);
		}
		
		this.barra.setBorder(borderLine);
		// updateUI reinstalls this panel's look-and-feel delegate after the new border is set.
		updateUI();
	}
	
	private ManagedImage getImage(String filePath) throws IOException
	{		
		ImageFile arqImg = new ImageFile(filePath,true,ImageFile.class);
		return new ManagedImage(arqImg.getBuffer());
	}
	
	/**
	 * Darkens by taking 10 from each channel above 10, so (100,150,200) becomes (90,140,190).
	 */
	private Color getDarkColor(Color cor)
	{
		int r = cor.getRed();
		int g = cor.getGreen();
		int b = cor.getBlue();
		
		int contNFoi = 0;
		if(r > diferencaCor)
		r = r - diferencaCor;
		else
		contNFoi++;
		
		if(g > diferencaCor)
		g = g - diferencaCor;
		else
		contNFoi++;
		
		if(b > diferencaCor)
		b = b - diferencaCor;
		else
		contNFoi++;
		
		// When two or more channels were already at 10 or below, the colour is lightened instead:
		// (5,5,200) first becomes (5,5,190), then (15,15,200).
		if(contNFoi >= 2)
		{
			if(r + diferencaCor <= 255)
			r +=diferencaCor;
			
			if(g + diferencaCor <= 255)
			g +=diferencaCor;
			
			if(b + diferencaCor <= 255)
			b +=diferencaCor;
		}
		
		return new Color(r,g,b);
	}
	
	/**
	 * Lightens by adding 10 to each channel that stays within 255, so (100,100,100) becomes
	 * (110,110,110).
	 */
	private Color getLightColor(Color cor)
	{
		int r = cor.getRed();
		int g = cor.getGreen();
		int b = cor.getBlue();
		
		int contNFoi = 0;
		if(r + diferencaCor <= 255)
		  r +=diferencaCor;
		else
		contNFoi++;
		
		if(g + diferencaCor <= 255)
		  g +=diferencaCor;
		else
		contNFoi++;
		
		if(b + diferencaCor <= 255)
		  b +=diferencaCor;
		else
		contNFoi++;
		
		// When two or more channels could not rise, 20 is taken from each channel above 20
		// instead: (250,250,100) first becomes (250,250,110), then (230,230,90).
		if(contNFoi >= 2)
		{
			if(r > diferencaCor * 2)
			r = r - diferencaCor * 2;
			
			if(g > diferencaCor * 2)
			g = g - diferencaCor * 2;
			
			if(b > diferencaCor * 2)
			b = b - diferencaCor * 2;
		}
		
		return new Color(r,g,b);
	}
	
	/**
	 * Press and release recolour the strip from the same base colour, so a release always restores
	 * the dark shade set in the constructor.
	 */
	private void listenerBottomPanel(final Color cor)
	{
		painelBaixo.addMouseListener(new MouseListener()
		{
			
			@Override
			public void mouseReleased(MouseEvent e)
			{
				Color corE = getDarkColor(cor);
				setPanelBackground(painelBaixo,corE);
			}
			
			@Override
			public void mousePressed(MouseEvent e)
			{
			  Color corC = getLightColor(cor);
			  setPanelBackground(painelBaixo,corC);
			}
			
			@Override
			public void mouseExited(MouseEvent e)
			{
			
			}
			
			@Override
			public void mouseEntered(MouseEvent e)
			{
				
			}

			@Override
			public void mouseClicked(MouseEvent e)
			{
				// a single left click toggles the menu and swaps the arrow buttons
				if (e.getClickCount() == 1 && e.getButton() == MouseEvent.BUTTON1)
				{
				  painelAtras.setVisible(!painelAtras.isVisible());

				  buttonShow.setVisible(!buttonShow.isVisible());
				  buttonHide.setVisible(!buttonHide.isVisible());
				}
			}
		});
	}
	
	/**
	 * Walks nested panels recursively, so the arrow panel and its buttons take the same colour as
	 * the strip; only direct children are visited at each level.
	 */
	private void setPanelBackground(JPanel painel,Color cor)
	{
		painel.setBackground(cor);
		for ( Component c : painel.getComponents() )
		{
		     if ( c instanceof JPanel )
		     {
		    	 setPanelBackground((JPanel)c,cor);
		     }
		     else
		     {
		    	 c.setBackground(cor);
		     }   
		}
	}
	
	
}
