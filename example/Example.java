import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.table.DefaultTableModel;

import com.velbelix.web.BrowserControl;
import com.velbelix.web.element.HtmlScheduleTable;
import com.velbelix.web.element.HtmlTable;
import com.velbelix.web.element.ScheduleModel;

/**
 * Renders a table and a month calendar into one HTML page, writes it to a file and opens it in
 * the system browser.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		DefaultTableModel people = new DefaultTableModel(
				new Object[][] { { "Ada", "London" }, { "Grace", "New York" }, { "Linus", "Helsinki" } },
				new Object[] { "Name", "City" });
		HtmlTable table = new HtmlTable(people);
		table.setShowRowCount(true, null);

		ScheduleModel events = (year, month, day) -> day == 24 ? new String[] { "Christmas Eve" } : null;
		HtmlScheduleTable calendar = new HtmlScheduleTable(2026, 12, events);

		Path page = Files.createTempFile("example", ".html");
		Files.writeString(page, "<html><body>\n" + table.toHTML(true) + "\n<h2>" + calendar.getMonthName() + " "
				+ calendar.getYear() + "</h2>" + calendar.toHTML() + "\n</body></html>\n");
		System.out.println("Wrote " + page);
		BrowserControl.displayURL(page.toUri());
	}
}
