/*
 * Reads an Excel workbook from a stream with Apache POI HSSF and flattens it into one
 * space-separated string. For each sheet it writes the sheet name, then the value of each cell in
 * row and cell order. Numeric cells give their value, string cells their text, and formula cells
 * their formula. If the workbook cannot be built, a warning is logged and a TextExtractorException
 * is thrown. A failure while walking the sheets is rethrown without logging, and any text gathered
 * so far is discarded.
 */
package com.torneno.search.extract.text;

import java.io.InputStream;
import java.util.Iterator;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class ExcelTextExtractor implements ITextExtractor {
  private static final String LOG_NAME = ExcelTextExtractor.class.getName();

  private static final Logger LOG = Logger.getLogger(LOG_NAME);

  @Override
  @SuppressWarnings("unchecked")
  public String extract(InputStream in) throws TextExtractorException {
    // Time to use HSSF API
    StringBuilder extractedText = new StringBuilder();
    HSSFWorkbook wb = null;

    // wrapping HSSF workbook creation method to catch undocumented RuntimeExceptions, should still
    // throw TextExtractorException.
    try {
      wb = new HSSFWorkbook(in);
    } catch (Exception e) {
      LOG.warn("HSSF API failed to create workbook object from excel file.");
      throw new TextExtractorException("ExcelTextExtractor Exception: HSSF API failed: "
          + e.getMessage());
    }
    try {
      HSSFSheet sheet;
      HSSFCell cell;
      HSSFRow row;
      Iterator rows;
      Iterator cells;
      int numSheets = wb.getNumberOfSheets();
      for (int sIndex = 0; sIndex < numSheets; sIndex++) {
        sheet = wb.getSheetAt(sIndex);
        if (sheet != null) {
          // Add the sheet name

          String sheetName = wb.getSheetName(sIndex);
          // A sheet with a null name adds nothing here, but its cells are still read. The trailing
          // space keeps the name apart from the first cell's text.
          if (sheetName != null)
            extractedText.append(sheetName + " ");

          // Iterate through all the row in each sheet
          for (rows = sheet.rowIterator(); rows.hasNext();) {
            row = (HSSFRow) rows.next();
            // Now iterate through all the cell in each row
            for (cells = row.cellIterator(); cells.hasNext();) {
              cell = (HSSFCell) cells.next();
              int cellType;
              String cellValue = null;
              cellType = cell.getCellType();
              // Any other cell type, such as blank, boolean or error, leaves cellValue null and
              // adds no text. A numeric 3 is appended as "3.0 " through double concatenation. A
              // formula cell adds its formula text, for example "SUM(A1:A2) ", not its computed
              // result.
              switch (cellType) {
                case HSSFCell.CELL_TYPE_NUMERIC:
                  double num = cell.getNumericCellValue();
                  cellValue = num + " ";
                  break;
                case HSSFCell.CELL_TYPE_STRING:
                  String str = cell.getStringCellValue();
                  cellValue = str + " ";
                  break;
                case HSSFCell.CELL_TYPE_FORMULA:
                  String fm = cell.getCellFormula();
                  cellValue = fm + " ";
                  break;
              }
              if (cellValue != null) {
                extractedText.append(cellValue);
              }
            }

          }
        }
      }
    } catch (Exception e) {
      throw new TextExtractorException("ExcelTextExtractor Exception: " + e.getMessage());
    }
    return extractedText.toString();
  }
}
