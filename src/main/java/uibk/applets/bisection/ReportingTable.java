/*
 * Lists the approximations and their errors, with every cell drawn by one shared renderer. Column
 * 0 is shown as plain text, column 1 in blue through an HTML label, and column 2 in scientific
 * notation with four decimals.
 */
package uibk.applets.bisection;

import java.awt.Component;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import uibk.mtk.swing.datatable.DataTable;

/**
 * Table listing the approximations and their errors
 */
public class ReportingTable extends DataTable {

	private static class MyCellRenderer implements TableCellRenderer {

		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {

			// Empty cells render as an empty label.
			if (value == null)
				return new JLabel("");

			switch (column) {
			case 0:
				return new JLabel(String.valueOf(value));
			case 1:
				return new JLabel(
						"<html><font color=blue>" + value.toString());
			case 2: {
				// The US locale keeps "." as the decimal separator. A value of zero prints as "0",
				// and otherwise the pattern turns 0.000123456 into 1.2346E-4.
				NumberFormat df = NumberFormat.getNumberInstance(Locale.US);
				if (df != null) {
					if (Double.valueOf(value.toString()).doubleValue() == 0)
						return new JLabel("0");
					((DecimalFormat) df).applyPattern("0.0000E0");
					String str = ((DecimalFormat) df).format(Double
							.valueOf(value.toString()));
					return new JLabel(str);
				}
				return new JLabel(value.toString());
			}
			}
			return null;

		}
	}

	MyCellRenderer cellrenderer = new MyCellRenderer();

	public TableCellRenderer getCellRenderer(int row, int column) {
		return cellrenderer;
	}

	static String[] labels = new String[] { Messages.getString("Approximation"), Messages.getString("Error") };

	public ReportingTable() {
		super(labels);
		setShowGrid(false);
		// Caps the first column at 40 pixels wide.
		getColumn(getColumnName(0)).setMaxWidth(40);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.JTable#getRowSelectionAllowed()
	 */
	public boolean getRowSelectionAllowed() {
		return true;
	}
}
