package com.velbelix.swing;

import javax.swing.JOptionPane;

/**
 * Modal Swing dialogs that report an exception to the user.
 */
public class JOptionDialog {

	private JOptionDialog() {
	}

	/**
	 * Shows a modal error dialog with the message and the exception's text.
	 */
	public static void showException(String title, String message, Exception e) {
		JOptionPane.showMessageDialog(null, message + "\n" + e, title, JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Shows a modal error dialog with the exception's own message.
	 */
	public static void showException(String title, Exception e) {
		JOptionPane.showMessageDialog(null, e.getMessage(), title, JOptionPane.ERROR_MESSAGE);
	}
}
