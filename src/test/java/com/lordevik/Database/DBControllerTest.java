/*
 * Robolectric tests of DBController, the app's SQLite cache. They read back each insert's
 * arguments by named columns, check each delete method by the rows left in six tables, and show an
 * older database file being rebuilt at version 2. Every read goes through rows, which opens its
 * own DBController and flattens a query's result into one string that the activity tests compare
 * as well.
 */
package com.lordevik.Database;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBControllerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final DBController controller = new DBController(context);

    private String rows(String query) {
        return rows(context, query);
    }

    /** The rows that the query finds in the app's cache: values joined by ',', each row ended by ';'. */
    public static String rows(Context context, String query) {
        StringBuilder rows = new StringBuilder();
        try (Cursor cursor = new DBController(context).getReadableDatabase().rawQuery(query, null)) {
            while (cursor.moveToNext()) {
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    rows.append(i == 0 ? "" : ",").append(cursor.getString(i));
                }
                rows.append(';');
            }
        }
        return rows.toString();
    }

    private int count(String table) {
        // A COUNT query gives one row such as "3;", so the ";" is dropped; the table name is
        // pasted into the query, so it may carry a WHERE clause.
        return Integer.parseInt(rows("SELECT COUNT(*) FROM " + table).replace(";", ""));
    }

    /**
     * Adds one row to each of the six tables that counts() reports on; calling it again adds rows
     * without clearing any.
     */
    private void fillSomeTables() {
        controller.InsertStudentMaster("S100", "Asha", "7", "R7", "2014-03-01", "1 Main St", "900", "901", "F", "VI", "C6", "A", "A1", "2026");
        controller.InsertExamTypeMaster("11", "Unit Test 1");
        controller.InsertTableFees("Term fee", "1000", "400", "600", "0");
        controller.InsertTableExamScheduleDetails("E1", "F1", "N1", "2026-12-01", "English", "09:00", "12:00", "Maths", "13:00", "16:00", "A1", "K1", "11");
        controller.InsertProgressReportMaster("English", "42", "Pass", "10", "32", "0", "11", "50");
        controller.InsertProgressReportMasterNew("English", "42", "Pass", "10", "32", "0", "11", "50", "84", "A", "#4CAF50");
    }

    @Test
    public void insertsPutEachArgumentUnderItsColumn() {
        fillSomeTables();
        controller.InsertMediaMaster("2026-12-01", "Sports day", "http://media/1.jpg", "image");

        assertEquals("S100,Asha,7,R7,2014-03-01,1 Main St,900,901,F,VI,C6,A,A1,2026;", rows("SELECT Student_Id,Student_Name,RollNo,RegNo,DOB,PresentAddress,"
                + "Student_Mobile,Father_Mobile,Gender,Class_Name,Class_Id,Section,Section_Id,Batch_Year FROM TableStudentMaster"));
        assertEquals("11,Unit Test 1;", rows("SELECT Exam_Type_Id,Exam_Type FROM TableExamTypeMaster"));
        assertEquals("E1,F1,N1,2026-12-01,English,09:00,12:00,Maths,13:00,16:00,A1,K1,11;", rows("SELECT Examid,fnsubject_id,ansubject_id,examdate,"
                + "fnsubject_name,fnstarttime,fnendtime,ansubject_name,anstarttime,anendtime,Section_Id,category_id,Exam_Type_Id FROM TableExamScheduleDetails"));
        assertEquals("English,42,Pass,10,32,0,11,50;", rows("SELECT Subject_Name,Result_Mark,Subject_Status,Internal_Mark,External_Mark,"
                + "Practical_Mark,ExamId,Total_Mark FROM TableProgressReport"));
        assertEquals("English,42,Pass,10,32,0,11,50,84,A,#4CAF50;", rows("SELECT Subject_Name,Result_Mark,Subject_Status,Internal_Mark,External_Mark,"
                + "Practical_Mark,ExamId,Total_Mark,Finalmark,Grade,Bgcolor FROM TableProgressReportNew"));
        // MediaFlag is 1 though no argument gave it, so the insert sets it itself.
        assertEquals("2026-12-01,Sports day,http://media/1.jpg,image,1;", rows("SELECT MediaDate,MediaText,MediaURL,MediaType,MediaFlag FROM TableMediaMaster"));
    }

    @Test
    public void deletesClearTheirTablesAndKeepTheRest() {
        fillSomeTables();
        // Counts start at 1,1,1,1,1,1; the student rows and the new progress report survive.
        controller.DeleteStudentHistorytables(0);
        assertEquals("1,0,0,0,0,1", counts());

        // A second fill takes the counts to 2,1,1,1,1,2, and this delete clears everything but the
        // new progress report.
        fillSomeTables();
        controller.DeleteHistorytables(0);
        assertEquals("0,0,0,0,0,2", counts());

        fillSomeTables();
        // After the third fill (1,1,1,1,1,3), both progress report tables are emptied and the rest
        // are kept.
        controller.Deleteprogresstables(0);
        assertEquals("1,1,1,1,0,0", counts());

        // The exam schedule table is cleared first, then the exam type master, while fees and
        // students stay.
        controller.Deleteexamtypetimetabletables(0);
        assertEquals("1,1,1,0,0,0", counts());
        controller.Deleteexamtypetables(0);
        assertEquals("1,0,1,0,0,0", counts());
    }

    private String counts() {
        return count("TableStudentMaster") + "," + count("TableExamTypeMaster") + "," + count("TableFees") + ","
                + count("TableExamScheduleDetails") + "," + count("TableProgressReport") + "," + count("TableProgressReportNew");
    }

    @Test
    public void anOlderDatabaseIsRebuiltEmpty() {
        // A version-1 database named HIFIEDUPARENT, holding a one-column exam type table with one
        // row.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("HIFIEDUPARENT"), null);
        old.execSQL("CREATE TABLE TableExamTypeMaster(Exam_Type_Id text)");
        old.execSQL("INSERT INTO TableExamTypeMaster VALUES ('11')");
        old.setVersion(1);
        old.close();

        // Opening it through the controller brings it to version 2 with 15 tables whose names
        // begin with Table, and the old row is gone.
        assertEquals(2, controller.getReadableDatabase().getVersion());
        assertEquals(15, count("sqlite_master WHERE type='table' AND name LIKE 'Table%'"));
        assertEquals("", rows("SELECT Exam_Type_Id,Exam_Type FROM TableExamTypeMaster"));
    }
}
