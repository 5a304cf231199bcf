/*
 * A read-only JTable whose model has a leading column n, followed by one column per label. add
 * appends a row numbered by the current row count plus one.
 */
package uibk.mtk.swing.datatable;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Read-only table: a first column numbers the rows, then one column per label.
 */
public class DataTable extends JTable {

    DefaultTableModel model;

    public DataTable(String[] labels) {
        String[] names = new String[labels.length + 1];
        names[0] = "n";
        System.arraycopy(labels, 0, names, 1, labels.length);
        model = new DefaultTableModel(names, 0);
        setModel(model);
    }

    public void add(double[] row) {
        Object[] data = new Object[row.length + 1];
        // Numbering starts again at 1 after cleardata, because it comes from the row count.
        data[0] = Integer.valueOf(model.getRowCount() + 1);
        for (int i = 0; i < row.length; i++)
            data[i + 1] = Double.valueOf(row[i]);
        model.addRow(data);
    }

    public void cleardata() {
        model.setRowCount(0);
    }

    public void scrollToLastLine() {
        scrollRectToVisible(getCellRect(getRowCount() - 1, 0, true));
    }

    public boolean isCellEditable(int row, int column) {
        return false;
    }
}
