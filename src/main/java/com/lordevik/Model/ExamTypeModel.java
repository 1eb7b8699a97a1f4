package com.lordevik.Model;

/**
 * One exam type in the progress report screen's spinner: its id and its name.
 */
public class ExamTypeModel {
    private String examtypeid;
    private String examtype;

    public String getExamtypeid() {
        return examtypeid;
    }

    public void setExamtypeid(String examtypeid) {
        this.examtypeid = examtypeid;
    }

    public String getExamtype() {
        return examtype;
    }

    public void setExamtype(String examtype) {
        this.examtype = examtype;
    }
}
