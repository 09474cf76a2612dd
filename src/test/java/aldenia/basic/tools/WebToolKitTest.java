/*
 * Checks the page list that WebToolKit.getBreakPage builds for a pagination bar, with and without
 * skipped ranges.
 */
package aldenia.basic.tools;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class WebToolKitTest {

	@Test
	public void pageBarSkipsPagesWithGaps() {
		// For page 10 of 20, the expected list keeps pages 1–2, 8–12 and 19–20, with "..." in each
		// gap.
		assertEquals(Arrays.asList("1", "2", "...", "8", "9", "10", "11", "12", "...", "19", "20"),
				WebToolKit.getBreakPage(10, 20, 5, 2));
	}

	@Test
	public void pageBarHasNoGapWhenNoPageIsSkipped() {
		// Here the kept ranges meet, so no "..." appears.
		assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9"), WebToolKit.getBreakPage(5, 9, 5, 2));
		assertEquals(Arrays.asList("1", "2", "3", "4", "5"), WebToolKit.getBreakPage(1, 5, 5, 2));
	}
}
