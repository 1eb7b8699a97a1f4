/*
 * Shows a student's progress report for a chosen exam as a table of subject rows and a bar chart
 * of marks. onCreate fills the exam-type spinner from stored TableExamTypeMaster rows. Meanwhile
 * GetExamType refreshes those rows from a web service and swaps in a new adapter; in both lists a
 * placeholder entry with id "0" comes first. Choosing an exam while online starts
 * GetExamReporttable, which stores the returned subjects in TableProgressReportNew and then calls
 * LoadProgressReport to draw from that table; offline, the listener reads the stored rows directly
 * and draws them the same way. The sql handle opened in onCreate, the shared examtypeid and the
 * mark and subject buffers tie these steps together.
 */
package com.lordevik.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.lordevik.Database.DBController;
import com.lordevik.Model.ExamTypeModel;
import com.lordevik.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the view references, the local database handle and the scratch buffers that the report
 * builders refill on every render; examtypeid links the spinner choice to the background download
 * and to the local queries.
 */
public class ProgressRecordActivity extends AppCompatActivity {

    RecyclerView.Adapter madapter;
    RecyclerView recyclerView;
    Spinner exam_types;
    private Context context;
    /**
     * Built during field initialization with the activity as its context; the background tasks use
     * it to clear and refill the stored tables, while every read in this class goes through sql
     * instead.
     */
    DBController controller = new DBController(this);
    ImageView back,sync;
    SQLiteDatabase sql;
    /**
     * Static, so every instance of this activity shares them; the list is rebuilt in onCreate, on
     * each spinner selection and after each exam-type download, and examtimetypeList is only
     * scratch for the model currently being added.
     */
    public static ArrayList<ExamTypeModel> examtypemodelvalue;
    public static ExamTypeModel examtimetypeList ;
    /**
     * Set by the spinner listener; LoadProgressReport and the offline branch filter on it, and
     * GetExamReporttable.onPostExecute reads it when the response arrives to tag stored rows, so a
     * selection made before then decides the ExamId written.
     */
    String examtypeid;
    /**
     * Row counts from the last exam-type and progress-report queries; they only decide whether the
     * follow-up queries and the table building run.
     */
    int cnt=0,cnt1=0;
    /**
     * Holds the current cursor row's mark while a table is built; the value "A" sends the row down
     * the absent path in two places in the same loop.
     */
    String Result_Mark;
     TableLayout tablelayout1;
     /**
      * Marks and subject labels for the chart are appended in the same branch, so entries at the
      * same index always belong to the same subject; the arrays are snapshots taken once the
      * cursor loop ends.
      */
     ArrayList<String> Arstudentmark = new ArrayList<String>();
     String[] studentmark;
     ArrayList<String> Arstusubject = new ArrayList<String>();
     String[] stusubject;
    /**
     * Chart state is rebuilt from scratch on each render; BarEntry takes the value and then the x
     * index, and BarData pairs the label list with the data set by position.
     */
    BarChart chart ;
    ArrayList<BarEntry> BARENTRY ;
    ArrayList<String> BarEntryLabels ;
    BarDataSet Bardataset;
    BarData BARDATA;
    ImageView tv_grade_img;

    /**
     * Context.getDrawable(int), used when building the grade cells in the offline branch, is an
     * API 21 call, which this LOLLIPOP annotation covers.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progressreport);

        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);

        exam_types = (Spinner) findViewById(R.id.exam_types);
        back = (ImageView) findViewById(R.id.back);
        sync = (ImageView) findViewById(R.id.sync);
        tablelayout1 = (TableLayout)findViewById(R.id.tablelayout1);
        examtypemodelvalue = new ArrayList<ExamTypeModel>();
        chart = (BarChart) findViewById(R.id.chart1);

        // Opens the app-private database by name, creating it if absent; if this throws, sql stays
        // null and the queries below throw into the surrounding catch, leaving the spinner without
        // an adapter.
        try {
            sql = ProgressRecordActivity.this.openOrCreateDatabase("HIFIEDUPARENT", MODE_PRIVATE, null);
        } catch (Exception e) {
        }

        // The download only starts here and finishes later, so the spinner is first filled from
        // whatever rows are already stored, and GetExamType replaces the adapter when its response
        // arrives.
        try {
            if (isConnected()) {
                // School code and class id come from separate preference files, each keyed by its
                // own name; a missing key yields an empty string, which is sent as is.
                SharedPreferences Studentdetails6 = getSharedPreferences("SchoolCode", MODE_PRIVATE);
                String sch_code = Studentdetails6.getString("SchoolCode", "");
                SharedPreferences Studentdetails7 = getSharedPreferences("CLASS_ID", MODE_PRIVATE);
                String classid = Studentdetails7.getString("CLASS_ID", "");
                // load exam detail table
                GetExamType getexamtype = new GetExamType();
                getexamtype.execute(classid, sch_code);
            } else {
                Toast toast = Toast.makeText(getApplicationContext(), "No internet connection \n Check your mobile data or Wi-Fi", Toast.LENGTH_LONG);
                toast.show();
            }

            // Counting first means the SELECT below runs only when the table has rows; with zero
            // rows the spinner holds just the placeholder.
            Cursor cur1 = sql.rawQuery("SELECT * FROM TableExamTypeMaster", null);
            if (cur1.getCount() >= 1) {
                cnt = cur1.getCount();
            } else {
                cnt = 0;
            }
            cur1.close();
            // The placeholder with id "0" is added before any stored row, so position 0 of the
            // spinner never refers to a real exam type.
            examtypemodelvalue = new ArrayList<ExamTypeModel>();

            examtimetypeList = new ExamTypeModel();
            examtimetypeList.setExamtypeid("0");
            examtimetypeList.setExamtype("Please Select Exam Type");
            examtypemodelvalue.add(examtimetypeList);

            if (cnt >= 1) {
                // Columns are read by position in the order of the SELECT: 0 is Exam_Type_Id and 1
                // is Exam_Type.
                Cursor cur2 = sql.rawQuery("SELECT Exam_Type_Id,Exam_Type FROM TableExamTypeMaster", null);
                if (cur2.moveToFirst()) {
                    do {
                        examtimetypeList = new ExamTypeModel();
                        examtimetypeList.setExamtypeid(cur2.getString(0));
                        examtimetypeList.setExamtype(cur2.getString(1));
                        examtypemodelvalue.add(examtimetypeList);
                    }
                    while (cur2.moveToNext());
                }
                cur2.close();
            }


            // The adapter keeps a reference to this list object, so later reassignments of the
            // static field do not change what the spinner shows until a new adapter is set.
            ProgressRecordActivity.MyAdapter customAdapter = new ProgressRecordActivity.MyAdapter(examtypemodelvalue);
            exam_types.setAdapter(customAdapter);
        }catch (Exception e){}

        back.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                finish();
            }
        });


        // Sync repeats only the exam-type download; the report itself is fetched when an exam type
        // is chosen in the spinner.
        sync.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                try {
                    if(isConnected()) {
                        SharedPreferences Studentdetails6 = getSharedPreferences("SchoolCode", MODE_PRIVATE);
                        String sch_code = Studentdetails6.getString("SchoolCode", "");
                        SharedPreferences Studentdetails7 = getSharedPreferences("CLASS_ID", MODE_PRIVATE);
                        String classid = Studentdetails7.getString("CLASS_ID", "");

                        // load exam detail table
                        GetExamType getexamtype = new GetExamType();
                        getexamtype.execute(classid, sch_code);
                    }else{
                        Toast.makeText(ProgressRecordActivity.this.getApplicationContext(), "Please Check your Internet Connection", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {}
            }
        });

        // Runs when the spinner selection changes; online it starts the report download, offline
        // it draws straight from TableProgressReportNew for the chosen exam.
        exam_types.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                if (item != null) {
                    // This replaces the static list with an empty one, but MyAdapter still holds
                    // the earlier list, so the spinner's entries are untouched.
                    examtypemodelvalue = new ArrayList<ExamTypeModel>();
                    examtypeid = ((ExamTypeModel) item).getExamtypeid();

                    try {
                        if (examtypeid != "0") {
                            // Four preference files supply the request fields; their order in
                            // execute below must match the params indexes read in
                            // GetExamReporttable.doInBackground: student, class, section, exam,
                            // school.
                            SharedPreferences Studentdetails1 = ProgressRecordActivity.this.getSharedPreferences("SchoolCode", MODE_PRIVATE);
                            String sch_code = Studentdetails1.getString("SchoolCode", "");

                            SharedPreferences Studentdetails2 = ProgressRecordActivity.this.getSharedPreferences("CLASS_ID", MODE_PRIVATE);
                            String classid = Studentdetails2.getString("CLASS_ID", "");

                            SharedPreferences Studentdetails3 = ProgressRecordActivity.this.getSharedPreferences("SEC_ID", MODE_PRIVATE);
                            String secid = Studentdetails3.getString("SEC_ID", "");

                            SharedPreferences Studentdetails4 = ProgressRecordActivity.this.getSharedPreferences("STUDENT_ID", MODE_PRIVATE);
                            String studentid = Studentdetails4.getString("STUDENT_ID", "");

                            // Online, nothing is drawn here; GetExamReporttable stores the
                            // response and then calls LoadProgressReport on the UI thread.
                            if (isConnected()) {
                                // load progress report
                                GetExamReporttable getexamreport = new GetExamReporttable();
                                getexamreport.execute(studentid, classid, secid, examtypeid, sch_code);

                            } else {
                                // Offline, the same rendering as LoadProgressReport is done
                                // inline, except that an exam with no stored rows gets a toast
                                // instead of the dialog.
                                Toast toast = Toast.makeText(getApplicationContext(), "No internet connection \n Check your mobile data or Wi-Fi", Toast.LENGTH_LONG);
                                toast.show();

                                // Only the count is used from this query; a second and third query
                                // below read the actual columns.
                                Cursor cur1 = sql.rawQuery("SELECT * FROM TableProgressReportNew where ExamId=?", new String[]{String.valueOf(examtypeid)});
                                if (cur1.getCount() >= 1) {
                                    cnt1 = cur1.getCount();
                                } else {
                                    cnt1 = 0;
                                }
                                cur1.close();

                                if (cnt1 >= 1) {
                                    String total_mark= "0";

                                    // The first matching row's Total_Mark labels the second header
                                    // column; for example, a stored 80 produces the header text
                                    // "Total (80)".
                                    Cursor cur2 = sql.rawQuery("SELECT Total_Mark FROM TableProgressReportNew where ExamId=? ", new String[]{String.valueOf(examtypeid)});
                                    if (cur2.moveToFirst()) {
                                        total_mark = cur2.getString(0);
                                    }
                                    cur2.close();

                                    // Clears rows from any earlier selection, so the header and
                                    // subject rows are not appended after the previous exam's
                                    // table.
                                    tablelayout1.removeAllViewsInLayout();
                                    // Creating a table row.
                                    TableRow row = new TableRow(ProgressRecordActivity.this);
                                    //Creating a layout parameters.
                                    TableRow.LayoutParams lparams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT);
                                    // The four header cells share one WRAP_CONTENT parameter
                                    // object and 18sp black text, matching the four cells each
                                    // subject row adds below.
                                    TextView colsubject = new TextView(ProgressRecordActivity.this);
                                    colsubject.setLayoutParams(lparams);
                                    colsubject.setTextSize(18);
                                    colsubject.setText("Subject");
                                    colsubject.setTextColor(Color.BLACK);
                                    row.addView(colsubject);

                                    TextView coltotalmark = new TextView(ProgressRecordActivity.this);
                                    coltotalmark.setLayoutParams(lparams);
                                    coltotalmark.setTextSize(18);
                                    coltotalmark.setText("Total ("+total_mark+")");
                                    coltotalmark.setTextColor(Color.BLACK);
                                    row.addView(coltotalmark);


                                    TextView coltotalten = new TextView(ProgressRecordActivity.this);
                                    coltotalten.setLayoutParams(lparams);
                                    coltotalten.setTextSize(18);
                                    coltotalten.setText("Total (100)");
                                    coltotalten.setTextColor(Color.BLACK);
                                    row.addView(coltotalten);


                                    TextView colgrade = new TextView(ProgressRecordActivity.this);
                                    colgrade.setLayoutParams(lparams);
                                    colgrade.setTextSize(18);
                                    colgrade.setText("Grade");
                                    colgrade.setTextColor(Color.BLACK);
                                    row.addView(colgrade);

                                    tablelayout1.addView(row);

                                    // Emptied before the loop; without this, marks from a
                                    // previously shown exam would be charted beside the new ones.
                                    Arstudentmark.clear();
                                    studentmark = new String[0];
                                    Arstusubject.clear();
                                    stusubject = new String[0];

                                    // The try-with-resources closes the cursor even when parsing a
                                    // mark throws; columns are 0 Subject_Name, 1 Total_Mark, 2
                                    // Subject_Status, 3 Result_Mark, 4 Finalmark and 5 Grade, and
                                    // 1 and 2 are not read in the loop.
                                    try (Cursor cur = sql.rawQuery("SELECT Subject_Name,Total_Mark,Subject_Status,Result_Mark,Finalmark,Grade FROM TableProgressReportNew where ExamId=? ", new String[]{String.valueOf(examtypeid)})) {
                                    if (cur.moveToFirst()) {
                                        do {
                                                // A null mark makes the equals call below throw,
                                                // which ends the build in the outer catch with the
                                                // rows added so far left in the table.
                                                Result_Mark = cur.getString(3);

                                                // "A" marks an absent student
                                                if (!Result_Mark.equals("A")) {
                                                    // Marks may be stored with decimals; "87.5" parses
                                                    // to 87.5 and the cast truncates it to 87, stored as
                                                    // "87". Any non-numeric value other than "A" throws
                                                    // NumberFormatException into the outer catch.
                                                    int j = (int) Double.parseDouble(Result_Mark);
                                                    Arstudentmark.add(String.valueOf(j));
                                                    // Labels are the first three letters in upper case,
                                                    // or the whole name if shorter: "Mathematics"
                                                    // becomes "MAT", "IT" stays "IT".
                                                    Arstusubject.add(cur.getString(0).toUpperCase().substring(0, Math.min(3, cur.getString(0).length())));
                                                }

                                                // Each subject row fills the table width and gets a
                                                // 10-pixel margin on every side; absent subjects
                                                // still get a row even though they are left out of
                                                // the chart.
                                                TableRow tablerow = new TableRow(ProgressRecordActivity.this);
                                                // Creating a layout parameters.
                                                TableLayout.LayoutParams params = new TableLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
                                                // Setting layout margins.
                                                params.setMargins(10, 10, 10, 10);
                                                // Set layout parameters into TableRow.
                                                tablerow.setLayoutParams(params);

                                                TextView Tv8 = new TextView(ProgressRecordActivity.this);
                                                Tv8.setText(cur.getString(0));
                                                Tv8.setTextColor(Color.BLACK);
                                                tablerow.addView(Tv8);

                                            TextView Tv9 = new TextView(ProgressRecordActivity.this);
                                            // Shows the raw Result_Mark, including the letter "A"
                                            // for an absent student, not the truncated chart
                                            // value.
                                            Tv9.setText(cur.getString(3));
                                            Tv9.setTextColor(Color.BLACK);
                                            Tv9.setGravity(Gravity.CENTER);
                                            tablerow.addView(Tv9);

                                            TextView Tv10 = new TextView(ProgressRecordActivity.this);
                                            // Finalmark fills the column under the "Total (100)"
                                            // header.
                                            Tv10.setText(cur.getString(4));
                                            Tv10.setTextColor(Color.BLACK);
                                            Tv10.setGravity(Gravity.CENTER);
                                            tablerow.addView(Tv10);

                                            // The circle image and the grade text share a
                                            // RelativeLayout with no positioning rules, so both
                                            // sit at the top-left and the text overlays the image,
                                            // shifted by the margin set below.
                                            RelativeLayout relativeLayout = new RelativeLayout(ProgressRecordActivity.this);
                                            ImageView imgGrade = new ImageView(ProgressRecordActivity.this);
                                            imgGrade.setImageDrawable(getDrawable(R.drawable.ic_circle));
                                            relativeLayout.addView(imgGrade);
                                            tablerow.addView(relativeLayout);

                                            RelativeLayout.LayoutParams paramsgrade = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                            // Setting a margin between TextView and ImageView
                                            paramsgrade.setMargins(10, 0, 0, 0);

                                            // Present students show the stored Grade column;
                                            // absent ones show "Ab" whatever Grade holds.
                                            String grade1 = "";
                                            if (!Result_Mark.equals("A")) {
                                                grade1 = cur.getString(5);
                                            } else {
                                                grade1 = "Ab";
                                            }
                                            TextView txt = new TextView(ProgressRecordActivity.this);
                                            txt.setText(grade1);
                                            txt.setLayoutParams(paramsgrade);
                                            txt.setTextColor(Color.BLACK);
                                            txt.setGravity(Gravity.CENTER);
                                            relativeLayout.addView(txt);

                                            tablelayout1.addView(tablerow);

                                        }
                                        while (cur.moveToNext());

                                        // Both arrays have the same length because each mark and
                                        // its label were added together, which the chart loop
                                        // below relies on.
                                        studentmark = Arstudentmark.toArray(new String[Arstudentmark.size()]);
                                        stusubject = Arstusubject.toArray(new String[Arstusubject.size()]);

                                            BARENTRY = new ArrayList<BarEntry>();
                                            BarEntryLabels = new ArrayList<String>();
                                            // For marks 87 and 64 labelled MAT and ENG, the
                                            // entries are (87, x 0) and (64, x 1); absent subjects
                                            // leave no gap in the x indexes because they were
                                            // never appended.
                                            for(int i = 0; i<studentmark.length; i++){
                                                    BARENTRY.add(new BarEntry(Integer.parseInt(studentmark[i]), i));
                                                    BarEntryLabels.add(stusubject[i]);
                                            }

                                            // A single data set named "Subject Wise Mark" uses the
                                            // library's colourful palette, and the bars grow in
                                            // over 1000 ms.
                                            Bardataset = new BarDataSet(BARENTRY, "Subject Wise Mark");
                                            BARDATA = new BarData(BarEntryLabels, Bardataset);
                                            Bardataset.setColors(ColorTemplate.COLORFUL_COLORS);
                                            chart.setData(BARDATA);
                                            chart.animateY(1000);
                                        }
                                    }
                                    }
                                else{
                                    // Offline with no stored rows for this exam, the table and
                                    // chart keep whatever they showed before.
                                    toast = Toast.makeText(getApplicationContext(), "Report not available", Toast.LENGTH_LONG);
                                    toast.show();
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception in either branch, such as a null database handle or an
                        // unparsable mark, ends here with a toast.
                        Toast toast = Toast.makeText(getApplicationContext(), "Please try Again", Toast.LENGTH_LONG);
                        toast.show();
                    }


                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

    }

    /**
     * getActiveNetworkInfo returns null when no network is active, so true comes only from a
     * non-null network that reports itself connected; it says nothing about whether the server is
     * reachable.
     */
    public boolean isConnected(){
        ConnectivityManager connMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected())
            return true;
        else
            return false;
    }

    /**
     * Draws the report for examtypeid from the rows GetExamReporttable has just stored, with the
     * same steps as the offline branch of the spinner listener; an empty result opens the
     * no-record dialog instead.
     */
    private void LoadProgressReport(){
        try {
            Cursor cur1 = sql.rawQuery("SELECT * FROM TableProgressReportNew where ExamId=?", new String[]{String.valueOf(examtypeid)});
            if (cur1.getCount() >= 1) {
                cnt1 = cur1.getCount();
            } else {
                cnt1 = 0;
            }
            cur1.close();

            if (cnt1 >= 1) {
                String total_mark= "0";

                Cursor cur2 = sql.rawQuery("SELECT Total_Mark FROM TableProgressReportNew where ExamId=? ", new String[]{String.valueOf(examtypeid)});
                if (cur2.moveToFirst()) {
                    total_mark = cur2.getString(0);
                }
                cur2.close();

                tablelayout1.removeAllViewsInLayout();
                // Creating a table row.
                TableRow row = new TableRow(ProgressRecordActivity.this);
                //Creating a layout parameters.
                TableRow.LayoutParams lparams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT);
                TextView colsubject = new TextView(ProgressRecordActivity.this);
                colsubject.setLayoutParams(lparams);
                colsubject.setTextSize(18);
                colsubject.setText("Subject");
                colsubject.setTextColor(Color.BLACK);
                row.addView(colsubject);

                TextView coltotalmark = new TextView(ProgressRecordActivity.this);
                coltotalmark.setLayoutParams(lparams);
                coltotalmark.setTextSize(18);
                coltotalmark.setText("Total ("+total_mark+")");
                coltotalmark.setTextColor(Color.BLACK);
                row.addView(coltotalmark);


                TextView coltotalten = new TextView(ProgressRecordActivity.this);
                coltotalten.setLayoutParams(lparams);
                coltotalten.setTextSize(18);
                coltotalten.setText("Total (100)");
                coltotalten.setTextColor(Color.BLACK);
                row.addView(coltotalten);


                TextView colgrade = new TextView(ProgressRecordActivity.this);
                colgrade.setLayoutParams(lparams);
                colgrade.setTextSize(18);
                colgrade.setText("Grade");
                colgrade.setTextColor(Color.BLACK);
                row.addView(colgrade);

                tablelayout1.addView(row);

                Arstudentmark.clear();
                studentmark = new String[0];
                Arstusubject.clear();
                stusubject = new String[0];

                try (Cursor cur = sql.rawQuery("SELECT Subject_Name,Total_Mark,Subject_Status,Result_Mark,Finalmark,Grade FROM TableProgressReportNew where ExamId=? ", new String[]{String.valueOf(examtypeid)})) {
                if (cur.moveToFirst()) {
                    do {
                            Result_Mark = cur.getString(3);

                            // "A" marks an absent student
                            if (!Result_Mark.equals("A")) {
                                // Same truncation as the offline branch: "92.0" becomes 92 and is
                                // kept as "92" for the chart.
                                int j = (int) Double.parseDouble(Result_Mark);
                                Arstudentmark.add(String.valueOf(j));
                                Arstusubject.add(cur.getString(0).toUpperCase().substring(0, Math.min(3, cur.getString(0).length())));
                            }

                            // The following cells mirror the header: subject name, raw mark,
                            // Finalmark, then the grade drawn over a circle.
                            TableRow tablerow = new TableRow(ProgressRecordActivity.this);
                            // Creating a layout parameters.
                            TableLayout.LayoutParams params = new TableLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
                            // Setting layout margins.
                            params.setMargins(10, 10, 10, 10);
                            // Set layout parameters into TableRow.
                            tablerow.setLayoutParams(params);

                            TextView Tv8 = new TextView(ProgressRecordActivity.this);
                            Tv8.setText(cur.getString(0));
                            Tv8.setTextColor(Color.BLACK);
                            tablerow.addView(Tv8);

                        TextView Tv9 = new TextView(ProgressRecordActivity.this);
                        Tv9.setText(cur.getString(3));
                        Tv9.setTextColor(Color.BLACK);
                        Tv9.setGravity(Gravity.CENTER);
                        tablerow.addView(Tv9);

                        TextView Tv10 = new TextView(ProgressRecordActivity.this);
                        Tv10.setText(cur.getString(4));
                        Tv10.setTextColor(Color.BLACK);
                        Tv10.setGravity(Gravity.CENTER);
                        tablerow.addView(Tv10);

                        RelativeLayout relativeLayout = new RelativeLayout(ProgressRecordActivity.this);
                        ImageView imgGrade = new ImageView(ProgressRecordActivity.this);
                        imgGrade.setImageDrawable(getResources().getDrawable(R.drawable.ic_circle));
                        relativeLayout.addView(imgGrade);
                        tablerow.addView(relativeLayout);

                        RelativeLayout.LayoutParams paramsgrade = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        // Setting a margin between TextView and ImageView
                        paramsgrade.setMargins(10, 0, 0, 0);

                        String grade1 = "";
                        if (!Result_Mark.equals("A")) {
                            grade1 = cur.getString(5);
                        } else {
                            grade1 = "Ab";
                        }
                        TextView txt = new TextView(ProgressRecordActivity.this);
                        txt.setText(grade1);
                        txt.setLayoutParams(paramsgrade);
                        txt.setTextColor(Color.BLACK);
                        txt.setGravity(Gravity.CENTER);
                        relativeLayout.addView(txt);

                        tablelayout1.addView(tablerow);

                    }
                    while (cur.moveToNext());

                    studentmark = Arstudentmark.toArray(new String[Arstudentmark.size()]);
                    stusubject = Arstusubject.toArray(new String[Arstusubject.size()]);

                    // The bar x indexes count only present subjects, in cursor order, matching the
                    // label list index for index.
                    BARENTRY = new ArrayList<BarEntry>();
                    BarEntryLabels = new ArrayList<String>();
                    for(int i = 0; i<studentmark.length; i++){
                        BARENTRY.add(new BarEntry(Integer.parseInt(studentmark[i]), i));
                        BarEntryLabels.add(stusubject[i]);
                    }

                    Bardataset = new BarDataSet(BARENTRY, "Subject Wise Mark");
                    BARDATA = new BarData(BarEntryLabels, Bardataset);
                    Bardataset.setColors(ColorTemplate.COLORFUL_COLORS);
                    chart.setData(BARDATA);
                    chart.animateY(1000);
                }
                }
            } else {
                // Reached when the download stored nothing for this exam, for instance when every
                // item lacked a subject name.
                appNoRecordDialog();
            }


        }catch (Exception e){
            // Catches failures from the queries or mark parsing; rows already added stay in the
            // table.
            Toast toast = Toast.makeText(getApplicationContext(), "Please try again!!", Toast.LENGTH_LONG);
            toast.show();
        }
    }
    /**
     * The dialog can be dismissed by tapping outside, and the OK button only cancels it; nothing
     * else is started from here.
     */
    private void appNoRecordDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(this.getString(R.string.pop_info));
        builder.setMessage("Hi , We couldn't find Progress Report for you. You may sync to view Progress Report");
        builder.setCancelable(true);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onClick(DialogInterface dialog, int id){dialog.cancel();
            }
        });builder.show();
    }
    public void populateList() {
        GridLayoutManager lLayout = new GridLayoutManager(getApplicationContext(), 1);
        recyclerView.setLayoutManager(lLayout);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

    }

    /**
     * Feeds the spinner from a list of ExamTypeModel, showing each entry's exam type text; the
     * selected item is read back through getItem.
     */
    private class MyAdapter extends BaseAdapter implements SpinnerAdapter {

        private final List<ExamTypeModel> data;

        /**
         * Stores the caller's list reference as given, so the adapter reflects that list object,
         * not later reassignments of the static field.
         */
        public MyAdapter(List<ExamTypeModel> data) {
            this.data = data;
        }
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Item ids are just positions; the exam type id is read from the model itself in the
            // selection listener.
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewgroup) {
            if (view == null) {
                view = ProgressRecordActivity.this.getLayoutInflater().inflate(android.R.layout.simple_dropdown_item_1line, viewgroup, false);
            }
            TextView text = (TextView) view;
            text.setTextColor(ProgressRecordActivity.this.getResources().getColor(R.color.black));
            text.setText(data.get(position).getExamtype());
            return view;
        }
    }

    /**
     * Downloads the exam types for a class and school; params[0] is the class id and params[1] the
     * school code.
     */
    class GetExamType extends AsyncTask<String, String, String> {
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Non-cancelable, so the user cannot dismiss it before onPostExecute; both result
            // paths there dismiss it.
            pd = new ProgressDialog(ProgressRecordActivity.this, ProgressDialog.THEME_HOLO_LIGHT);
            pd.setCancelable(false);
            pd.setMessage("Please Wait While Collecting Exam Types...");
            pd.show();

        }

        @Override
        protected String doInBackground(String... params) {

            // Making HTTP request
            String jsonStrpackage = "";

            String Resultset="";
            BufferedReader reader=null;

            // Send data
            try {
                // Defined URL  where to send data
                URL url = new URL("https://mobileapi.schoolapi.example/ParentApps/ParentApp.asmx/ParentAppExamTypeMaster?");

                // The fields are written as the request body, not appended to the URL; values are
                // concatenated as they come.
                String parameters = "&ClassId=" + params[0] + "&SchoolCode="+params[1];

                // Send POST data request
                URLConnection conn = url.openConnection();
                // With HttpURLConnection, enabling output switches the request from GET to POST.
                conn.setDoOutput(true);
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write( parameters );
                wr.flush();
                wr.close();

                // Get the server response
                reader =  new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line = null;

                // Read Server Response
                while((line = reader.readLine()) != null) {
                    // Append server response in string
                    sb.append(line);
                }

                jsonStrpackage = sb.toString();
                // Returning inside the try still runs the finally block, so the reader is closed
                // on success too.
                return jsonStrpackage;

            } catch(Exception ex) {
                // This message is handed to onPostExecute: null gives the retry toast, and any
                // other text fails the JSON parse and reaches the outer catch.
                Resultset = ex.getMessage();
            }
            finally{
                // If the connection failed before the reader was created, reader is null and the
                // empty catch absorbs the resulting exception.
                try{reader.close();}
                catch(Exception ex) {

                }
            }

            return Resultset;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            try {
                pd.dismiss();
                if (result == null || result.length() <= 0) {
                    Toast toast = Toast.makeText(getApplicationContext(), "Please try again!!", Toast.LENGTH_LONG);
                    toast.show();
                } else {

                    examtypemodelvalue = new ArrayList<ExamTypeModel>();

                    examtimetypeList = new ExamTypeModel();
                    examtimetypeList.setExamtypeid("0");
                    examtimetypeList.setExamtype("Please Select Exam Type");
                    examtypemodelvalue.add(examtimetypeList);

                    // A body that is not a JSON array throws here, before the stored exam types
                    // are touched.
                    JSONArray arrayexamtypes = new JSONArray(result);
                    // Runs once after a successful parse and before any insert, so a parse failure
                    // leaves it uncalled.
                    controller.Deleteexamtypetables(0);
                    for (int i = 0; i < arrayexamtypes.length(); i++) {
                        JSONObject c = arrayexamtypes.getJSONObject(i);
                        try {
                            // Items with an empty Exam_Type_Id are skipped; a missing key throws
                            // into the inner catch, which shows a toast for that item and moves on
                            // to the next.
                            if(c.getString("Exam_Type_Id").length()>0) {

                                // Store each item in the local database
                                controller.InsertExamTypeMaster(c.getString("Exam_Type_Id"),c.getString("Exam_Type"));
                                controller.close();

                                examtimetypeList = new ExamTypeModel();
                                examtimetypeList.setExamtypeid(c.getString("Exam_Type_Id"));
                                examtimetypeList.setExamtype(c.getString("Exam_Type"));
                                examtypemodelvalue.add(examtimetypeList);
                            }

                        }
                        catch(Exception e){
                            Toast toast = Toast.makeText(getApplicationContext(), "Please try again!!", Toast.LENGTH_LONG);
                            toast.show();
                        }
                    }

                    // Setting a new adapter resets the spinner to position 0, the placeholder, so
                    // the user must choose an exam again.
                    ProgressRecordActivity.MyAdapter customAdapter = new ProgressRecordActivity.MyAdapter(examtypemodelvalue);
                    exam_types.setAdapter(customAdapter);
                }
            }
            catch (Exception e) {
                // Dismisses the dialog here too, so a parse failure does not leave it on screen.
                pd.dismiss();
                Toast toast = Toast.makeText(ProgressRecordActivity.this.getApplicationContext(), "Please try again!!", Toast.LENGTH_LONG);
                toast.show();
            }
        }
    }

    /**
     * Downloads one student's report for one exam; params are student, class, section, exam and
     * school code, in that order.
     */
    class GetExamReporttable extends AsyncTask<String, String, String> {
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pd = new ProgressDialog(ProgressRecordActivity.this, ProgressDialog.THEME_HOLO_LIGHT);
            pd.setCancelable(false);
            pd.setMessage("Please Wait While Collecting Progress Report...");
            pd.show();
        }

        @Override
        protected String doInBackground(String... params) {

            // Making HTTP request
            String jsonStrpackage = "";
            String Resultset="";
            BufferedReader reader=null;
            // Send data
            try {
                // Defined URL  where to send data
                URL url = new URL("https://mobileapi.schoolapi.example/ParentAppsUAT/ParentApp.asmx/ParentAppProgressGradebasedReport?");

                // Field names are sent exactly as spelled here, including CalssId and Sec_Id.
                String parameters = "&StudentId=" + params[0] + "&CalssId=" + params[1] + "&Sec_Id=" + params[2] + "&ExamId=" + params[3]  + "&SchoolCode=" + params[4];

                // Send POST data request
                URLConnection conn = url.openConnection();
                conn.setDoOutput(true);
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write( parameters );
                wr.flush();
                wr.close();

                // Get the server response
                reader =  new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line = null;

                // Read Server Response
                while((line = reader.readLine()) != null) {
                    // Append server response in string
                    sb.append(line);
                }

                jsonStrpackage = sb.toString();
                return jsonStrpackage;

            } catch(Exception ex) {
                Resultset = ex.getMessage();
            }
            finally{
                try{reader.close();}
                catch(Exception ex) {

                }
            }

            return Resultset;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            try {
                pd.dismiss();

                if (result == null || result.length() <= 0) {
                    Toast toast = Toast.makeText(getApplicationContext(), "Please try again!!", Toast.LENGTH_LONG);
                    toast.show();
                } else {
                    JSONArray arrayrecordsvalues;
                    arrayrecordsvalues = new JSONArray(result);
                    // Called only after the body parses as a JSON array and before the first
                    // insert.
                    controller.Deleteprogresstables(0);

                    for (int i = 0; i < arrayrecordsvalues.length(); i++) {
                        JSONObject c = arrayrecordsvalues.getJSONObject(i);
                        try {
                            // Items with an empty Subject_Name are not stored; a missing key
                            // throws into the inner catch for that item only.
                            if(c.getString("Subject_Name").length()>0) {

                                // Store each item in the local database
                                controller.InsertProgressReportMasterNew(c.getString("Subject_Name"),c.getString("Result_Mark"),c.getString("Subject_Status"),c.getString("Internal_Mark"),c.getString("External_Mark"),c.getString("Practical_Mark"),examtypeid,c.getString("Total_Marks"),c.getString("finalmark"),c.getString("Grade"),c.getString("bgcolor"));
                                controller.close();
                            }

                        }
                        catch(Exception e){
                            Toast toast = Toast.makeText(getApplicationContext(), e.getMessage().toString()+"Please try again!!", Toast.LENGTH_LONG);
                            toast.show();
                        }
                    }

                    // Runs after the loop even if some items failed, so the table shows whatever
                    // was stored for the exam.
                    LoadProgressReport();
                }
            }
            catch (Exception e) {
                Log.e("test",e.getMessage().toString());
                pd.dismiss();
                Toast toast = Toast.makeText(getApplicationContext(), "Please try again!!", Toast.LENGTH_LONG);
                toast.show();
            }
        }
    }

}
