/*
 * Tests ExcelFile exports of .xls workbooks to a file and to a servlet response, reading them back
 * with POI's HSSF classes. Entity and Goods supply an inherited field and a declared one, so the
 * column order shows superclass fields first. The response tests also check the download headers,
 * the file name encoding, and pictures placed beside data rows.
 */
package aldenia.io.office;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFPicture;
import org.apache.poi.hssf.usermodel.HSSFShape;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class ExcelFileTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * id is never assigned, so every exported id is 0.
	 */
	public static class Entity {
		private int id;

		public int getId() {
			return id;
		}
	}

	public static class Goods extends Entity {
		/**
		 * A static field that must not become a column; the plain export has only the id and name
		 * headers.
		 */
		private static final long serialVersionUID = 1L;
		private String name;

		public Goods(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}

	/**
	 * Parses the bytes as an HSSF workbook and returns its first sheet.
	 */
	private static HSSFSheet read(byte[] xls) throws Exception {
		return new HSSFWorkbook(new ByteArrayInputStream(xls)).getSheetAt(0);
	}

	/**
	 * Reads the first two cells of a row as text, so the assertions expect even the int id to be
	 * written as a string.
	 */
	private static List<String> cells(Row row) {
		return Arrays.asList(row.getCell(0).getStringCellValue(), row.getCell(1).getStringCellValue());
	}

	@Test
	public void exportsBeansToAFile() throws Exception {
		File titled = tmp.newFile("titled.xls");
		File plain = tmp.newFile("plain.xls");
		List<Goods> goods = Arrays.asList(new Goods("apple"), new Goods("pear"));
		// With headers and a sheet name given, the headers fill row 0 and the beans follow from
		// row 1.
		new ExcelFile(titled, "goods").writeListToFile(Arrays.asList("编号", "名称"), goods);
		new ExcelFile(plain).writeListToFile(goods);

		HSSFSheet sheet = new HSSFWorkbook(new FileInputStream(titled)).getSheet("goods");
		assertEquals(Arrays.asList("编号", "名称"), cells(sheet.getRow(0)));
		assertEquals(Arrays.asList("0", "apple"), cells(sheet.getRow(1)));
		assertEquals(Arrays.asList("0", "pear"), cells(sheet.getRow(2)));
		sheet = new HSSFWorkbook(new FileInputStream(plain)).getSheet("Goods");
		// With no headers or name, the sheet takes the bean's simple class name and the headers
		// are the field names, superclass field first.
		assertEquals(Arrays.asList("id", "name"), cells(sheet.getRow(0)));
	}

	@Test
	public void exportsRowsAsADownload() throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		// Object[] rows have no field names, so the expectations below show the generated sheet
		// name data1 and the headers fields1 and fields2.
		new ExcelFile(response, "报表", null, new MockHttpServletRequest())
				.writeListToResponse(Arrays.asList(new Object[] { 1, "a" }, new Object[] { 2, null }));

		assertEquals("application/octet-stream", response.getContentType());
		String disposition = response.getHeader("Content-Disposition");
		assertEquals("attachment;filename=报表.xls",
				new String(disposition.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
		HSSFSheet sheet = read(response.getContentAsByteArray());
		assertEquals("data1", sheet.getSheetName());
		assertEquals(Arrays.asList("fields1", "fields2"), cells(sheet.getRow(0)));
		// Row 2 is the second array: the int 2, and a null element written as the text "null".
		assertEquals(Arrays.asList("2", "null"), cells(sheet.getRow(2)));
	}

	@Test
	public void downloadNameIsUrlEncodedForInternetExplorer() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Trident/7.0; rv:11.0) like Gecko");
		MockHttpServletResponse response = new MockHttpServletResponse();
		new ExcelFile(response, "月 报", null, request).writeListToResponse(Collections.singletonList(new Goods("a")));
		// The Trident User-Agent selects URL encoding, with the space written as %20.
		assertEquals("attachment;filename=%E6%9C%88%20%E6%8A%A5.xls", response.getHeader("Content-Disposition"));
	}

	@Test
	public void exportsPicturesIntoTheirColumn() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// An empty 4×4 RGB image encoded as PNG serves as the picture bytes.
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
		MockHttpServletResponse response = new MockHttpServletResponse();
		ExcelFile excel = new ExcelFile(response);
		// Turns the row's three picture streams into the list that writeListToResponse takes. The
		// anchors checked below place the first picture in column 2.
		List tag = excel.parseToWriteByStream(Collections.singletonList(new OutputStream[] { png, png, png }), 2);
		excel.writeListToResponse(Arrays.asList("编号", "名称", "图片"), Collections.singletonList(new Goods("apple")),
				Collections.singletonList(tag));

		// When only headers are given, the download is still named after the bean class.
		assertEquals("attachment;filename=Goods.xls", response.getHeader("Content-Disposition"));
		HSSFSheet sheet = read(response.getContentAsByteArray());
		assertEquals(Arrays.asList("0", "apple"), cells(sheet.getRow(1)));
		List<HSSFShape> pictures = sheet.getDrawingPatriarch().getChildren();
		assertEquals(3, pictures.size());
		for (int k = 0; k < 3; k++) {
			HSSFClientAnchor anchor = (HSSFClientAnchor) pictures.get(k).getAnchor();
			// The pictures sit in consecutive columns from 2, right after the two data columns, on
			// row 1, the first data row.
			assertEquals(2 + k, anchor.getCol1());
			assertEquals(1, anchor.getRow1());
		}
		// The stored picture bytes equal the PNG written above.
		assertArrayEquals(png.toByteArray(), ((HSSFPicture) pictures.get(0)).getPictureData().getData());

		// With no data rows nothing is sent.
		response = new MockHttpServletResponse();
		// A picture row is still passed even though the data list is empty.
		new ExcelFile(response).writeListToResponse(Arrays.asList("名称"), Collections.emptyList(),
				Collections.singletonList(tag));
		assertEquals(null, response.getHeader("Content-Disposition"));
	}
}
