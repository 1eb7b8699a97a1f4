package com.lordevik.Activity;

import static com.lordevik.Activity.ProgressRecordStart.awaitDownloads;
import static com.lordevik.Activity.ProgressRecordStart.chartValues;
import static com.lordevik.Activity.ProgressRecordStart.choose;
import static com.lordevik.Activity.ProgressRecordStart.examTypes;
import static com.lordevik.Activity.ProgressRecordStart.open;
import static com.lordevik.Activity.ProgressRecordStart.signIn;
import static com.lordevik.Activity.ProgressRecordStart.tableRows;
import static com.lordevik.Database.DBControllerTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.lordevik.Database.DBController;
import com.lordevik.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import schoolserver.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class ProgressRecordActivityTest {
    /**
     * The report table expected for Unit Test 1, in the form tableRows gives it: a header and five
     * subjects, with Total (100) at twice Total (50), e.g. 42 to 84 and 47.5 to 95.
     */
    private static final List<String> HEADER_AND_UNIT_TEST_1 = Arrays.asList(
            "Subject | Total (50) | Total (100) | Grade",
            "English | 42 | 84 | A",
            "Mathematics | 47.5 | 95 | A+",
            "Science | A | 0 | Ab",
            "Tamil | 30 | 60 | C",
            "GK | 18 | 36 | D");

    private final Context context = RuntimeEnvironment.getApplication();
    private final ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
    /**
     * Captured once, before any test goes offline, so that setOnline(true) can put back the same
     * network.
     */
    private final NetworkInfo network = connectivity.getActiveNetworkInfo();
    private SchoolServer server;

    @Before
    public void startServerAndSignIn() throws Exception {
        // The server comes first because its constructor sets the HTTPS proxy properties and the
        // default socket factory that the screen's downloads go through.
        server = new SchoolServer();
        signIn("SCH01", "C6", "A1", "S100");
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    private void setOnline(boolean online) {
        shadowOf(connectivity).setActiveNetworkInfo(online ? network : null);
    }

    /**
     * Writes what an earlier download could have left: two exam types and three subjects, all for
     * exam 11, so Quarterly (12) has no cached report.
     */
    private void cacheUnitTest1() {
        DBController controller = new DBController(context);
        controller.InsertExamTypeMaster("11", "Unit Test 1");
        controller.InsertExamTypeMaster("12", "Quarterly");
        controller.InsertProgressReportMasterNew("English", "42", "Pass", "10", "32", "0", "11", "50", "84", "A", "#4CAF50");
        controller.InsertProgressReportMasterNew("Science", "A", "Absent", "0", "0", "0", "11", "50", "0", "E", "#F44336");
        controller.InsertProgressReportMasterNew("GK", "18", "Pass", "0", "18", "0", "11", "50", "36", "D", "#FF9800");
        controller.close();
    }

    @Test
    public void opensWithTheClassExamTypesAndCachesThem() throws Exception {
        ProgressRecordActivity activity = open();

        for (int id : new int[]{R.id.recycler_view, R.id.exam_types, R.id.back, R.id.sync, R.id.tablelayout1, R.id.chart1}) {
            assertNotNull(activity.findViewById(id));
        }
        // The placeholder comes first, then the server's three exam types for C6/A1 in the order
        // they are sent.
        assertEquals(Arrays.asList("Please Select Exam Type", "Unit Test 1", "Quarterly", "Half Yearly"), examTypes(activity));
        assertEquals("11,Unit Test 1;12,Quarterly;13,Half Yearly;", rows(context, "SELECT Exam_Type_Id,Exam_Type FROM TableExamTypeMaster"));
    }

    @Test
    public void opensOfflineWithTheCachedExamTypes() throws Exception {
        cacheUnitTest1();
        // Offline before opening, so the rows written just above are all the screen can show.
        setOnline(false);

        ProgressRecordActivity activity = open();

        assertEquals(Arrays.asList("Please Select Exam Type", "Unit Test 1", "Quarterly"), examTypes(activity));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No internet connection"));
    }

    @Test
    public void serverFailureAsksToTryAgainAndKeepsTheCache() throws Exception {
        cacheUnitTest1();
        // Stopping the server before the screen opens makes its exam type download fail, rather
        // than find no network.
        server.stop();

        ProgressRecordActivity activity = open();
        assertEquals("Please try again!!", ShadowToast.getTextOfLatestToast());
        assertEquals("11,Unit Test 1;12,Quarterly;", rows(context, "SELECT Exam_Type_Id,Exam_Type FROM TableExamTypeMaster"));

        ShadowToast.reset();
        choose(activity, "Unit Test 1");
        assertEquals("Please try again!!", ShadowToast.getTextOfLatestToast());
        // Choosing an exam fails the same way, and the three cached subjects of exam 11 stay.
        assertEquals("3;", rows(context, "SELECT COUNT(*) FROM TableProgressReportNew WHERE ExamId='11'"));
    }

    @Test
    public void syncDownloadsTheExamTypesAgainOnlyOnline() throws Exception {
        ProgressRecordActivity activity = open();
        // Signing in as another class and section after opening means only a real re-download can
        // change the spinner to that class's types.
        signIn("SCH01", "C7", "B1", "S300");
        setOnline(false);

        activity.findViewById(R.id.sync).performClick();
        assertEquals("Please Check your Internet Connection", ShadowToast.getTextOfLatestToast());
        // Offline, sync only toasts, and the placeholder plus the three earlier types stay.
        assertEquals(4, examTypes(activity).size());

        setOnline(true);
        activity.findViewById(R.id.sync).performClick();
        awaitDownloads();
        // Online, both the list and the cache hold only the new class's Annual exam, so the
        // download replaced C6's types rather than adding to them.
        assertEquals(Arrays.asList("Please Select Exam Type", "Annual"), examTypes(activity));
        assertEquals("21,Annual;", rows(context, "SELECT Exam_Type_Id,Exam_Type FROM TableExamTypeMaster"));
    }

    @Test
    public void backClosesTheScreen() throws Exception {
        ProgressRecordActivity activity = open();

        activity.findViewById(R.id.back).performClick();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void choosingAnExamShowsTheStudentsReportAndChart() throws Exception {
        ProgressRecordActivity activity = open();

        choose(activity, "Unit Test 1");

        assertEquals(HEADER_AND_UNIT_TEST_1, tableRows(activity));
        BarData chart = ((BarChart) activity.findViewById(R.id.chart1)).getData();
        assertEquals("Subject Wise Mark", chart.getDataSet().getLabel());
        // Science, whose mark is A, gets no bar; the other subjects are labelled as shown.
        assertEquals(Arrays.asList("ENG", "MAT", "TAM", "GK"), chart.getLabels());
        // Bars carry the Total (50) marks, with Mathematics' 47.5 shown as 47.
        assertEquals(Arrays.asList(42f, 47f, 30f, 18f), chartValues(chart));
        assertEquals("5;", rows(context, "SELECT COUNT(*) FROM TableProgressReportNew WHERE ExamId='11'"));
    }

    @Test
    public void thePlaceholderStartsNothing() throws Exception {
        ProgressRecordActivity activity = open();
        choose(activity, "Unit Test 1");
        // Counted after a real choice, so any dialog the placeholder opened would raise the count.
        int dialogs = ShadowDialog.getShownDialogs().size();

        ((Spinner) activity.findViewById(R.id.exam_types)).setSelection(0);
        awaitDownloads();

        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // The table still shows Unit Test 1, so selecting the placeholder neither cleared nor
        // reloaded it.
        assertEquals(HEADER_AND_UNIT_TEST_1, tableRows(activity));
    }

    @Test
    public void anExamWithNoMarksShowsTheNoRecordDialog() throws Exception {
        ProgressRecordActivity activity = open();

        choose(activity, "Half Yearly");

        // The server has no Half Yearly marks for this student, and the screen shows its no-record
        // dialog in place of a table.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString()
                .startsWith("Hi , We couldn't find Progress Report for you."));
    }

    @Test
    public void offlineChoosingShowsTheCachedReportOrReportNotAvailable() throws Exception {
        cacheUnitTest1();
        setOnline(false);
        ProgressRecordActivity activity = open();

        choose(activity, "Unit Test 1");
        // Offline, the table holds only the three cached subjects of exam 11, and again Science
        // gets no bar.
        assertEquals(Arrays.asList("Subject | Total (50) | Total (100) | Grade", "English | 42 | 84 | A", "Science | A | 0 | Ab", "GK | 18 | 36 | D"),
                tableRows(activity));
        assertEquals(Arrays.asList("ENG", "GK"), ((BarChart) activity.findViewById(R.id.chart1)).getData().getLabels());

        choose(activity, "Quarterly");
        // Quarterly has no cached subjects, so the screen only toasts.
        assertEquals("Report not available", ShadowToast.getTextOfLatestToast());
    }
}
