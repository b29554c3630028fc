package br.com.brirevo.graphsupport.table.simple;

import br.com.brirevo.graphsupport.button.Button;
import br.com.brirevo.graphsupport.button.Mouse;
import br.com.brirevo.graphsupport.scroll.Scroll;
import br.com.brirevo.graphsupport.scroll.ScrollMove;
import br.com.brirevo.graphsupport.table.Selected;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

/**
 * Table laid out on GridBagLayout. The header sits in its own panel above the scroll pane, so it
 * stays put while the rows scroll. Both scroll bars are hidden, so scrolling only happens through
 * the two buttons.
 */
public class Table extends JPanel implements Scroll{
    
	private int spacingX,							spacingY;
    private Dimension dimension;
    private float percentSizeColumn[];
    private int dimensions[];
    private Color colorBackground, 					colorBackgroundButton, 			colorSelected, 					colorHeaderBackground;
    
    private List<Component> header;
    private List<List<JPanel>> panels;
    private Button buttonToTop,           			buttonToBottom;
    private JPanel pBtToTop,              			pBtToBottom;
    
    private boolean autoSize;
    
    private JScrollPane scrollPane;
    private JPanel panel, 							panelHeader,     				panelTop, 			    			panelBack;
    private JFrame frame;
    
    /**
     * Passed to ScrollMove from inside the anonymous listeners, where this means the listener.
     */
    private Table thisTable;
    private Mouse mouse;
	private volatile boolean pressToBottom, 		pressToTop;
	private Selected selected;
	private Selected selectedPanel;

    /**
     * Cria uma tabela
     * 
     * @param frame Frame em que a tabela está contida
     * @param btSubir Botão para subir listagem
     * @param btDescer Botão para descer listagem
     */
    public Table(JFrame frame, Button btSubir, Button btDescer) {
        
        this.buttonToTop = btSubir;
        this.buttonToBottom = btDescer;
        this.frame = frame;
        
        incializaComponentes();
    }
    
    /**
     * Cria uma tabela
     * 
     * @param frame Frame em que a tabela está contida
     * @param dimensao Dimensão da tabela
     * @param btSubir Botão para subir a listagem
     * @param btDescer Botão para descer a listagem
     */
    public Table(JFrame frame, Dimension dimensao, Button btSubir, Button btDescer) {
        
        this.dimension = dimensao;
        this.buttonToTop = btSubir;
        this.buttonToBottom = btDescer;
        this.frame = frame;
        
        incializaComponentes();
    }
    
    private void incializaComponentes() {
        
        spacingX = 10;
        spacingY = 10;
        
        selected = new Selected();
        selectedPanel = new Selected();
        
        thisTable = this;

        panelBack = new JPanel(new BorderLayout(0,0));
        add(panelBack);
        
        panelTop = new JPanel(new BorderLayout(0,0));
        panelBack.add(panelTop, BorderLayout.NORTH);
        
        panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        
        panelHeader = new JPanel();
        panelHeader.setLayout(new GridBagLayout());

        panelTop.add(panelHeader, BorderLayout.NORTH);
        
        scrollPane = new JScrollPane(panel);
        // With the three-argument constructor, dimension is null here and the scroll pane has no
        // preferred size of its own.
        scrollPane.setPreferredSize(this.dimension);
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        scrollPane.getVerticalScrollBar().setValue(1);

        panelBack.add(scrollPane, BorderLayout.CENTER);

        panels = new ArrayList<List<JPanel>>();
       
        autoSize = true;
        
        // Order matters. The buttons need panelTop and panelBack to exist, and listenerScrollMove
        // attaches to pBtToTop and pBtToBottom, which these calls create.
        addButtonToTop();
        addButtonToBottom();
        listenerScrollMove();
            
    }
    
    /**
     * Listener dos botões de Scroll
     */
    public void listenerScrollMove(){
        
        
        // The listeners are registered only when both buttons were given. While a button or its
        // holder panel is held, pressToTop or pressToBottom is true, and getToTop or getToBottom
        // reports it. Each press starts a new ScrollMove thread on this table and clears the row
        // selection.
        if(this.buttonToTop != null && this.buttonToBottom != null){
    
        	pBtToBottom.addMouseListener(new MouseListener(){

				@Override
				public void mouseReleased(MouseEvent arg0) {
					pressToBottom = false;		
				}

				@Override
				public void mousePressed(MouseEvent arg0) {
					pressToBottom = true;
                    ScrollMove m = new ScrollMove(thisTable);
                    Thread t = new Thread(m);
                    t.start();
                    setSelectedPanel(null, null);
				}

				@Override
				public void mouseExited(MouseEvent arg0) {}
				@Override
				public void mouseEntered(MouseEvent arg0) {}
				@Override
				public void mouseClicked(MouseEvent arg0) {}});
        	
        	buttonToBottom.setMouse(new Mouse(){

				@Override
				public void whileEntered(boolean b) {}
				@Override
				public void mouseRightButtonClick(MouseEvent event) {}

				@Override
				public void mouseReleased() {
					pressToBottom = false;	
					
				}

				@Override
				public void mousePressed() {
					pressToBottom = true;
                    ScrollMove m = new ScrollMove(thisTable);
                    Thread t = new Thread(m);
                    t.start();
                    setSelectedPanel(null, null);
				}

				@Override
				public void mouseHint() {}
				@Override
				public void mouseExited() {}

				@Override
				public void mouseEntered() {}

				@Override
				public void mouseDoubleClick() {}

				@Override
				public void mouseClicked() {}});
        	
        	pBtToTop.addMouseListener(new MouseListener(){

				@Override
				public void mouseReleased(MouseEvent arg0) {
					pressToTop = false;
				}

				@Override
				public void mousePressed(MouseEvent arg0) {
					pressToTop = true;
                    ScrollMove m = new ScrollMove(thisTable);
                    Thread t = new Thread(m);
                    t.start();
                    setSelectedPanel(null, null);
				}

				@Override
				public void mouseExited(MouseEvent arg0) {}
				@Override
				public void mouseEntered(MouseEvent arg0) {}
				@Override
				public void mouseClicked(MouseEvent arg0) {}});
        	
        	buttonToTop.setMouse(new Mouse(){

				@Override
				public void whileEntered(boolean b) {}
				@Override
				public void mouseRightButtonClick(MouseEvent event) {}

				@Override
				public void mouseReleased() {
					pressToTop = false;
				}

				@Override
				public void mousePressed() {
					pressToTop = true;
                    ScrollMove m = new ScrollMove(thisTable);
                    Thread t = new Thread(m);
                    t.start();
                    setSelectedPanel(null, null);
				}

				@Override
				public void mouseHint() {}
				@Override
				public void mouseExited() {}

				@Override
				public void mouseEntered() {}

				@Override
				public void mouseDoubleClick() {}

				@Override
				public void mouseClicked() {}});
        	
            frame.addComponentListener(new ComponentListener(){

                @Override
                public void componentShown(ComponentEvent ce) {}

                @Override
                public void componentResized(ComponentEvent ce) {
                    // Keeps the scroll range equal to the frame height minus the two button
                    // heights. Example: frame height 600 with getTamY 30 gives a maximum of 540.
                    scrollPane.getVerticalScrollBar().setMaximum(frame.getBounds().height - 2*buttonToTop.getTamY());
                
                }

                @Override
                public void componentMoved(ComponentEvent ce) {}

                @Override
                public void componentHidden(ComponentEvent ce) {}
            });
        }
    }
    
    
    /**
     * Define o Header da tabela
     * 
     * @param componentesCabecalhos Lista de componentes que compõe o Header
     */
    public void setHeader(List<Component> componentesCabecalhos){
        
        header = componentesCabecalhos;
        // Column widths must exist before the loop below sizes each header cell.
        setColumnsDimension(header.size());

        List<JPanel> paineis = new ArrayList<>();
        
        for(Component componente : componentesCabecalhos){
            
            JPanel p = new JPanel(new FlowLayout(FlowLayout.CENTER, spacingX, spacingY));
            // A cell gets the value of colorBackground at the moment it is created. A later
            // setBackgroundColor does not recolor cells that already exist.
            p.setBackground(colorBackground);
        
            p.add(componente);
            
            setHeaderDimension(p, componente, componentesCabecalhos.indexOf(componente));
            
            GridBagConstraints g = new GridBagConstraints();
            int ultimoX = componentesCabecalhos.indexOf(componente) ;
            g.gridx = ultimoX;
            g.gridy = panels.size();
            
            panelHeader.add(p,g);
            
            paineis.add(p);
        }
        
       updateUI();
    }
    
    /**
     * Adiciona uma linha à tabela
     * 
     * @param components Recebe uma lista de componentes de acordo com o Header e adiciona à tabela
     * @throws ArrayIndexOutOfBoundsException 
     */
    public void addRow(List<Component> components) throws ArrayIndexOutOfBoundsException{
        
        List<JPanel> paineis = new ArrayList<JPanel>();
        
        // When no header was set, the first row fixes the column count. A later row with more
        // components than that throws once a dimension is set.
        if(dimensions == null)
        	setColumnsDimension(components.size());

       for(Component componente : components){

          JPanel p = new JPanel(new FlowLayout(FlowLayout.CENTER, spacingX, spacingY));
          p.setBackground(colorBackground);
       
          p.add(componente);
            
          setDimension(p, componente, components.indexOf(componente));
            
          GridBagConstraints g = new GridBagConstraints();
          int ultimoX = components.indexOf(componente) ;
          g.gridx = ultimoX;
          // The grid row is the list size plus 2 at the time of adding. removeRow does not
          // renumber the rows that remain, so they keep their original gridy.
          g.gridy = panels.size() + 2;
            
          panel.add(p,g);
            
          paineis.add(p);
          setListenerPanel(p, paineis);
       }
        
       // The row is registered only after all its cells are built and placed, so getRowCount does
       // not count a partly built row.
       panels.add(paineis);
       updateUI();
    }
    
    /**
     * Retorna a quantidade de linhas
     * 
     * @return Leia o nome
     */
    public int getRowCount(){
    	// setPanels can set the row list to null, so the count falls back to 0.
    	if(panels == null)
    		return 0;
    	return panels.size();
    }
    
    /**
     * Retorna o valor da distância entre o componente e a borda horizontal
     * 
     * @return Leia o nome
     */
    public int getSpacingX() {
        return spacingX;
    }

    /**
     * Define a distância entre o componente e a borda horizontal
     * @param spacingX
     */
    public void setSpacingX(int spacingX) {
        this.spacingX = spacingX;
    }

    /**
     * Retorna a distância entre o componente e a borda vertical
     * @return Leia o nome
     */
    public int getSpacingY() {
        return spacingY;
    }

    /**
     * Define a distância entre o componente e a borda vertical
     * @param spacingY
     */
    public void setSpacingY(int spacingY) {
        this.spacingY = spacingY;
    }
    
    /**
     * Retorna a dimensão da tabela 
     * 
     * @return Dimension - Dimensão da tabela
     */
    public Dimension getDimension() {
        return dimension;
    }

    /**
     * Define a dimensão da tabela
     * 
     * @param dimension - Dimensão da tabela
     */
    public void setDimension(Dimension dimension) {
        // Changes only this panel's preferred size. The scroll pane keeps the size it was given at
        // construction, and column widths stay as computed.
        this.dimension = dimension;
        setPreferredSize(dimension);
    }

    /**
     * Retorna a cor de fundo da aba
     * 
     * @return Cor de fundo da aba
     */
    public Color getBackgroundColor() {
        return colorBackground;
    }
  
    /**
     * Define a cor do componente quando este é selecionado
     * 
     * @param selectedColor Cor da seleção
     */
    public void setSelectedColor(Color selectedColor) {
        this.colorSelected = selectedColor;
    }

    /**
     * Define a cor de fundo dos botões
     * 
     * @param colorBackgroundButton Cor de fundo do botão
     */
    public void setButtonBackgroundColor(Color colorBackgroundButton) {
        // pBtToTop and pBtToBottom exist from construction on, so this can be called at any time
        // after the constructor.
        this.colorBackgroundButton = colorBackgroundButton;
        pBtToBottom.setBackground(colorBackgroundButton);
        pBtToTop.setBackground(colorBackgroundButton);
    }

    /**
     * Define a cor de fundo da aba
     * 
     * @param backgroundColor Cor de fundo da aba
     */
    public void setBackgroundColor(Color backgroundColor) {
        this.colorBackground = backgroundColor;
        setBackground(backgroundColor);
        scrollPane.setBackground(backgroundColor);
        panel.setBackground(backgroundColor);
        panelBack.setBackground(backgroundColor);
    }
    
    /**
     * Retorna a cor de fundo do cabeçalho
     * 
     * @return Cor de fundo do cabeçalho
     */
    public Color getHeaderBackgroundColor(){
        return this.colorHeaderBackground;
    }
    
    /**
     * Define a cor de fundo do cabeçalho
     * 
     * @param headerBackgroundColor Cor de fundo do cabeçalho
     */
    public void setHeaderBackgroundColor(Color headerBackgroundColor){
        this.colorHeaderBackground = headerBackgroundColor;
        
        // Depth 1 recolors only panelTop's direct children: the header panel and pBtToTop. The
        // header cells inside keep their own color.
        setAllColors(headerBackgroundColor, panelTop, 1);
        // Must come after setAllColors, which also painted pBtToTop with the header color. This
        // call puts the button color back.
        setButtonBackgroundColor(colorBackgroundButton);
    }

    /**
     * Retorna a cor de fundo dos botões
     * 
     * @return Cor de fundo do botão
     */
    public Color getBackgroundColorButton() {
        return colorBackgroundButton;
    }

    /**
     * Retorna a cor de seleção do componente
     * 
     * @return Cor de seleção
     */
    public Color getSelectedColor() {
        return colorSelected;
    }

    /**
     * Retorna o vetor do tamanho percentual de cada coluna da tabela
     * 
     * @return Vetor com o tamanho percentual de cada coluna da tabela
     */
    public float[] getPercentSizeColumn() {
        return percentSizeColumn;
    }

    /**
     * Define o vetor com o tamanho percentual de cada coluna da tabela
     * 
     * @param percentSizeColumn  Vetor com o tamanho percentual de cada coluna da tabela
     */
    public void setPercentSizeColumn(float[] percentSizeColumn) {
        this.percentSizeColumn = percentSizeColumn;
    }

    /**
     * Retorna a lista com os componentes organizados em linhas
     * 
     * @return  Lista os os componentes organizados em linhas
     */
    public List<List<JPanel>> getPanels() {
        return panels;
    }

    /**
     * Define a lista com os componentes organizados em linhas
     * 
     * @param paineis  Lista os os componentes organizados em linhas
     */
    public void setPanels(List<List<JPanel>> paineis) {
        this.panels = paineis;
    }

    /**
     * Retorna o botão Subir
     * 
     * @return Botão Subir
     */
    public Button getButtonToTop() {
        return buttonToTop;
    }

    /**
     * Define o botão Subir
     * 
     * @param buttonToTop Botão Subir
     */
    public void setButtonToTop(Button buttonToTop) {
        this.buttonToTop = buttonToTop;
    }

    /**
     * Retorna o botão descer
     * 
     * @return Botão Descer
     */
    public Button getButtonToBottom() {
        return buttonToBottom;
    }

    /**
     * Define o botão Descer
     * 
     * @param buttonToBottom Botão Descer
     */
    public void setButtonToBottom(Button buttonToBottom) {
        this.buttonToBottom = buttonToBottom;
    }

    /**
     * Retorna o valor AutoSize (Se a aba se autoajusta ao ajustar a tela ou não)
     * 
     * @return True - Se a aba se autoajusta ao ajustar a tela; False - Se a aba não se autoajusta ao ajustar a tela
     */
    public boolean isAutoSize() {
        return autoSize;
    }

    /**
     * Define o fator AutoSize (Se a aba se autoajusta ao ajustar a tela ou não)
     * 
     * @param autoSize se a aba se autoajusta ao ajustar a tela ou não
     */
    public void setAutoSize(boolean autoSize) {
        this.autoSize = autoSize;
    }
    
    /**
     * Adiciona botão à aba
     * 
     */
    private void addButtonToTop(){
        pBtToTop = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        pBtToTop.setBackground(colorBackgroundButton);
        if(buttonToTop != null)
            pBtToTop.add(buttonToTop);
        panelTop.add(pBtToTop, BorderLayout.SOUTH);
    }
    
    /**
     * Adiciona botão à aba
     * 
     */
    private void addButtonToBottom(){
        pBtToBottom = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        pBtToBottom.setBackground(colorBackgroundButton);
        if(buttonToBottom != null)
            pBtToBottom.add(buttonToBottom);
        panelBack.add(pBtToBottom, BorderLayout.SOUTH);
    }
    
	@Override
	public boolean getToTop() {
		return pressToTop;
	}

	@Override
	public boolean getToBottom() {
		return pressToBottom;
	}
    
	@Override
	public JScrollPane getScrollPane() {
		return scrollPane;
	}

    /**
     * Não faz nada nesta classe
     * 
     */
    @Override
	public void addButton(Component componente) {}

    private void setAllColors(Color cor, JPanel painel){
        
        for(Component componente : painel.getComponents()){
            
            componente.setBackground(cor);
            
            if(componente instanceof JPanel)
                setAllColors(cor, (JPanel) componente);
        }
    }
    
    private void setAllColors(Color cor, JPanel painel, int profundidade){
        
        if(profundidade > 0){
            for(Component componente : painel.getComponents()){
            
                componente.setBackground(cor);
            
                if(componente instanceof JPanel)
                    setAllColors(cor, (JPanel) componente, --profundidade);
            } 
        }
        else
            return;
    }
    
    /**
     * Restores the color the previous component had before it was highlighted, then stores the new
     * component's current color for its own later restore.
     */
    private void setSelected(Component comp){
        
    	if(selected.getComponent() != null){
    		selected.getComponent().setBackground(selected.getBackgroundColor());
    	}
        selected.setComponent(comp);
        if(comp != null){
        	selected.setBackgroundColor(comp.getBackground());
        	comp.setBackground(colorSelected);
        }
    }
    
    /**
     * Clears the old highlight first, then highlights the new row. Every cell of the old row gets
     * back one color: the color of the clicked cell's first component. Passing null for both only
     * clears. When panels is not null, panel must hold at least one component.
     */
    private void setSelectedPanel(JPanel panel, List<JPanel> panels){
    	
    	if(selectedPanel.getPanels() != null){
    		for(JPanel p : selectedPanel.getPanels())
            	if(p != null)
            		for(Component componente : p.getComponents()){
            			componente.setBackground(selectedPanel.getBackgroundColor());
            		}
    	}
    	selectedPanel.setPanels(panels);
    	selectedPanel.setPanel(panel);
    	if(panels != null){
    			// Read before the cells are recolored; read afterwards, it would store
    			// colorSelected.
    			selectedPanel.setBackgroundColor(panel.getComponent(0).getBackground());
    			for(JPanel p : panels)
                	for(Component componente : p.getComponents()){
                		componente.setBackground(colorSelected);
                	}
    	}
    }
    
    /**
     * Especifica a ação ao ocorrer eventos do mouse
     * 
     * @param m Eventos a serem mapeados
     */
    public void setMouse(Mouse m){
    	mouse = m;
    }

    /**
     * Every mouse event is ignored while the table is disabled. A left click with count 2 is
     * reported as a double click, any other left click as a click, and a right click as a
     * right-button click. A pressed or clicked cell selects its whole row.
     */
    private void setListenerPanel(JPanel panel, List<JPanel> panels){
        panel.addMouseListener(new MouseListener(){

            @Override
            public void mouseClicked(MouseEvent me) {

                if(isEnabled()){
                    if(me.getButton() == MouseEvent.BUTTON1){
                        // AWT sends a click with count 1 before the one with count 2, so a double
                        // click also fires mouseClicked first.
                        if(me.getClickCount() == 2){
                            if(mouse != null)
                            	mouse.mouseDoubleClick();
                        }
                        else{
                            if(mouse != null)
                            	mouse.mouseClicked();
                        }
                    }
                    else if(me.getButton() == MouseEvent.BUTTON3)
                        if(mouse != null)
                        	mouse.mouseRightButtonClick(me);
                    setSelectedPanel(panel, panels);
                }  
            }

            @Override
            public void mousePressed(MouseEvent me) {
                if(isEnabled()){
                    if(mouse != null)
                    	mouse.mousePressed();
                    setSelectedPanel(panel,panels);
                } 
            }

            @Override
            public void mouseReleased(MouseEvent me) {                
                if(isEnabled()){
                    if(mouse != null)
                    	mouse.mouseReleased();
                } 
            }

            @Override
            public void mouseEntered(MouseEvent me) {
                if(isEnabled()){
                    if(mouse != null){
                    	mouse.mouseHint();
                    	mouse.whileEntered(true);
                    }
                } 
            }

            @Override
            public void mouseExited(MouseEvent me) {
                if(isEnabled()){
                    if(mouse != null){
                    	mouse.mouseExited();
                    	mouse.whileEntered(false);
                    }
                } 
            }
        });
    }
    
    private void setListenerToComponent(Component comp){
        comp.addMouseListener(new MouseListener(){

            @Override
            public void mouseClicked(MouseEvent me) {

                if(isEnabled()){
                    if(me.getButton() == MouseEvent.BUTTON1){
                        if(me.getClickCount() == 2){
                            if(mouse != null)
                            	mouse.mouseDoubleClick();
                        }
                        else{
                            if(mouse != null)
                            	mouse.mouseClicked();
                        }
                    }
                    else if(me.getButton() == MouseEvent.BUTTON3)
                        if(mouse != null)
                        	mouse.mouseRightButtonClick(me);
                    setSelected(comp);
                }  
            }

            @Override
            public void mousePressed(MouseEvent me) {
                if(isEnabled()){
                    if(mouse != null)
                    	mouse.mousePressed();
                    setSelected(comp);
                } 
            }

            @Override
            public void mouseReleased(MouseEvent me) {                
                if(isEnabled()){
                    if(mouse != null)
                    	mouse.mouseReleased();
                    setSelected(null);
                } 
            }

            @Override
            public void mouseEntered(MouseEvent me) {
                if(isEnabled()){
                    if(mouse != null){
                    	mouse.mouseHint();
                    	mouse.whileEntered(true);
                    }
                } 
            }

            @Override
            public void mouseExited(MouseEvent me) {
                if(isEnabled()){
                    if(mouse != null){
                    	mouse.mouseExited();
                    	mouse.whileEntered(false);
                    }
                } 
            }
        });
    }
    
    /**
     * Retorna a orientação do Scroll
     * 
     * @return Orientação do Scroll
     */
    @Override
	public int getOrientation(){
        return Scroll.VERTICAL;
    }
    
    /**
     * Finds the row that holds the selected cell, compared by reference. Returns -1 when no row is
     * selected.
     */
    public int getSelectedIndex(){
    	boolean foi;
    	int indice = -1;
    	foi = false;
    	for(List<JPanel> paineis : panels){				
			
		    for(JPanel painel : paineis) {
		        
		    	if(painel == selectedPanel.getPanel()){
		    		indice = panels.indexOf(paineis);
		    		foi = true;
		    		break;
		    	}
		    }
		    if(foi)
		    	break;
		   
		}
    	return indice;
    }
    
    /**
     * Column widths are computed only here, once, from the header size or the first row's size.
     * Later calls to setDimension or setPercentSizeColumn do not change cells that already exist.
     * If percentSizeColumn is set, its length must equal the column count. Example: width 600 with
     * {0.5, 0.25, 0.25} gives 300, 150, 150.
     */
    private void setColumnsDimension(int amountColumns) throws ArrayIndexOutOfBoundsException{
        
        dimensions = new int[amountColumns];
        
        if(this.dimension != null){
        	if(percentSizeColumn != null){
        		if(percentSizeColumn.length != dimensions.length)
        			throw new ArrayIndexOutOfBoundsException("O vetor de porcentagem de posições tem tamanho diferente da quantidade de colunas.");
        		for(int i = 0; i < dimensions.length; i++)
        			dimensions[i] = (int)(dimension.width*(percentSizeColumn[i]));
        	}
        	else{
        		// Integer division spreads the width evenly and drops the remainder. Example:
        		// width 600 over 7 columns gives 85 each, 595 in total. Zero columns with a
        		// dimension set throws ArithmeticException.
        		int tamanhoIg = this.dimension.width/amountColumns;
	
	            for(int i = 0; i < dimensions.length; i++)
	                dimensions[i] = tamanhoIg;
        	}
        }       
    }
    
    /**
     * The cell keeps the column width and pads the height by spacingY on each side. The component
     * is narrowed by spacingX on each side. Example: width 200, spacing 10, component height 20
     * gives a 200x40 cell and a 180x20 component. An index beyond the column count throws
     * ArrayIndexOutOfBoundsException.
     */
    private void setDimension(JPanel panel, Component component, int index) throws ArrayIndexOutOfBoundsException{

        // Without a table dimension, dimensions stays all zero and is never read, so cells keep
        // their natural preferred sizes.
        if(this.dimension != null){
            int sizeX =  dimensions[index];
            int sizeY =  (int)component.getPreferredSize().getHeight();
            Dimension dPanel = new Dimension(sizeX, sizeY + 2*this.spacingY);
            Dimension dComponent = new Dimension(sizeX - 2*this.spacingX, sizeY);

            panel.setPreferredSize(dPanel); 
            component.setPreferredSize(dComponent);
        }
    }
    
    private void setHeaderDimension(JPanel panel, Component component, int index) throws ArrayIndexOutOfBoundsException{

        if(this.dimension != null){
            int sizeX =  dimensions[index];
            int sizeY =  (int)component.getPreferredSize().getHeight();
            Dimension dPanel = new Dimension(sizeX, sizeY + 2*this.spacingY);
            Dimension dComponent = new Dimension(sizeX - 2*this.spacingX, sizeY);

            panel.setPreferredSize(dPanel); 
            component.setPreferredSize(dComponent);
        }
    }
    
    /**
     * The row's cells leave the grid before the entry leaves the list. An invalid index throws
     * from List.get before anything is removed.
     */
    public void removeRow(int indexRow){
        
        List<JPanel> panels = this.panels.get(indexRow);
        
        for(JPanel panel : panels)
            this.panel.remove(panel);
        
        this.panels.remove(indexRow);
        
        updateUI();
    } 


}
