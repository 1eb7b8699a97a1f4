/*
 * Helpers that drive the progress report screen under Robolectric and read back what it shows as
 * plain strings and numbers. signIn has to run before open, so that its values are in place when
 * the screen is created. open and choose then wait in awaitDownloads, which pumps the main looper
 * until the latest dialog is no longer a progress dialog that is showing. examTypes, tableRows and
 * chartValues turn the spinner, the report table and the chart's data set into lists that the
 * tests compare and the start method prints.
 */
package com.lordevik.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.lordevik.Model.ExamTypeModel;
import com.lordevik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import schoolserver.SchoolServer;

/**
 * The start: runs the progress report screen in its host here, Robolectric, against the school
 * server stand-in, for the student that sign-in would have left (-DSchoolCode, -DCLASS_ID, -DSEC_ID,
 * -DSTUDENT_ID), chooses the exam named by -Dexam if one is, and prints what the screen shows. It
 * asserts nothing; the README gives its command. The tests drive the screen with its helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgressRecordStart {

    @Test
    public void start() throws Exception {
        // Created before the screen opens because it sets the proxy the downloads use; a property
        // that is not given signs in with an empty string.
        SchoolServer server = new SchoolServer();
        signIn(System.getProperty("SchoolCode", ""), System.getProperty("CLASS_ID", ""),
                System.getProperty("SEC_ID", ""), System.getProperty("STUDENT_ID", ""));
        ProgressRecordActivity activity = open();
        System.out.println("Exam types: " + examTypes(activity));
        // Prints what opening left, so that it is not mixed up with the messages of the later
        // choice.
        printMessages();
        String exam = System.getProperty("exam");
        if (exam != null) {
            System.out.println("Chosen: " + exam);
            choose(activity, exam);
            for (String row : tableRows(activity)) {
                System.out.println("Row: " + row);
            }
            BarData chart = ((BarChart) activity.findViewById(R.id.chart1)).getData();
            // getData stays null until the screen sets chart data, and then no chart line is
            // printed.
            if (chart != null) {
                System.out.println("Chart " + chart.getDataSet().getLabel() + ": " + chart.getLabels() + " " + chartValues(chart));
            }
            printMessages();
        }
        server.stop();
    }

    private static void printMessages() {
        // Only the latest toast is printed, and reset clears the toasts so that the next call
        // reports only new ones.
        if (ShadowToast.shownToastCount() > 0) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Download progress dialogs are skipped. The latest dialog is not cleared, so a later call
        // prints it again if it is still showing.
        if (dialog != null && dialog.isShowing() && !(dialog instanceof ProgressDialog)) {
            System.out.println("Dialog: " + ((TextView) dialog.findViewById(android.R.id.message)).getText());
        }
    }

    /** Leaves the student's school, class, section and id where sign-in leaves them. */
    static void signIn(String school, String classId, String section, String student) {
        Context context = RuntimeEnvironment.getApplication();
        // Each value goes in its own preferences file named like its key, and commit writes
        // synchronously, so the values are stored before the screen is created.
        context.getSharedPreferences("SchoolCode", Context.MODE_PRIVATE).edit().putString("SchoolCode", school).commit();
        context.getSharedPreferences("CLASS_ID", Context.MODE_PRIVATE).edit().putString("CLASS_ID", classId).commit();
        context.getSharedPreferences("SEC_ID", Context.MODE_PRIVATE).edit().putString("SEC_ID", section).commit();
        context.getSharedPreferences("STUDENT_ID", Context.MODE_PRIVATE).edit().putString("STUDENT_ID", student).commit();
    }

    /** Opens the screen as the launcher does and lets its download finish. */
    static ProgressRecordActivity open() throws InterruptedException {
        // setup takes the activity through create, start and resume and makes it visible, as a
        // launch would.
        ProgressRecordActivity activity = Robolectric.buildActivity(ProgressRecordActivity.class).setup().get();
        awaitDownloads();
        return activity;
    }

    /** Runs the main looper until no download's progress dialog is showing. */
    static void awaitDownloads() throws InterruptedException {
        // Gives up after ten seconds without failing, and leaves any download still running to the
        // caller's asserts.
        long deadline = System.currentTimeMillis() + 10000;
        do {
            // Sleeps before each idle so that background work has time to post its results; the
            // loop runs at least once even with no dialog up.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        } while (ShadowDialog.getLatestDialog() instanceof ProgressDialog
                && ShadowDialog.getLatestDialog().isShowing() && System.currentTimeMillis() < deadline);
    }

    static void choose(ProgressRecordActivity activity, String exam) throws InterruptedException {
        // A name that is not in the spinner gives -1 and selects nothing, but the wait still
        // happens.
        int position = examTypes(activity).indexOf(exam);
        if (position >= 0) {
            ((Spinner) activity.findViewById(R.id.exam_types)).setSelection(position);
        }
        awaitDownloads();
    }

    static List<String> examTypes(ProgressRecordActivity activity) {
        Spinner spinner = activity.findViewById(R.id.exam_types);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            // Each item is read as an ExamTypeModel, so the spinner's adapter must hold those.
            names.add(((ExamTypeModel) spinner.getItemAtPosition(i)).getExamtype());
        }
        return names;
    }

    /** Each row of the report table, its texts joined by " | ". */
    static List<String> tableRows(ProgressRecordActivity activity) {
        // Each direct child of the table is one row, e.g. "English | 42 | 84 | A".
        TableLayout table = activity.findViewById(R.id.tablelayout1);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collectTexts(table.getChildAt(i), texts);
            rows.add(String.join(" | ", texts));
        }
        return rows;
    }

    /**
     * Walks depth first so that texts keep their on-screen order; views that are neither text
     * views nor groups add nothing.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    static List<Float> chartValues(BarData chart) {
        List<Float> values = new ArrayList<>();
        // Values come in the data set's entry order, which is the order the tests compare with
        // getLabels.
        for (BarEntry entry : chart.getDataSet().getEntries()) {
            values.add(entry.getVal());
        }
        return values;
    }
}
