package uibk.mtk.swing;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import uibk.mtk.swing.base.TitledPanel;

/**
 * Offers examples; choosing one writes its values into the text fields.
 */
public class PanelLoadExample extends TitledPanel implements ActionListener {

    JTextField[] textfields;

    String[][] values;

    JComboBox<String> choice;

    /**
     * values[i][k] is written into textfields[k] when options[i] is chosen.
     */
    public PanelLoadExample(String title, String label, String[] options,
            JTextField[] textfields, String[][] values) {
        super(title);
        this.textfields = textfields;
        this.values = values;
        setMaximumSize(new Dimension(2000, 70));
        choice = new JComboBox<String>(options);
        // A choice is sent even when the option is already selected, so the first one loads too.
        choice.addActionListener(this);
        add(new JLabel(label));
        add(choice);
    }

    public void actionPerformed(ActionEvent ev) {
        int i = choice.getSelectedIndex();
        for (int k = 0; k < textfields.length; k++)
            textfields[k].setText(values[i][k]);
    }
}
