/*
 * Builds the labels for a page bar: up to size leading pages, a window of about pageLength pages
 * around the current page, trailing pages, and "..." where numbers are skipped. For example,
 * current 10, total 20, pageLength 5 and size 2 give 1, 2, ..., 8 to 12, ..., 19, 20.
 */
package aldenia.basic.tools;

import java.util.ArrayList;
import java.util.List;

public class WebToolKit {

	/**
	 * 功能说明：获取断页页码集合<br>
	 * 
	 * @param currentPageNo
	 *            当前页
	 * @param totalPageNo
	 *            总页数
	 * @param pageLength
	 *            中间要显示的页码数
	 * @param size
	 *            前后各显示多少个页码
	 * @return
	 */
	public static List<String> getBreakPage(int currentPageNo, int totalPageNo, int pageLength, int size) {
		
		int offset = pageLength / 2;
		int midLeft = currentPageNo - offset;
		if (midLeft < 1) {
			midLeft = 1;
		}
		int midRight = currentPageNo + offset;
		if (midRight > totalPageNo) {
			midRight = totalPageNo;
		}
		List<String> list = new ArrayList<String>();
		// 前size页码
		for (int i = 1; i <= midLeft - size + 1; i++) {
			// Only pages 1 to size are kept, and only while they end at least size pages before
			// midLeft.
			if (i <= size) {
				list.add(String.valueOf(i));
			}
		}
		try {
			// A gap mark is added only when the leading pages stop short of the window's first
			// page.
			if (list.size() > 0
					&& Integer.parseInt(list.get(list.size() - 1)) + 1 < midLeft) {
				list.add("...");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 中间页码
		for (int i = midLeft; i <= midRight; i++) {
			list.add(String.valueOf(i));
		}
		try {
			// A parse failure in either check is printed and the mark is skipped.
			if (list.size() - 1 >= 0
					&& Integer.parseInt(list.get(list.size() - 1)) + 1 < totalPageNo - size + 1) {
				list.add("...");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 后size页码
		int n;
		// When fewer than size pages follow the window, the tail starts right after midRight so no
		// page repeats.
		if ((totalPageNo - midRight) >= size) {
			n = totalPageNo - size + 1;
		} else {
			n = midRight + 1;
		}
		for (int i = n; i <= totalPageNo; i++) {
			list.add(String.valueOf(i));
		}
		return list;
	}
	
}
