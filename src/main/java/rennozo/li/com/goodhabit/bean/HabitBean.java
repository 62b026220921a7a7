/*
 * Persisted habit: its text and an on/off flag that starts true and that TodayFragment copies into
 * each day row it makes. There is no id setter, so the id comes from save().
 */
package rennozo.li.com.goodhabit.bean;

import org.litepal.crud.LitePalSupport;

/**
 * A habit; new habits start switched on.
 */
public class HabitBean extends LitePalSupport {
    private int id;
    private String content;
    private boolean switched = true;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean getSwitch() {
        return switched;
    }

    public void setSwitch(boolean switched) {
        this.switched = switched;
    }
}
