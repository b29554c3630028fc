/*
 * Scrolls a pane's bar from a background thread while the holder's press flags stay set, with the
 * holder flipping those flags from another thread. The orientation picks the bar. The loop that
 * adds to the value runs first, then the loop that subtracts, so one run serves whichever flag is
 * set when its loop is reached.
 */
package br.com.brirevo.graphsupport.scroll;

import javax.swing.SwingUtilities;

/**
 * Runs on its own thread and, about every millisecond while a direction flag is true, has the
 * event thread move the pane's bar one unit. The thread ends once both loops have ended.
 */
public class ScrollMove implements Runnable {
    private Scroll scroll;
    
    public ScrollMove (Scroll scroll) {
        this.scroll = scroll;
    }

    @Override
    public void run() {
        if (scroll.getOrientation() == Scroll.HORIZONTAL) {
            // The flag is reread on every pass, so clearing it ends the loop within about one
            // sleep.
            while (scroll.getToBottom()) {
                    try {
                            Thread.sleep(1);
                    } catch (InterruptedException e) {
                            e.printStackTrace();
                    }
                    // The value is read when the queued task runs, not here, so with value 5 and
                    // two tasks queued the bar ends at 7.
                    SwingUtilities.invokeLater(() -> scroll.getScrollPane().getHorizontalScrollBar()
                                    .setValue(scroll.getScrollPane().getHorizontalScrollBar().getValue() + 1));
            }
            while (scroll.getToTop()) {
                    try {
                            Thread.sleep(1);
                    } catch (InterruptedException e) {
                            e.printStackTrace();
                    }
                    SwingUtilities.invokeLater(() -> scroll.getScrollPane().getHorizontalScrollBar()
                                    .setValue(scroll.getScrollPane().getHorizontalScrollBar().getValue() - 1));
            }
        } else {
            // Any orientation other than HORIZONTAL moves the vertical bar.
            while (scroll.getToBottom()) {
                    try {
                            Thread.sleep(1);
                    } catch (InterruptedException e) {
                            e.printStackTrace();
                    }
                    SwingUtilities.invokeLater(() -> scroll.getScrollPane().getVerticalScrollBar()
                                    .setValue(scroll.getScrollPane().getVerticalScrollBar().getValue() + 1));
            }
            while (scroll.getToTop()) {
                    try {
                            Thread.sleep(1);
                    } catch (InterruptedException e) {
                            e.printStackTrace();
                    }
                    SwingUtilities.invokeLater(() -> scroll.getScrollPane().getVerticalScrollBar()
                                    .setValue(scroll.getScrollPane().getVerticalScrollBar().getValue() - 1));
            }
        }
    }
    
    
    
}
