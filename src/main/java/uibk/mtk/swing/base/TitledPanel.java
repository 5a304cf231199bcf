package uibk.mtk.swing.base;

import javax.swing.BorderFactory;

/**
 * MPanel with a titled border
 */
public class TitledPanel extends MPanel {

    public TitledPanel(String title) {
        setBorder(BorderFactory.createTitledBorder(title));
    }
}
