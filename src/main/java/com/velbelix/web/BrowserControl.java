/*
 * Opens a URI in the system browser, choosing the method by platform. On Windows it uses
 * java.awt.Desktop when the desktop is supported; otherwise it runs rundll32 with
 * FileProtocolHandler on a background thread. On Linux it runs xdg-open on a background thread. A
 * non-zero exit code from either process shows an error dialog, and exceptions inside those
 * threads are only logged. isWindowsPlatform reads os.name directly, separately from the JNA
 * Platform check that displayURL uses.
 */
package com.velbelix.web;

import com.velbelix.swing.JOptionDialog;
import com.sun.jna.Platform;

import java.awt.Desktop;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Displays a url in the default browser
 */
public
class BrowserControl {
  /**
   * Shared by the caller's thread and the worker threads that log process failures.
   */
  private static Logger log = Logger.getLogger(
      BrowserControl.class.getName());
  
  /**
   * Only isWindowsPlatform uses WIN_ID; WIN_PATH and WIN_FLAG are joined with the URL into one
   * command string below.
   */
  private static final String WIN_ID = "Windows";
  private static final String WIN_PATH = "rundll32";
  private static final String WIN_FLAG = "url.dll,FileProtocolHandler";

  /**
   * Display the given uri in the system browser.
   *
   * @param uri the uri to display
   */
  public static void displayURL(final URI uri) {
    try {
      if (Platform.isWindows()) {
        if (Desktop.isDesktopSupported()) {
          Desktop desktop = Desktop.getDesktop();
          // If BROWSE is unsupported, the method returns without trying the rundll32 route.
          if (desktop.isSupported(Desktop.Action.BROWSE)) {
            desktop.browse(uri);
          }
        } else {
          // The process runs on its own thread so that waitFor does not block the caller.
          new Thread() {
            public void run() {
              try {
                // exec(String) splits this string on whitespace into the program and its
                // arguments.
                String cmd = WIN_PATH + " " + WIN_FLAG + " " + uri.toURL();
                Process process = Runtime.getRuntime().exec(cmd);
                // Blocks this worker thread until the launcher exits; a non-zero code is treated
                // as having no way to open the page.
                int exit = process.waitFor();
                if (exit!=0) {
                  JOptionDialog.showException("Cannot open HELP", 
                      "Cannot browse to help, there is no method to open the help", 
                      new Exception());
                }
              } catch(MalformedURLException x) {
                log.severe(x.toString());
              } catch(IOException y) {
                log.severe(y.toString());
              } catch(InterruptedException z) {
                log.severe(z.toString());
              }
            }
          }.start();          
        }
      } else if (Platform.isLinux()) {
        new Thread() {
          public void run() {
            try {
              Runtime rt = Runtime.getRuntime();
              // the url is passed as a single argument, not through a shell
              Process process = rt.exec( new String[] { "xdg-open", uri.toURL().toString() } );
              int exit = process.waitFor();
              if (exit!=0) {
                JOptionDialog.showException("Cannot open HELP", 
                    "Cannot browse to help, there is no method to open the help", 
                    new Exception());
              }
            } catch(MalformedURLException x) {
              log.severe(x.toString());
            } catch(IOException y) {
              log.severe(y.toString());
            } catch(InterruptedException z) {
              log.severe(z.toString());
            }
          }
        }.start();
      }
    } catch(IOException x) {
      log.log(Level.SEVERE, "Could not invoke browser", x);
      JOptionDialog.showException("Cannot launch web browser", x);
    }
  }


  /**
   * Returns true only when os.name starts with "Windows"; a missing property yields false.
   */
  public static boolean isWindowsPlatform() {
       String os = System.getProperty("os.name");
       if (os != null && os.startsWith(WIN_ID))
           return true;
       else
           return false;
   }    

}
