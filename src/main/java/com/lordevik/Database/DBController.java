/*
 * Keeps a local SQLite store named HIFIEDUPARENT whose fifteen tables hold student, timetable,
 * exam, homework, event, photo, fee, attendance, progress-report, media, video-id and
 * video-session rows, every column typed as text. The framework runs onCreate the first time
 * getWritableDatabase opens the file, and runs onUpgrade when the stored version is below
 * versioncode. Each Insert method opens the shared writable handle, maps its arguments onto column
 * names and adds exactly one row. The Delete methods empty whole tables, one at a time or in bulk.
 * No table declares a key or unique constraint, so inserting the same values twice stores two
 * rows, and a table has to be emptied before it is refilled if duplicates are not wanted.
 */
package com.lordevik.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * As a SQLiteOpenHelper subclass, it lets the framework decide when the file is created, opened or
 * upgraded; every public method reaches the database only through getWritableDatabase, which opens
 * the file on first use and hands back the same open handle on later calls.
 */
public class DBController extends SQLiteOpenHelper {
    /**
     * These constants hold table and column names whose values equal their identifiers, but
     * onCreate writes its SQL as literal text and does not use them, so renaming a value here
     * without changing the matching CREATE statement makes inserts target a column that does not
     * exist.
     */
    private static final String AttendanceDate = "AttendanceDate";
    private static final String AttendanceStatus = "AttendanceStatus";
    private static final String Balance_Amt = "Balance_Amt";
    private static final String Batch_Year = "Batch_Year";
    private static final String Bgcolor = "Bgcolor";
    private static final String Class_Id = "Class_Id";
    private static final String Class_Name = "Class_Name";
    private static final String DOB = "DOB";
    private static final String Discount_Amt = "Discount_Amt";
    private static final String EventDate = "EventDate";
    private static final String EventDescription = "EventDescription";
    private static final String EventTitle = "EventTitle";
    private static final String Event_Image_URL = "Event_Image_URL";
    private static final String ExamId = "ExamId";
    private static final String Exam_Type = "Exam_Type";
    private static final String Exam_Type_Id = "Exam_Type_Id";
    /**
     * Examid, used by TableExamScheduleDetails, and ExamId, used by both progress-report tables,
     * are separate constants with different spelling; SQLite matches column names
     * case-insensitively, so both spellings refer to the same column name.
     */
    private static final String Examid = "Examid";
    private static final String External_Mark = "External_Mark";
    private static final String Father_Mobile = "Father_Mobile";
    private static final String Fees_Name = "Fees_Name";
    private static final String Finalmark = "Finalmark";
    private static final String Gender = "Gender";
    private static final String Grade = "Grade";
    private static final String HomeworkDate = "HomeworkDate";
    private static final String HomeworkDetails = "HomeworkDetails";
    private static final String Internal_Mark = "Internal_Mark";
    private static final String MediaDate = "MediaDate";
    private static final String MediaFlag = "MediaFlag";
    private static final String MediaText = "MediaText";
    private static final String MediaType = "MediaType";
    private static final String MediaURL = "MediaURL";
    private static final String P1 = "P1";
    private static final String P2 = "P2";
    private static final String P3 = "P3";
    private static final String P4 = "P4";
    private static final String P5 = "P5";
    private static final String P6 = "P6";
    private static final String P7 = "P7";
    private static final String P8 = "P8";
    private static final String Paid_Amt = "Paid_Amt";
    private static final String Period_No = "Period_No";
    private static final String Practical_Mark = "Practical_Mark";
    private static final String PresentAddress = "PresentAddress";
    private static final String RegNo = "RegNo";
    private static final String Result_Mark = "Result_Mark";
    private static final String RollNo = "RollNo";
    private static final String Section = "Section";
    private static final String Section_Id = "Section_Id";
    private static final String Student_Id = "Student_Id";
    private static final String Student_Mobile = "Student_Mobile";
    private static final String Student_Name = "Student_Name";
    private static final String SubjectName = "SubjectName";
    private static final String Subject_Name = "Subject_Name";
    private static final String Subject_Status = "Subject_Status";
    private static final String TableAttendance = "TableAttendance";
    private static final String TableEventList = "TableEventList";
    private static final String TableEventTextMessage = "TableEventTextMessage";
    private static final String TableExamScheduleDetails = "TableExamScheduleDetails";
    private static final String TableExamTypeMaster = "TableExamTypeMaster";
    private static final String TableFees = "TableFees";
    private static final String TableHomeworkDetails = "TableHomeworkDetails";
    private static final String TableMediaMaster = "TableMediaMaster";
    private static final String TablePhotos = "TablePhotos";
    private static final String TableProgressReport = "TableProgressReport";
    private static final String TableProgressReportNew = "TableProgressReportNew";
    private static final String TableStudentMaster = "TableStudentMaster";
    private static final String TableTimetableMaster = "TableTimetableMaster";
    private static final String TableVideoConference = "TableVideoConference";
    private static final String TableYoutubeVideo = "TableYoutubeVideo";
    private static final String Total_Amt = "Total_Amt";
    private static final String Total_Mark = "Total_Mark";
    private static final String Weekday = "Weekday";
    private static final String YoutubeId = "YoutubeId";
    private static final String anendtime = "anendtime";
    private static final String anstarttime = "anstarttime";
    private static final String ansubject_id = "ansubject_id";
    private static final String ansubject_name = "ansubject_name";
    private static final String category_id = "category_id";
    /**
     * Name of the database file; changing it makes the helper open a new, empty file instead of
     * upgrading the existing one.
     */
    private static final String databasename = "HIFIEDUPARENT";
    private static final String examdate = "examdate";
    private static final String fnendtime = "fnendtime";
    private static final String fnstarttime = "fnstarttime";
    private static final String fnsubject_id = "fnsubject_id";
    private static final String fnsubject_name = "fnsubject_name";
    /**
     * The framework compares this with the version stored in the file; if the stored version is
     * higher, the default onDowngrade, which this class does not override, throws instead of
     * opening.
     */
    private static final int versioncode = 2;
    private SQLiteDatabase db;

    public DBController(Context context) {
        // The schema version is versioncode. Raising it makes the framework call
        // onUpgrade on installs that already have a database, and onUpgrade drops every table.
        super(context, databasename, null, versioncode);
    }

    /**
     * Runs inside the framework's transaction on first open. Every statement uses IF NOT EXISTS,
     * so a later call creates only the tables that are missing and leaves existing tables and
     * their rows alone. onUpgrade depends on this when it calls this method repeatedly.
     */
    public void onCreate(SQLiteDatabase db2) {
        // The Activity_* columns have no name constants; InsertVideoURLMaster writes these same
        // literal names, so both places must change together.
        db2.execSQL("CREATE TABLE IF NOT EXISTS TableVideoConference(Activity_Date text,Activity_Start_Time text,Activity_End_Time text ,Activity_URL text,Period_No text)");
        db2.execSQL("CREATE TABLE IF NOT EXISTS TableStudentMaster(Student_Id text,Student_Name text,RollNo text ,RegNo text,DOB text,PresentAddress text,Student_Mobile text,Father_Mobile text,Gender text,Class_Name text,Class_Id text,Section text,Section_Id text,Batch_Year text)");
        db2.execSQL("CREATE TABLE IF NOT EXISTS TableTimetableMaster(Weekday text,P1 text,P2 text ,P3 text,P4 text,P5 text,P6 text,P7 text,P8 text)");
        db2.execSQL("CREATE TABLE IF NOT EXISTS TableExamTypeMaster(Exam_Type_Id text,Exam_Type text)");
        db2.execSQL("CREATE TABLE IF NOT EXISTS TableHomeworkDetails(HomeworkDate text,SubjectName text,HomeworkDetails text)");
        // Holds two parallel sets of subject, name and time columns, with prefixes fn and an, for
        // one exam date, along with the section, category and exam-type ids for that row.
        db2.execSQL("CREATE TABLE IF NOT EXISTS TableExamScheduleDetails(Examid text,fnsubject_id text,ansubject_id text,examdate text,fnsubject_name text,fnstarttime text,fnendtime text,ansubject_name text,anstarttime text,anendtime text,Section_Id text,category_id text,Exam_Type_Id text)");
        db2.execSQL("CREATE TABLE IF NOT EXISTS TableEventList(EventTitle text,EventDescription text,Event_Image_URL text)");
        db2.execSQL("CREATE TABLE IF NOT EXISTS TableEventTextMessage(EventTitle text,EventDescription text,EventDate text)");
        db2.execSQL("CREATE TABLE IF NOT EXISTS TablePhotos(Event_Image_URL text,EventDescription text)");
        db2.execSQL("CREATE TABLE IF NOT EXISTS TableFees(Fees_Name text,Total_Amt text,Balance_Amt text,Paid_Amt text,Discount_Amt text)");
        db2.execSQL("CREATE TABLE IF NOT EXISTS TableAttendance(AttendanceDate text,AttendanceStatus text)");
        db2.execSQL("CREATE TABLE IF NOT EXISTS TableProgressReport(Subject_Name text,Result_Mark text,Subject_Status text,Internal_Mark text,External_Mark text,Practical_Mark text,ExamId text,Total_Mark text)");
        db2.execSQL("CREATE TABLE IF NOT EXISTS TableYoutubeVideo(YoutubeId text)");
        db2.execSQL("CREATE TABLE IF NOT EXISTS TableMediaMaster(MediaDate text,MediaText text,MediaURL text,MediaType text,MediaFlag text)");
        // Repeats the eight columns of TableProgressReport and adds Finalmark, Grade and Bgcolor;
        // the two tables are filled and cleared independently.
        db2.execSQL("CREATE TABLE IF NOT EXISTS TableProgressReportNew(Subject_Name text,Result_Mark text,Subject_Status text,Internal_Mark text,External_Mark text,Practical_Mark text,ExamId text,Total_Mark text,Finalmark text,Grade text,Bgcolor text )");
    }

    /**
     * Ignores oldVersion and newVersion, so every upgrade gives the same result, for example going
     * from 2 to 3. The calls alternate drop and create. After each drop, onCreate rebuilds only
     * the table that was just dropped, because IF NOT EXISTS skips the rest. When the method ends,
     * all fifteen tables exist with the current schema and no rows.
     */
    public void onUpgrade(SQLiteDatabase db2, int oldVersion, int newVersion) {
        db2.execSQL("DROP TABLE IF EXISTS TableVideoConference");
        // This call puts back TableVideoConference before the next drop; the same
        // drop-then-recreate pair is repeated for each of the other fourteen tables.
        onCreate(db2);
        db2.execSQL("DROP TABLE IF EXISTS TableStudentMaster");
        onCreate(db2);
        db2.execSQL("DROP TABLE IF EXISTS TableTimetableMaster");
        onCreate(db2);
        db2.execSQL("DROP TABLE IF EXISTS TableExamTypeMaster");
        onCreate(db2);
        db2.execSQL("DROP TABLE IF EXISTS TableHomeworkDetails");
        onCreate(db2);
        db2.execSQL("DROP TABLE IF EXISTS TableExamScheduleDetails");
        onCreate(db2);
        db2.execSQL("DROP TABLE IF EXISTS TableEventList");
        onCreate(db2);
        db2.execSQL("DROP TABLE IF EXISTS TableEventTextMessage");
        onCreate(db2);
        db2.execSQL("DROP TABLE IF EXISTS TablePhotos");
        onCreate(db2);
        db2.execSQL("DROP TABLE IF EXISTS TableFees");
        onCreate(db2);
        db2.execSQL("DROP TABLE IF EXISTS TableAttendance");
        onCreate(db2);
        db2.execSQL("DROP TABLE IF EXISTS TableProgressReport");
        onCreate(db2);
        db2.execSQL("DROP TABLE IF EXISTS TableYoutubeVideo");
        onCreate(db2);
        db2.execSQL("DROP TABLE IF EXISTS TableMediaMaster");
        onCreate(db2);
        db2.execSQL("DROP TABLE IF EXISTS TableProgressReportNew");
        onCreate(db2);
    }

    /**
     * Argument order matters: the second argument is written to Activity_Start_Time and the third
     * to Activity_End_Time; each call adds one row to TableVideoConference.
     */
    public void InsertVideoURLMaster(String videodate, String videostartDate, String endtime, String actiivityurl, String periodno) throws SQLException {
        try {
            // The first call in the process can trigger onCreate or onUpgrade before it returns;
            // after that it returns the same handle the helper keeps open.
            SQLiteDatabase db2 = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("Activity_Date", videodate);
            values.put("Activity_Start_Time", videostartDate);
            values.put("Activity_End_Time", endtime);
            values.put("Activity_URL", actiivityurl);
            values.put("Period_No", periodno);
            // SQLiteDatabase.insert returns -1 instead of throwing when the row cannot be written.
            // The returned value is not read, so the method behaves the same way whether the
            // insert succeeds or fails.
            db2.insert(TableVideoConference, null, values);
        } catch (SQLException e) {
        }
    }

    /**
     * Maps fourteen arguments, in order, onto the fourteen columns of TableStudentMaster, written
     * as literal names that must match onCreate. A null argument is stored as SQL NULL.
     */
    public void InsertStudentMaster(String studentCode, String studentName, String rollno, String regno, String dob, String presentaddress, String studentmobile, String fathermobile, String gender, String className, String classCode, String sectionname, String sectionCode, String batch) throws SQLException {
        try {
            SQLiteDatabase db2 = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("Student_Id", studentCode);
            values.put("Student_Name", studentName);
            values.put("RollNo", rollno);
            values.put("RegNo", regno);
            values.put("DOB", dob);
            values.put("PresentAddress", presentaddress);
            values.put("Student_Mobile", studentmobile);
            values.put("Father_Mobile", fathermobile);
            values.put("Gender", gender);
            values.put("Class_Name", className);
            values.put("Class_Id", classCode);
            values.put("Section", sectionname);
            values.put("Section_Id", sectionCode);
            values.put("Batch_Year", batch);
            db2.insert(TableStudentMaster, null, values);
        } catch (SQLException e) {
        }
    }

    /**
     * Each call stores one row made of a weekday value and eight period values, P1 to P8, in that
     * order. A day with fewer periods needs null or empty strings for the unused slots.
     */
    public void InsertTimetableMaster(String weekday, String p1, String p2, String p3, String p4, String p5, String p6, String p7, String p8) throws SQLException {
        try {
            SQLiteDatabase db2 = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(Weekday, weekday);
            values.put(P1, p1);
            values.put(P2, p2);
            values.put(P3, p3);
            values.put(P4, p4);
            values.put(P5, p5);
            values.put(P6, p6);
            values.put(P7, p7);
            values.put(P8, p8);
            db2.insert(TableTimetableMaster, null, values);
        } catch (SQLException e) {
        }
    }

    /**
     * The parameter order differs from the order the values are put: the second argument, mark,
     * goes to Result_Mark and the third, reslutstatus, goes to Subject_Status. Callers must follow
     * the parameter list, not the column order.
     */
    public void InsertProgressReportMaster(String subjectname, String mark, String reslutstatus, String internalmark, String externalmark, String practical, String examId, String toalmark) throws SQLException {
        try {
            SQLiteDatabase db2 = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(Subject_Name, subjectname);
            values.put(Subject_Status, reslutstatus);
            values.put(Result_Mark, mark);
            values.put(Internal_Mark, internalmark);
            values.put(External_Mark, externalmark);
            values.put(Practical_Mark, practical);
            values.put(ExamId, examId);
            values.put(Total_Mark, toalmark);
            db2.insert(TableProgressReport, null, values);
        } catch (SQLException e) {
        }
    }

    /**
     * Takes the same first eight arguments as InsertProgressReportMaster plus finalmark, grade and
     * bgcolor, and writes them to TableProgressReportNew instead.
     */
    public void InsertProgressReportMasterNew(String subjectname, String mark, String reslutstatus, String internalmark, String externalmark, String practical, String examId, String toalmark, String finalmark, String grade, String bgcolor) throws SQLException {
        try {
            SQLiteDatabase db2 = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(Subject_Name, subjectname);
            values.put(Subject_Status, reslutstatus);
            values.put(Result_Mark, mark);
            values.put(Internal_Mark, internalmark);
            values.put(External_Mark, externalmark);
            values.put(Practical_Mark, practical);
            values.put(ExamId, examId);
            values.put(Total_Mark, toalmark);
            values.put(Finalmark, finalmark);
            values.put(Grade, grade);
            values.put(Bgcolor, bgcolor);
            db2.insert(TableProgressReportNew, null, values);
        } catch (SQLException e) {
            String message = e.getMessage().toString();
            // Logs under the tag "delete", the same tag the Delete methods use, so a logcat filter
            // on that tag also shows failures from this insert.
            Log.e("delete", message);
        }
    }

    /**
     * Each call stores one id-and-name pair in TableExamTypeMaster. A repeated typeCode adds a
     * second row and does not replace the first.
     */
    public void InsertExamTypeMaster(String typeCode, String typeName) throws SQLException {
        try {
            SQLiteDatabase db2 = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(Exam_Type_Id, typeCode);
            values.put(Exam_Type, typeName);
            db2.insert(TableExamTypeMaster, null, values);
        } catch (SQLException e) {
        }
    }

    /**
     * Callers supply four of the five columns; MediaFlag is always set to "1" on insert. No other
     * method shown here changes it.
     */
    public void InsertMediaMaster(String mediadate, String mediatext, String mediaurl, String mediatype) throws SQLException {
        try {
            SQLiteDatabase db2 = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(MediaDate, mediadate);
            values.put(MediaText, mediatext);
            values.put(MediaURL, mediaurl);
            values.put(MediaType, mediatype);
            // The flag is stored as the string "1", not the number 1, because every column is
            // text.
            values.put(MediaFlag, "1");
            db2.insert(TableMediaMaster, null, values);
        } catch (SQLException e) {
        }
    }

    /**
     * Stores only the id string passed in, one row per call; nothing here checks its format.
     */
    public void InsertYoutubeMaster(String yotubvideo_id) throws SQLException {
        try {
            SQLiteDatabase db2 = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(YoutubeId, yotubvideo_id);
            db2.insert(TableYoutubeVideo, null, values);
        } catch (SQLException e) {
        }
    }

    /**
     * The subject goes into the SubjectName column. This column is separate from Subject_Name,
     * which the progress-report tables use.
     */
    public void InsertTableHomeworkDetails(String homeworkdate, String homeworksubname, String homeworkdetals) throws SQLException {
        try {
            SQLiteDatabase db2 = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(HomeworkDate, homeworkdate);
            values.put(SubjectName, homeworksubname);
            values.put(HomeworkDetails, homeworkdetals);
            db2.insert(TableHomeworkDetails, null, values);
        } catch (SQLException e) {
        }
    }

    /**
     * Uses the same EventTitle and EventDescription constants as InsertTableEventList but writes
     * to TableEventTextMessage, where the third column is EventDate instead of an image URL.
     */
    public void InsertTableEventTextMessage(String title, String description, String eventdate) throws SQLException {
        try {
            SQLiteDatabase db2 = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(EventTitle, title);
            values.put(EventDescription, description);
            values.put(EventDate, eventdate);
            db2.insert(TableEventTextMessage, null, values);
        } catch (SQLException e) {
        }
    }

    /**
     * Each call adds one event row with an image URL to TableEventList; TablePhotos keeps its own
     * separate URL and description rows.
     */
    public void InsertTableEventList(String title, String description, String imgURL) throws SQLException {
        try {
            SQLiteDatabase db2 = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(EventTitle, title);
            values.put(EventDescription, description);
            values.put(Event_Image_URL, imgURL);
            db2.insert(TableEventList, null, values);
        } catch (SQLException e) {
        }
    }

    /**
     * The first argument, examId, goes to Examid, and the last, exam_id, goes to Exam_Type_Id, the
     * column name that TableExamTypeMaster also uses. The nine arguments between them fill the
     * date and the fn and an subject columns in the order they are listed.
     */
    public void InsertTableExamScheduleDetails(String examId, String fnsubjectd, String ansubjected, String eaxmadate, String fnsubjectname, String fnStartTime, String fnEndTime, String ansubjectname, String anstartTime, String anEndTime, String section_id, String category_code, String exam_id) throws SQLException {
        try {
            SQLiteDatabase db2 = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(Examid, examId);
            values.put(fnsubject_id, fnsubjectd);
            values.put(ansubject_id, ansubjected);
            values.put(examdate, eaxmadate);
            values.put(fnsubject_name, fnsubjectname);
            values.put(fnstarttime, fnStartTime);
            values.put(fnendtime, fnEndTime);
            values.put(ansubject_name, ansubjectname);
            values.put(anstarttime, anstartTime);
            values.put(anendtime, anEndTime);
            values.put(Section_Id, section_id);
            values.put(category_id, category_code);
            values.put(Exam_Type_Id, exam_id);
            db2.insert(TableExamScheduleDetails, null, values);
        } catch (SQLException e) {
        }
    }

    /**
     * Stores one URL-and-description pair in TablePhotos, reusing the event column constants for
     * its column names.
     */
    public void InsertTablePhotos(String imgGURL, String description) throws SQLException {
        try {
            SQLiteDatabase db2 = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(Event_Image_URL, imgGURL);
            values.put(EventDescription, description);
            db2.insert(TablePhotos, null, values);
        } catch (SQLException e) {
        }
    }

    /**
     * Amounts are stored exactly as the text passed in, for example "1500.00" for the total. This
     * method does no arithmetic and does not check that the paid, balance and discount amounts add
     * up to the total.
     */
    public void InsertTableFees(String feesname, String totoalamt, String balanceamt, String paidamt, String discount) throws SQLException {
        try {
            SQLiteDatabase db2 = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(Fees_Name, feesname);
            values.put(Total_Amt, totoalamt);
            values.put(Balance_Amt, balanceamt);
            values.put(Paid_Amt, paidamt);
            values.put(Discount_Amt, discount);
            db2.insert(TableFees, null, values);
        } catch (SQLException e) {
        }
    }

    /**
     * Each call adds one date-and-status row. A date inserted twice appears twice, because the
     * table has no key.
     */
    public void InsertTableAttendance(String attendancedate, String attendancestats) throws SQLException {
        try {
            SQLiteDatabase db2 = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(AttendanceDate, attendancedate);
            values.put(AttendanceStatus, attendancestats);
            db2.insert(TableAttendance, null, values);
        } catch (SQLException e) {
        }
    }

    /**
     * Removes every row from fourteen of the fifteen tables and keeps their structure;
     * TableProgressReportNew is left as it is. The deletes do not run in one transaction, so an
     * exception partway through leaves the tables before it empty and the rest unchanged.
     */
    public void DeleteHistorytables(int studentCode) {
        try {
            SQLiteDatabase db2 = getWritableDatabase();
            // delete with null where arguments removes all rows. Its return value, the number of
            // rows removed, is not used.
            db2.delete(TableStudentMaster, null, null);
            db2.delete(TableExamTypeMaster, null, null);
            db2.delete(TableTimetableMaster, null, null);
            db2.delete(TableEventList, null, null);
            db2.delete(TableEventTextMessage, null, null);
            db2.delete(TableExamScheduleDetails, null, null);
            db2.delete(TableHomeworkDetails, null, null);
            db2.delete(TablePhotos, null, null);
            db2.delete(TableFees, null, null);
            db2.delete(TableAttendance, null, null);
            db2.delete(TableYoutubeVideo, null, null);
            db2.delete(TableMediaMaster, null, null);
            db2.delete(TableProgressReport, null, null);
            db2.delete(TableVideoConference, null, null);
        } catch (SQLException e) {
            String message = e.getMessage().toString();
            Log.e("delete", message);
        }
    }

    /**
     * Same as DeleteHistorytables except that TableStudentMaster keeps its rows, so thirteen
     * tables are emptied; TableProgressReportNew is again left as it is.
     */
    public void DeleteStudentHistorytables(int studentCode) {
        try {
            SQLiteDatabase db2 = getWritableDatabase();
            db2.delete(TableExamTypeMaster, null, null);
            db2.delete(TableTimetableMaster, null, null);
            db2.delete(TableEventList, null, null);
            db2.delete(TableEventTextMessage, null, null);
            db2.delete(TableExamScheduleDetails, null, null);
            db2.delete(TableHomeworkDetails, null, null);
            db2.delete(TablePhotos, null, null);
            db2.delete(TableFees, null, null);
            db2.delete(TableAttendance, null, null);
            db2.delete(TableYoutubeVideo, null, null);
            db2.delete(TableMediaMaster, null, null);
            db2.delete(TableProgressReport, null, null);
            db2.delete(TableVideoConference, null, null);
        } catch (SQLException e) {
            String message = e.getMessage().toString();
            Log.e("delete", message);
        }
    }

    /**
     * Empties only TableVideoConference; the other tables keep their rows.
     */
    public void DeleteVideomastertables(int studentCode) {
        try {
            getWritableDatabase().delete(TableVideoConference, null, null);
        } catch (SQLException e) {
            String message = e.getMessage().toString();
            Log.e("delete", message);
        }
    }

    /**
     * Empties TableMediaMaster, including rows whose MediaFlag was set to "1" on insert.
     */
    public void DeleteMediatables(int studentCode) {
        try {
            getWritableDatabase().delete(TableMediaMaster, null, null);
        } catch (SQLException e) {
            String message = e.getMessage().toString();
            Log.e("delete", message);
        }
    }

    /**
     * Clears both progress-report tables. TableProgressReportNew is emptied only here, since
     * neither bulk delete touches it.
     */
    public void Deleteprogresstables(int studentCode) {
        try {
            SQLiteDatabase db2 = getWritableDatabase();
            db2.delete(TableProgressReport, null, null);
            db2.delete(TableProgressReportNew, null, null);
        } catch (SQLException e) {
            String message = e.getMessage().toString();
            Log.e("delete", message);
        }
    }

    /**
     * Empties only TableHomeworkDetails.
     */
    public void DeleteHomeworktables(int studentCode) {
        try {
            getWritableDatabase().delete(TableHomeworkDetails, null, null);
        } catch (SQLException e) {
            String message = e.getMessage().toString();
            Log.e("delete", message);
        }
    }

    /**
     * Empties TableYoutubeVideo so a fresh list of ids can be inserted without duplicating old
     * ones.
     */
    public void DeleteYoutubtables(int studentCode) {
        try {
            getWritableDatabase().delete(TableYoutubeVideo, null, null);
        } catch (SQLException e) {
            String message = e.getMessage().toString();
            Log.e("delete", message);
        }
    }

    /**
     * Unlike Deleteprogresstables, this empties only TableProgressReport and leaves
     * TableProgressReportNew as it is.
     */
    public void DeleteProgressreporttables(int studentCode) {
        try {
            getWritableDatabase().delete(TableProgressReport, null, null);
        } catch (SQLException e) {
            String message = e.getMessage().toString();
            Log.e("delete", message);
        }
    }

    /**
     * Empties TableEventList only; TableEventTextMessage and TablePhotos keep their rows.
     */
    public void DeleteEventstables(int studentCode) {
        try {
            getWritableDatabase().delete(TableEventList, null, null);
        } catch (SQLException e) {
            String message = e.getMessage().toString();
            Log.e("delete", message);
        }
    }

    /**
     * Empties TableEventTextMessage only.
     */
    public void DeleteEventstexttables(int studentCode) {
        try {
            getWritableDatabase().delete(TableEventTextMessage, null, null);
        } catch (SQLException e) {
            String message = e.getMessage().toString();
            Log.e("delete", message);
        }
    }

    /**
     * Empties TableTimetableMaster, removing all weekday rows at once.
     */
    public void DeleteClasstimetables(int studentCode) {
        try {
            getWritableDatabase().delete(TableTimetableMaster, null, null);
        } catch (SQLException e) {
            String message = e.getMessage().toString();
            Log.e("delete", message);
        }
    }

    /**
     * Empties TableExamTypeMaster only; schedule rows that share an Exam_Type_Id value are not
     * touched.
     */
    public void Deleteexamtypetables(int studentCode) {
        try {
            getWritableDatabase().delete(TableExamTypeMaster, null, null);
        } catch (SQLException e) {
            String message = e.getMessage().toString();
            Log.e("delete", message);
        }
    }

    /**
     * Empties TableAttendance, removing every date-and-status row.
     */
    public void Deletattendancetables(int studentCode) {
        try {
            getWritableDatabase().delete(TableAttendance, null, null);
        } catch (SQLException e) {
            String message = e.getMessage().toString();
            Log.e("delete", message);
        }
    }

    /**
     * Despite the name, this empties TableExamScheduleDetails; exam types are cleared by
     * Deleteexamtypetables.
     */
    public void Deleteexamtypetimetabletables(int studentCode) {
        try {
            getWritableDatabase().delete(TableExamScheduleDetails, null, null);
        } catch (SQLException e) {
            String message = e.getMessage().toString();
            Log.e("delete", message);
        }
    }

    /**
     * Empties TableFees. As with every Delete method here, a failure is logged and the caller
     * returns normally.
     */
    public void DeleteFeestables(int studentCode) {
        try {
            getWritableDatabase().delete(TableFees, null, null);
        } catch (SQLException e) {
            String message = e.getMessage().toString();
            Log.e("delete", message);
        }
    }
}
