/*
 * One habit's record for one day. Year, month and day are kept as zero-padded text, such as "03"
 * for March, so where clauses match them as strings and "3" would not match "03".
 */
package rennozo.li.com.goodhabit.bean;

import org.litepal.crud.LitePalSupport;

/**
 * One day of a habit; the field names are the column names that the queries use.
 */
public class TodayBean extends LitePalSupport {
    private int id;
    private String content;
    private String year;
    private String month;
    private String day;
    /**
     * This field has no getter, so rows are reached through the HabitId column in where clauses,
     * with the habit's id passed as text.
     */
    private int HabitId;
    private boolean checked;
    /**
     * This is copied from the habit when the row is made, and TodayFragment lists only today's
     * rows whose switched value is stored as 1.
     */
    private boolean switched = true;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setHabitId(int habitId) {
        HabitId = habitId;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setSwitched(boolean switched) {
        this.switched = switched;
    }
}
