/*
 * Exports a list of rows to an old-style .xls workbook built with Apache POI HSSF, saved either to
 * a file or sent to a servlet response as a download. Each public write method checks the class of
 * the first element to choose a builder. Arrays fill cells by position; other objects are read
 * through getters named after the field keys that ReflectUtil reports. A builder stores its
 * workbook in a field, and the calling method then writes and closes it, so building must happen
 * before writing within the same call. An image variant builds a separate workbook and places PNG
 * pictures in cells, using the list shape that parseToWriteByStream returns.
 */
package aldenia.io.office;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFPatriarch;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

import aldenia.util.reflect.ReflectUtil;

/**
 * The constructor chosen sets the output: the file methods write to file, the response methods
 * write to response, and the other field stays null.
 */
public class ExcelFile {

	private HttpServletResponse response;
	private File file;
	private String fileName;
	private String sheetName;
	/**
	 * Only the picture path builds and closes this workbook; the other builders replace workbook
	 * on each call.
	 */
	private HSSFWorkbook imageWorkbook;
	private Workbook workbook;

	public ExcelFile(File file) {
		this.file = file;
	}

	public ExcelFile(File file, String sheetName) {
		this.file = file;
		this.sheetName = sheetName;
	}

	public ExcelFile(HttpServletResponse response) {
		this.response = response;
	}

	public ExcelFile(HttpServletResponse response, String fileName, String sheetName, HttpServletRequest request) {
		this.response = response;
		// Only this constructor sets fileName, so downloads made through the other constructors
		// are named after the element class.
		this.fileName = DownloadFile.getFormatDownloadFileName(fileName, request);
		this.sheetName = sheetName;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void writeListToFile(List data) throws Exception {
		FileOutputStream fos = null;
		try {
			if (data.size() > 0) {
				// Only the first element is inspected, so a list that mixes arrays and objects is
				// handled entirely as whichever kind comes first.
				if (data.get(0).getClass().isArray())
					writeListArray(data);
				else
					writeList(data);
				// The stream is opened only after the workbook has been built, so an exception in
				// a builder leaves the file unopened.
				fos = new FileOutputStream(this.file);
				workbook.write(fos);
			}
		} catch (Exception e) {
			throw e;
		} finally {
			try {
				if (workbook != null)
					workbook.close();
				if (fos != null)
					fos.close();
			} catch (Exception e) {
				throw e;
			}
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void writeListToFile(List<String> titleList, List data) throws Exception {
		FileOutputStream fos = null;
		try {
			if (data.size() > 0 && titleList != null && titleList.size() > 0) {
				if (data.get(0).getClass().isArray())
					writeListArray(titleList, data);
				else
					writeList(titleList, data);
				fos = new FileOutputStream(this.file);
				workbook.write(fos);
			}
		} catch (Exception e) {
			throw e;
		} finally {
			try {
				if (workbook != null)
					workbook.close();
				if (fos != null)
					fos.close();
			} catch (Exception e) {
				throw e;
			}
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void writeListToResponse(List data) throws Exception {
		OutputStream out = null;
		try {
			if (data.size() > 0) {
				if (data.get(0).getClass().isArray())
					writeListArray(data);
				else
					writeList(data);
				String excelFileName = "";
				// For example, a list of Customer objects with no fileName downloads as
				// Customer.xls, while a String[] list downloads as String[].xls.
				if (fileName == null || fileName.equals("")) {
					if (data != null && data.size() > 0)
						excelFileName = data.get(0).getClass().getSimpleName();
				} else
					excelFileName = fileName;
				response.setContentType("application/octet-stream");
				// ".xls" is always appended, and the name is inserted unquoted into the header.
				response.setHeader("Content-Disposition", "attachment;filename=" + excelFileName + ".xls");
				out = response.getOutputStream();
				workbook.write(out);
			}
		} catch (Exception e) {
			throw e;
		} finally {
			try {
				if (workbook != null)
					workbook.close();
				if (out != null)
					out.close();
			} catch (Exception e) {
				throw e;
			}
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void writeListToResponse(List<String> titleList, List data) throws Exception {
		OutputStream out = null;
		try {
			if (data.size() > 0 && titleList != null && titleList.size() > 0) {
				if (data.get(0).getClass().isArray())
					writeListArray(titleList, data);
				else
					writeList(titleList, data);
				String excelFileName = "";
				if (fileName == null || fileName.equals("")) {
					if (data != null && data.size() > 0)
						excelFileName = data.get(0).getClass().getSimpleName();
				} else
					excelFileName = fileName;
				response.setContentType("application/octet-stream");
				response.setHeader("Content-Disposition", "attachment;filename=" + excelFileName + ".xls");
				out = response.getOutputStream();
				workbook.write(out);
			}
		} catch (Exception e) {
			throw e;
		} finally {
			try {
				if (workbook != null)
					workbook.close();
				if (out != null)
					out.close();
			} catch (Exception e) {
				throw e;
			}
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void writeListToResponse(List<String> titleList, List data, List<List> imageList) throws Exception {
		OutputStream out = null;
		try {
			// As writeList builds no workbook without data or titles, nothing is sent then.
			if (data == null || data.size() <= 0 || titleList == null || titleList.size() <= 0)
				return;
			writeList(titleList, data, imageList);
			String excelFileName = "";
			if (fileName == null || fileName.equals("")) {
				if (data != null && data.size() > 0)
					excelFileName = data.get(0).getClass().getSimpleName();
			} else
				excelFileName = fileName;
			response.setContentType("application/octet-stream");
			response.setHeader("Content-Disposition", "attachment;filename=" + excelFileName + ".xls");
			out = response.getOutputStream();
			// The picture path writes imageWorkbook, not workbook.
			imageWorkbook.write(out);
		} catch (Exception e) {
			throw e;
		} finally {
			try {
				if (imageWorkbook != null)
					imageWorkbook.close();
				if (out != null)
					out.close();
			} catch (Exception e) {
				throw e;
			}
		}
	}

	/**
	 * Row 0 holds the field names, and each element becomes row i+1; String.valueOf turns a null
	 * getter result into the text "null".
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void writeList(List<Object> list) throws Exception {
		if (list == null || list.size() <= 0)
			return;
		workbook = new HSSFWorkbook();
		String sn = this.sheetName;
		if (sn == null || sn.equals(""))
			sn = list.get(0).getClass().getSimpleName();
		Sheet sheet = workbook.createSheet(sn);
		ReflectUtil reflect = new ReflectUtil(list.get(0).getClass());
		// Column order follows the key order of the field map, and each row walks the keys again
		// so that its cells line up under the headers.
		Iterator<String> names = reflect.getAllFields().keySet().iterator();
		// 往首行写入字段名
		Row title = sheet.createRow(0);
		int titleIndex = 0;
		while (names.hasNext()) {
			Cell cell = title.createCell(titleIndex);
			cell.setCellValue(names.next());
			titleIndex++;
		}
		for (int i = 0; i < list.size(); i++) {
			names = reflect.getAllFields().keySet().iterator();
			Row row = sheet.createRow(i + 1);
			int cellIndex = 0;
			while (names.hasNext()) {
				String name = names.next();
				// The reflector is built from the class of the first element and then pointed at
				// each element in turn, so every element needs that class's getters.
				reflect.setObject(list.get(i));
				Object value = reflect.doMethod(
						"get" + name.substring(0, 1).toUpperCase() + name.substring(1), null, null);
				Cell cell = row.createCell(cellIndex);
				cell.setCellValue(String.valueOf(value));
				cellIndex++;
			}
		}
	}

	/**
	 * Header cells are named fields1 to fieldsN from the length of the first array; a longer later
	 * row gets extra cells with no header.
	 */
	private void writeListArray(List<Object[]> list) throws Exception {
		if (list == null || list.size() <= 0)
			return;
		workbook = new HSSFWorkbook();
		String sn = this.sheetName;
		if (sn == null || sn.equals(""))
			sn = "data1";
		Sheet sheet = workbook.createSheet(sn);
		Object[] objects = list.get(0);
		// 往首行写入字段名
		Row title = sheet.createRow(0);
		int titleIndex = 0;
		for (int i = 0; i < objects.length; i++) {
			Cell cell = title.createCell(titleIndex);
			cell.setCellValue("fields" + String.valueOf(i + 1));
			titleIndex++;
		}
		for (int i = 0; i < list.size(); i++) {
			objects = list.get(i);
			Row row = sheet.createRow(i + 1);
			int cellIndex = 0;
			for (Object value : objects) {
				Cell cell = row.createCell(cellIndex);
				cell.setCellValue(String.valueOf(value));
				cellIndex++;
			}
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void writeList(List<String> titleList, List<Object> list) throws Exception {
		if (list == null || list.size() <= 0)
			return;
		if (titleList == null || titleList.size() <= 0)
			return;
		workbook = new HSSFWorkbook();
		String sn = this.sheetName;
		if (sn == null || sn.equals(""))
			sn = list.get(0).getClass().getSimpleName();
		Sheet sheet = workbook.createSheet(sn);
		ReflectUtil reflect = new ReflectUtil(list.get(0).getClass());
		Iterator<String> names = reflect.getAllFields().keySet().iterator();
		// 往首行写入标题
		Row title = sheet.createRow(0);
		for (int i = 0; i < titleList.size(); i++) {
			Cell cell = title.createCell(i);
			cell.setCellValue(titleList.get(i));
		}
		for (int i = 0; i < list.size(); i++) {
			names = reflect.getAllFields().keySet().iterator();
			Row row = sheet.createRow(i + 1);
			int cellIndex = 0;
			while (names.hasNext()) {
				String name = names.next();
				reflect.setObject(list.get(i));
				Object value = reflect.doMethod(
						"get" + name.substring(0, 1).toUpperCase() + name.substring(1), null, null);
				Cell cell = row.createCell(cellIndex);
				cell.setCellValue(String.valueOf(value));
				cellIndex++;
			}
		}
	}

	/**
	 * Rows are written positionally, and titles are placed as given regardless of array length.
	 */
	private void writeListArray(List<String> titleList, List<Object[]> list) throws Exception {
		if (list == null || list.size() <= 0)
			return;
		if (titleList == null || titleList.size() <= 0)
			return;
		workbook = new HSSFWorkbook();
		String sn = this.sheetName;
		if (sn == null || sn.equals(""))
			sn = "data1";
		Sheet sheet = workbook.createSheet(sn);
		// 往首行写入标题
		Row title = sheet.createRow(0);
		for (int i = 0; i < titleList.size(); i++) {
			Cell cell = title.createCell(i);
			cell.setCellValue(titleList.get(i));
		}
		for (int i = 0; i < list.size(); i++) {
			Object[] objects = list.get(i);
			Row row = sheet.createRow(i + 1);
			int cellIndex = 0;
			for (Object value : objects) {
				Cell cell = row.createCell(cellIndex);
				cell.setCellValue(String.valueOf(value));
				cellIndex++;
			}
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void writeList(List<String> titleList, List list, List<List> imageList) throws Exception {

		if (list == null || list.size() <= 0)
			return;
		if (titleList == null || titleList.size() <= 0)
			return;

		imageWorkbook = new HSSFWorkbook();
		String sn = list.get(0).getClass().getSimpleName();

		HSSFSheet sheet = imageWorkbook.createSheet(sn);
		HSSFPatriarch patriarch = sheet.createDrawingPatriarch();
		imageWorkbook.createCellStyle();
		ReflectUtil reflect = new ReflectUtil(list.get(0).getClass());
		Iterator<String> names = reflect.getAllFields().keySet().iterator();
		// 往首行写入标题
		HSSFRow title = sheet.createRow(0);
		for (int i = 0; i < titleList.size(); i++) {
			HSSFCell cell = title.createCell(i);
			cell.setCellValue(titleList.get(i));
		}
		int endColumn = 0;
		int column = 0;
		// When imageList is empty the loop is skipped and only the title row is written.
		if (imageList.size() > 0)
			if (list.size() > 0)
				for (int i = 0; i < list.size(); i++) {
					names = reflect.getAllFields().keySet().iterator();
					HSSFRow row = sheet.createRow(i + 1);
					int cellIndex = 0;
					while (names.hasNext()) {
						String name = names.next();
						reflect.setObject(list.get(i));
						Object value = reflect.doMethod(
								"get" + name.substring(0, 1).toUpperCase() + name.substring(1), null, null);
						HSSFCell cell = row.createCell(cellIndex);
						cell.setCellValue(String.valueOf(value));
						cellIndex++;
					}
					// Each entry is a [per-row array list, start column] pair from
					// parseToWriteByStream; row i reads element i, so each per-row list needs at
					// least list.size() entries.
					for (int j = 0; j < imageList.size(); j++) {
						List tag = imageList.get(j);
						List<ByteArrayOutputStream[]> listOutputStream = null;
						// An empty entry leaves listOutputStream null, so every entry must hold
						// both values.
						if (tag.size() > 0) {
							listOutputStream = (List<ByteArrayOutputStream[]>) tag.get(0);
							column = (Integer) tag.get(1);
						}
						ByteArrayOutputStream[] outputs = listOutputStream.get(i);
						if (outputs.length > 0) {
							for (int k = 0; k < outputs.length; k++) {
								ByteArrayOutputStream arrayOutputStream = outputs[k];
								// Null or empty streams are skipped, which leaves that cell with
								// only its text.
								if (arrayOutputStream == null || arrayOutputStream.size() <= 0)
									continue;
								try {
									// Rows that hold a picture are 80 points tall, and their
									// columns are 7000/256 of a character, about 27 characters
									// wide.
									row.setHeightInPoints(80);
									// The k-th image goes into start column + k: a start column of
									// 5 with three images fills columns 5, 6 and 7 of row i+1.
									column = (Integer) tag.get(1) + k;
									// HSSF offsets within a cell run from 0 to 1023 across and 0
									// to 255 down, so 1020 and 250 make the picture fill almost
									// the whole cell.
									HSSFClientAnchor anchor = new HSSFClientAnchor(0, 0, 1020, 250, (short) column,
											i + 1, (short) column, i + 1);
									sheet.setColumnWidth(column, 7000);
									// The picture moves with its cell when rows or columns shift,
									// but it keeps its size.
									anchor.setAnchorType(ClientAnchor.AnchorType.MOVE_DONT_RESIZE);
									patriarch.createPicture(anchor,
											imageWorkbook.addPicture(arrayOutputStream.toByteArray(), HSSFWorkbook.PICTURE_TYPE_PNG));
									endColumn = column + 1;
								} catch (IllegalArgumentException e) {
									System.out.println("找不到图片地址");
									continue;
								} catch (Exception e) {
									System.out.println("当前图片文件异常");
									continue;
								}
							}
						}
					}
				}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public List parseToWriteByStream(List<OutputStream[]> streamList, int column) {

		List list = new ArrayList();
		List<ByteArrayOutputStream[]> listArray = new ArrayList<ByteArrayOutputStream[]>();

		if (streamList.size() > 0) {
			for (int i = 0; i < streamList.size(); i++) {
				// A row with no streams gets a single empty stream, which the writer skips because
				// its size is 0, so row positions stay aligned.
				if (streamList.get(i).length > 0) {
					// One array per row, holding all of that row's images.
					ByteArrayOutputStream[] outputStream = new ByteArrayOutputStream[streamList.get(i).length];
					for (int j = 0; j < streamList.get(i).length; j++) {
						if (streamList.get(i) == null && streamList.get(i).length <= 0)
							listArray.add(new ByteArrayOutputStream[] { new ByteArrayOutputStream() });
						else {
							// Each stream is cast to ByteArrayOutputStream, so other OutputStream
							// types fail here with ClassCastException; null slots stay null and
							// are skipped later.
							outputStream[j] = (ByteArrayOutputStream) streamList.get(i)[j];
						}
					}
					listArray.add(outputStream);
				} else
					listArray.add(new ByteArrayOutputStream[] { new ByteArrayOutputStream() });
			}
		}
		// The order matters: the stream list must come first and the column second.
		list.add(listArray);
		list.add(column);
		return list;
	}
}
