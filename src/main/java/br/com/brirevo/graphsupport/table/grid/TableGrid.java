package br.com.brirevo.graphsupport.table.grid;

import br.com.brirevo.graphsupport.button.Button;
import br.com.brirevo.graphsupport.button.Mouse;
import br.com.brirevo.graphsupport.scroll.Scroll;
import br.com.brirevo.graphsupport.scroll.ScrollMove;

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

/**
 * Grid of items laid out left to right, amountItemPerLine per row, inside a scroll pane with
 * hidden bars. The top and bottom buttons drive scrolling through ScrollMove, and pressing an
 * item's cell selects it.
 */
public class TableGrid extends JPanel implements Scroll {
    private int spacingX;
    private int spacingY;
    private Dimension tableDimension;
    
    private List<JPanel> panels;
    /**
     * quantidate de itens por linha.
     */
    private int amountItemPerLine;

    private Color colorBackground;
    private Color colorButtonBackground;
    private Color colorSelected;
    private Color colorBeforeSelected;

    private Button buttonToTop;
    private Button buttonToBottom;

    private JPanel pBtTop; // painel que fica o button 'top'
    private JPanel pBtBottom; // painel que fica o button 'bottom'

    private JScrollPane scrollPane;
    private JPanel panel;
    private JPanel panelHeader;
    private JPanel pTop;
    private JPanel pBack;
    
    private JFrame frame;
    private TableGrid thisTable;
    private Mouse mouse;
    /**
     * Read by the ScrollMove threads. A press sets one of these true and the matching release sets
     * it false, which ends that thread's loop.
     */
    private volatile boolean pressToBottom;
    private volatile boolean pressToTop;
    
    private JPanel selectedPanel;
    
    /**
     * Grid cell for the next item: lastX is the column and lastY the row. Only removeAllComponent
     * resets them; removeComponent leaves them as they are.
     */
    private int lastX;
    private int lastY;

    public TableGrid(JFrame frame, Dimension tableDimension, int amountItemPerLine,
                    Button buttonToTop, Button buttonToBottom) {
            this.tableDimension = tableDimension;
            this.buttonToTop = buttonToTop;
            this.buttonToBottom = buttonToBottom;
            this.frame = frame;
            this.amountItemPerLine = amountItemPerLine;
            initComponents();
    }

    /**
     * Order matters: pTop and pBack must exist before the button strips are added, and pBtTop and
     * pBtBottom must exist before listenerScrollMove attaches listeners to them.
     */
    private void initComponents() {
        this.spacingX = 10;
        this.spacingY = 10;
        // Kept so the anonymous listeners can hand this table to ScrollMove.
        thisTable = this;
        
        // pBack holds pTop (header plus top button) in NORTH, the scroll pane in CENTER and the
        // bottom button strip in SOUTH.
        pBack = new JPanel(new BorderLayout(0, 0));
        this.add(pBack);
        
        pTop = new JPanel(new BorderLayout(0, 0));
        pBack.add(pTop, BorderLayout.NORTH);
        
        panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        panels = new ArrayList<>();
        
        panelHeader = new JPanel();
        panelHeader.setLayout(new GridBagLayout());
        pTop.add(panelHeader, BorderLayout.NORTH);

        scrollPane = new JScrollPane(panel);
        scrollPane.setPreferredSize(tableDimension);
        // Both bars are hidden, but the pane still scrolls when ScrollMove changes the bar value.
        scrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        scrollPane.getVerticalScrollBar().setValue(1);
        pBack.add(scrollPane, BorderLayout.CENTER);
        
        addButtonToTop();
        addButtonToBottom();
        listenerScrollMove();
    }

    /**
     * Adiciona a função click ao botões do 'scroll'
     */
    public void listenerScrollMove() {
        // Listeners are attached only when both buttons were given. Otherwise neither button
        // scrolls and the frame resize hook is not registered. Setting the buttons later through
        // the setters does not run this again.
        if (buttonToTop != null && buttonToBottom != null) {
            pBtBottom.addMouseListener(new MouseListener() {
                @Override
                public void mouseReleased(MouseEvent e) {
                    pressToBottom = false;
                }

                @Override
                public void mousePressed(MouseEvent e) {
                    // Each press starts a separate ScrollMove thread that runs until the release
                    // clears this flag. Any selected item is deselected.
                    pressToBottom = true;
                    ScrollMove m = new ScrollMove(thisTable);
                    Thread t = new Thread(m);
                    t.start();
                    setSelected(null);
                }

                @Override
                public void mouseExited(MouseEvent e) {
                }

                @Override
                public void mouseEntered(MouseEvent e) {
                }

                @Override
                public void mouseClicked(MouseEvent e) {
                }
            });
            // The same press and release handling, registered through the button's own Mouse hook
            // as well as its surrounding strip.
            buttonToBottom.setMouse(new Mouse() {
                @Override
                public void mousePressed() {
                    pressToBottom = true;
                    ScrollMove m = new ScrollMove(thisTable);
                    Thread t = new Thread(m);
                    t.start();
                    setSelected(null);
                }

                @Override
                public void mouseReleased() {
                    pressToBottom = false;
                }

                @Override
                public void mouseClicked() {
                }

                @Override
                public void mouseDoubleClick() {
                }

                @Override
                public void mouseEntered() {
                }

                @Override
                public void mouseExited() {
                }

                @Override
                public void mouseHint() {
                }

                @Override
                public void mouseRightButtonClick(MouseEvent e) {
                }

                @Override
                public void whileEntered(boolean into) {
                }
            });
            pBtTop.addMouseListener(new MouseListener() {
                @Override
                public void mouseReleased(MouseEvent e) {
                    pressToTop = false;
                }

                @Override
                public void mousePressed(MouseEvent e) {
                    pressToTop = true;
                    ScrollMove m = new ScrollMove(thisTable);
                    Thread t = new Thread(m);
                    t.start();
                    setSelected(null);
                }

                @Override
                public void mouseExited(MouseEvent e) {
                }

                @Override
                public void mouseEntered(MouseEvent e) {
                }

                @Override
                public void mouseClicked(MouseEvent e) {
                }
            });
            buttonToTop.setMouse(new Mouse() {
                @Override
                public void mousePressed() {
                    pressToTop = true;
                    ScrollMove m = new ScrollMove(thisTable);
                    Thread t = new Thread(m);
                    t.start();
                    setSelected(null);
                }

                @Override
                public void mouseReleased() {
                    pressToTop = false;
                }

                @Override
                public void mouseClicked() {
                }

                @Override
                public void mouseDoubleClick() {
                }

                @Override
                public void mouseEntered() {
                }

                @Override
                public void mouseExited() {
                }

                @Override
                public void mouseHint() {
                }

                @Override
                public void mouseRightButtonClick(MouseEvent e) {
                }

                @Override
                public void whileEntered(boolean into) {
                }
            });
            frame.addComponentListener(new ComponentListener() {
                @Override
                public void componentShown(ComponentEvent e) {
                }

                @Override
                public void componentResized(ComponentEvent e) {
                    // The bar maximum follows the frame height minus twice the top button's
                    // getTamY. For example, height 600 and getTamY 40 give a maximum of 520.
                    scrollPane.getVerticalScrollBar().setMaximum(frame.getBounds().height - (2 * buttonToTop.getTamY()));
                }

                @Override
                public void componentMoved(ComponentEvent e) {
                }

                @Override
                public void componentHidden(ComponentEvent e) {
                }
            });
        }
    }

    /**
     * Adiciona um componte à tabela
     *
     * @param component - componente que será adicionado
     * @throws ArrayIndexOutOfBoundsException - erro ao acessar fora do limite
     * da array
     */
    public void addComponent(Component component) throws ArrayIndexOutOfBoundsException {
        // The cell centres its item, with spacingX and spacingY as gaps. The spacing is
        // read here, so changing it later affects only items added afterwards.
        JPanel p = new JPanel(new FlowLayout(FlowLayout.CENTER, spacingX, spacingY));
        p.setBackground(colorBackground);
        p.add(component);
        GridBagConstraints g = new GridBagConstraints();
        // Wraps to the next row once the current row is full. With 3 per line, items 0 to 2 go to
        // row 0, columns 0 to 2, and item 3 goes to row 1, column 0.
        if (lastX >= amountItemPerLine) {
            lastX = 0;
            lastY++;
        }
        g.gridx = lastX++;
        g.gridy = lastY;
        panel.add(p, g);
        // The listener sits on the cell panel wrapping the item, not on the item itself.
        setListenerBackPanel(p);
        panels.add(p);
        updateUI();
    }
    
    /**
     * Pega a quantidade de linhas que a tabela possui
     * @return quantidade de linhas
     */
    public int getRowCount() {
        if (panels == null)
            return 0;
        if (panels.size() % amountItemPerLine == 0)
            return panels.size() / amountItemPerLine;
        return panels.size() / amountItemPerLine + 1;
    }

    /**
     * pega uantidade de 'pixel' entre os itens na horizontal
     *
     * @return 'pixels' entre os itens na horizontal
     */
    public int getSpacingX() {
        return spacingX;
    }

    /**
     * configura a quantidade de 'pixel' entre os itens na horizontal
     *
     * @param spacingX - 'pixels' entre os itens na horizontal
     */
    public void setSpacingX(int spacingX) {
        this.spacingX = spacingX;
    }

    /**
     * pega a quantidadi de 'pixel' entre os itens na vertical
     *
     * @return quantidade de 'pixel' entre os itens na vertical
     */
    public int getSpacingY() {
        return spacingY;
    }

    /**
     * configura a quantidadi de 'pixel' entre os itens na vertical
     *
     * @param spacingY - 'pixel' entre os itens na vertical
     */
    public void setSpacingY(int spacingY) {
        this.spacingY = spacingY;
    }

    /**
     * pega a dimensão do componente
     *
     * @return dimensão da tabela
     */
    public Dimension getDimension() {
        return tableDimension;
    }

    /**
     * configura a dimensão do componente
     *
     * @param dimension - dimensão do componente
     */
    public void setDimension(Dimension dimension) {
        this.tableDimension = dimension;
        this.setPreferredSize(dimension);
    }

    /**
     * pega a cor do fundo
     *
     * @return cor do fundo
     */
    public Color getBackgroundColor() {
        return colorBackground;
    }

    /**
     * configura a cor de seleção dos itens
     *
     * @param selectedColor - cor de seleção
     */
    public void setSelectedColor(Color selectedColor) {
        this.colorSelected = selectedColor;
    }

    /**
     * configura a cor de fundo de todos os botões do componente
     *
     * @param backgroundColorButton - cor de fundo do botão
     */
    public void setBackgroundColorButton(Color backgroundColorButton) {
        this.colorButtonBackground = backgroundColorButton;
        pBtBottom.setBackground(backgroundColorButton);
        pBtTop.setBackground(backgroundColorButton);
    }

    /**
     * configura a cor de fundo do componente
     *
     * @param backgroundColor - cor de fundo do componente
     */
    public void setBackgroundColor(Color backgroundColor) {
        // Existing cell panels keep the colour they were created with. Only cells added after this
        // call use the new colour.
        this.colorBackground = backgroundColor;
        this.setBackground(backgroundColor);
        scrollPane.setBackground(backgroundColor);
        panel.setBackground(backgroundColor);
        pBack.setBackground(backgroundColor);
    }

    /**
     * pega a cor de fundo do botão
     *
     * @return cor de fundo do botão
     */
    public Color getBackgroundColorButton() {
        return colorButtonBackground;
    }

    /**
     * pega a cor de seleção do componente
     *
     * @return cor de seleção
     */
    public Color getSelectedColor() {
        return colorSelected;
    }

    /**
     * pega o botão para scrolar o componente para cima
     *
     * @return botão para scrolar o componente para cima
     */
    public Button getButtonToTop() {
        return buttonToTop;
    }

    /**
     * configura o botão para scrolar o componente para cima
     *
     * @param buttonToTop - botão para scrolar o componente para cima
     */
    public void setBottonToTop(Button buttonToTop) {
        this.buttonToTop = buttonToTop;
    }

    /**
     * pega o botão scrolar o componente para baixo
     *
     * @return botão para scrolar o componente para baixo
     */
    public Button getButtonToBottom() {
        return buttonToBottom;
    }

    /**
     * configura o botão para scrolar o componente para baixo
     *
     * @param buttonToBottom - botão para scrolar o componente para baixo
     */
    public void setButtonToBottom(Button buttonToBottom) {
        this.buttonToBottom = buttonToBottom;
    }

    /**
     * Adiciona o botão a 'scroll' para cima
     */
    private void addButtonToTop() {
        pBtTop = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        // Runs during construction before any colour setter, so colorButtonBackground is still
        // null here.
        pBtTop.setBackground(colorButtonBackground);
        if (buttonToTop != null)
            pBtTop.add(buttonToTop);
        pTop.add(pBtTop, BorderLayout.SOUTH);
    }

    /**
     * Adiciona o botão a 'scroll' para baixo
     */
    private void addButtonToBottom() {
        pBtBottom = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        pBtBottom.setBackground(colorButtonBackground);
        if (buttonToBottom != null)
            pBtBottom.add(buttonToBottom);
        pBack.add(pBtBottom, BorderLayout.SOUTH);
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

    @Override
    public void addButton(Component componente) {

    }

    /**
     * configura a cor de todos os componentes do painel configura as cores de
     * todos os botões do componente
     *
     * @param cor - cor configurada
     * @param painel - painel que receberá as alterações
     */
    private void setAllColors(Color cor, JPanel painel) {
        for (Component componente : painel.getComponents()) {
            componente.setBackground(cor);
            if (componente instanceof JPanel) {
                setAllColors(cor, (JPanel) componente);
            }
        }
    }

    /**
     * configura a cor dos componentes do painel até a profundidade informada
     */
    private void setAllColors(Color cor, JPanel painel, int profundidade) {
        if (profundidade > 0) {
            for (Component componente : painel.getComponents()) {
                componente.setBackground(cor);
                if (componente instanceof JPanel) {
                    --profundidade;
                    setAllColors(cor, (JPanel) componente, profundidade);
                }
            }
        } else {
            return;
        }
    }

    /**
     * The old panel must get its saved colour back before colorBeforeSelected is overwritten with
     * the new panel's colour. Passing null just clears the selection.
     */
    private void setSelected(JPanel painel) {
        if (selectedPanel != null) 
            selectedPanel.setBackground(colorBeforeSelected);

        selectedPanel = painel;
        if (painel != null) {
            colorBeforeSelected = painel.getBackground();
            painel.setBackground(colorSelected);
        }
        this.updateUI();
    }
    
    public void setMouse (Mouse m) {
        this.mouse = m;
    }
    
    /**
     * Every callback is ignored while the table is disabled. With no Mouse set, a press or click
     * still selects the cell.
     */
    private void setListenerBackPanel(JPanel painel) {
        painel.addMouseListener(new MouseListener() {
            @Override
            public void mouseReleased(MouseEvent e) {
                if (isEnabled() && mouse != null)
                    mouse.mouseReleased();
            }
            @Override
            public void mousePressed(MouseEvent e) {
                if (isEnabled()) {
                    if (mouse != null)
                        mouse.mousePressed();
                    setSelected(painel);
                }
            }
            @Override
            public void mouseExited(MouseEvent e) {
                if (isEnabled() && mouse != null) {
                    mouse.mouseExited();
                    mouse.whileEntered(false);
                }
            }
            @Override
            public void mouseEntered(MouseEvent e) {
                if (isEnabled() && mouse != null) {
                    mouse.mouseHint();
                    mouse.whileEntered(true);
                }
            }
            @Override
            public void mouseClicked(MouseEvent e) {
                if (isEnabled()) {
                    // A middle button click calls no callback but still selects the cell.
                    if (e.getButton() == MouseEvent.BUTTON1) {
                        // AWT delivers a click with count 1 before the one with count 2, so a
                        // double click runs mouseClicked first and then mouseDoubleClick.
                        if (e.getClickCount() == 2) {
                            if (mouse != null)
                                mouse.mouseDoubleClick();
                        } else {
                            if (mouse != null) 
                                mouse.mouseClicked();
                        }
                    } else if (e.getButton() == MouseEvent.BUTTON3) {
                        if (mouse != null)
                            mouse.mouseRightButtonClick(e);
                    }
                    // Reselecting the same panel first restores its saved colour, so
                    // colorBeforeSelected still holds the unselected colour afterwards.
                    setSelected(painel);
                }
            }
        });
    }
    
    /**
     * Pega o índice do item selecionado da tabela. se retornar -1 nenhum item está selecionado
     * @return retorna o índice do item selecioando 
     */
    public int getSelectedIndex() {
        // Returns -1 when nothing is selected, for example after a scroll button press or when the
        // selected cell has been removed from panels.
        if (selectedPanel != null) {
            for (JPanel painel: panels) {
                if (painel.equals(selectedPanel))
                    return panels.indexOf(painel);
            }
            
        }
        return -1;  
    }
    
    /**
     * remove um item da tabela
     * @param componentIndex índice do item a ser removido
     */
    public void removeComponent(int componentIndex) {
        // Throws IndexOutOfBoundsException unless 0 <= componentIndex < size. The remaining cells
        // keep their gridx and gridy, and the next-position counters are not moved back.
        JPanel painel = panels.get(componentIndex);
        panel.remove(painel);
        panels.remove(componentIndex);
        panel.updateUI();
        this.updateUI();
    }
    
    /**
     * remove todos os itens da tabela
     */
    public void removeAllComponent() {
        // Clears both the layout and the list, and restarts placement at row 0, column 0.
        panel.removeAll();
        panels.removeAll(panels);
        lastX = 0;
        lastY = 0;
        panel.updateUI();
        this.updateUI();
    }
    
    /**
     * pega a quantidade de itens na tabela
     * @return quantidade de itens
     */
    public int getCountComponents() {
        if (panels == null)
            return 0;
        return panels.size();
    }


    /**
     * Always vertical, so ScrollMove only ever moves the vertical bar for this table.
     */
    @Override
    public int getOrientation() {
        return Scroll.VERTICAL;
    }
}
