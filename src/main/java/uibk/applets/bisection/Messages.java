/*
 * Looks up texts in the bisection message bundle for the language set in AppletBase, loaded once.
 * A missing key comes back as "!key!" instead of throwing.
 */
package uibk.applets.bisection;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import uibk.mtk.swing.appletbase.AppletBase;

public class Messages {
	private static final String BUNDLE_NAME = "uibk.applets.bisection.messages";

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME, AppletBase.language);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
