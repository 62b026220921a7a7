/*
 * Robolectric tests that drive the app's screens, then check both the views and the rows read back
 * through LitePal. Helpers save habits and day rows directly and switch tabs. The tests assume
 * each one starts with an empty database.
 */
package rennozo.li.com.goodhabit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.*;

import com.play.wlgamequczF.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import rennozo.li.com.goodhabit.activity.*;
import rennozo.li.com.goodhabit.bean.*;
import rennozo.li.com.goodhabit.fragment.*;

@RunWith(RobolectricTestRunner.class)
public class GoodHabitTest {
    /**
     * One instant serves the whole test, so every today(...) call gives the same date even if the
     * run crosses midnight.
     */
    private final Date now = new Date();

    /**
     * Uses the same patterns as TodayFragment, so the text matches what the rows store.
     */
    private String today(String pattern) {
        return new SimpleDateFormat(pattern).format(now);
    }

    /**
     * The first argument is the where clause and the rest fill its "?" marks in order, with
     * booleans given as "1" or "0".
     */
    private int rows(String... conditions) {
        return LitePal.where(conditions).find(TodayBean.class).size();
    }

    private CharSequence text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText();
    }

    /**
     * Idling the main looper runs any queued fragment transaction, so findFragmentById sees the
     * newly chosen tab rather than the old one.
     */
    private Fragment tab(AppCompatActivity activity, int button) {
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
    }

    private HabitBean habit(String content) {
        HabitBean habit = new HabitBean();
        habit.setContent(content);
        habit.save();
        return habit;
    }

    /**
     * Saves a day row directly with no content and switched left true, always in the current
     * month. Year and day vary, so a row can fall outside today.
     */
    private void row(HabitBean habit, String year, String day, boolean checked) {
        TodayBean row = new TodayBean();
        row.setYear(year);
        row.setMonth(today("MM"));
        row.setDay(day);
        row.setHabitId(habit.getId());
        row.setChecked(checked);
        row.save();
    }

    /** The app's start: MainActivity from the manifest's launcher entry, with its two tabs. */
    @Test
    public void launcherStartsTodayTabAndTabsSwitch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() takes the activity through onCreate, onStart and onResume, so the first tab's
        // fragment is already attached when it is checked.
        AppCompatActivity activity = (AppCompatActivity) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(AppCompatActivity.class), launch).setup().get();
        assertTrue(activity instanceof MainActivity);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment) instanceof TodayFragment);
        assertTrue(tab(activity, R.id.rbtn_2) instanceof HabitFragment);
        assertTrue(tab(activity, R.id.rbtn_1) instanceof TodayFragment);
    }

    /**
     * Adds a habit through the real screens. The Habits list then shows a count of "0", a row tap
     * opens its detail, and clicking the Today checkbox twice sets and then clears checked.
     */
    @Test
    public void habitAddedOnHabitsTabIsTickedOnTodayAndCounted() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        tab(main.get(), R.id.rbtn_2).getView().findViewById(R.id.habit_add).performClick();
        Intent add = shadowOf(main.get()).getNextStartedActivity();
        // MainActivity is paused while AddActivity runs and resumed after it finishes, so the
        // resumed fragment reloads from the database as on a real return.
        main.pause();
        AddActivity addActivity = Robolectric.buildActivity(AddActivity.class, add).setup().get();
        ((EditText) addActivity.findViewById(R.id.add_title)).setText("跑步");
        addActivity.findViewById(R.id.add_wancheng).performClick();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(addActivity.isFinishing());
        main.resume();
        shadowOf(Looper.getMainLooper()).idle();
        // get(0) is the new habit only because no other habit exists in this test. Exactly one
        // switched-on row for today is expected, not one per resume.
        HabitBean habit = LitePal.findAll(HabitBean.class).get(0);
        assertEquals(1, rows("HabitId = ? and year = ? and month = ? and day = ? and switched = ?",
                "" + habit.getId(), today("yyyy"), today("MM"), today("dd"), "1"));

        ListView habits = main.get().findViewById(R.id.habit_listview);
        assertEquals("0", text(habits.getChildAt(0), R.id.habit_listview_layout_yiwancheng));
        habits.performItemClick(null, 0, 0);
        Intent detail = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(HabitItemActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(habit.getId(), detail.getIntExtra("id", 0));

        // The rebuilt Today list holds only this habit, so the first row's checkbox belongs to it.
        ListView todayList = (ListView) tab(main.get(), R.id.rbtn_1).getView();
        View checkBox = todayList.getChildAt(0).findViewById(R.id.today_listview_layout_checkbox);
        checkBox.performClick();
        // One checked row right after the click means the change was saved at once, and the Habits
        // tab, rebuilt on switching, then counts it.
        assertEquals(1, rows("HabitId = ? and checked = ?", "" + habit.getId(), "1"));
        assertEquals("1", text(tab(main.get(), R.id.rbtn_2).getView(), R.id.habit_listview_layout_yiwancheng));
        checkBox.performClick();
        assertEquals(0, rows("HabitId = ? and checked = ?", "" + habit.getId(), "1"));
    }

    /**
     * Text made only of spaces counts as blank: a toast appears, no habit is saved, and the screen
     * stays open until its back button finishes it.
     */
    @Test
    public void blankHabitIsRefusedAndBackCloses() {
        AddActivity activity = Robolectric.buildActivity(AddActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.add_title)).setText("  ");
        activity.findViewById(R.id.add_wancheng).performClick();
        assertEquals("习惯不能为空哦~", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(LitePal.findAll(HabitBean.class).isEmpty());
        activity.findViewById(R.id.add_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void todayListsSwitchedOnHabitsWithARowMadeForToday() {
        // The first habit's older row is on day "00", which no real date gives, so TodayFragment
        // must still add today's row for it.
        row(habit("读书"), today("yyyy"), "00", true);
        HabitBean off = habit("早起");
        off.setSwitch(false);
        off.save();
        ListView todayList = (ListView) Robolectric.buildActivity(MainActivity.class).setup().get()
                .getSupportFragmentManager().findFragmentById(R.id.main_fragment).getView();
        assertEquals(1, todayList.getAdapter().getCount());
        assertEquals("读书", text(todayList, R.id.today_listview_layout_content));
        // There are two rows for today, one per habit including the switched-off one, while the
        // list shows only one.
        assertEquals(2, rows("year = ? and month = ? and day = ?", today("yyyy"), today("MM"), today("dd")));
    }

    @Test
    public void detailShowsCountsAndSwitchPersists() {
        HabitBean habit = habit("读书");
        // This habit gets two checked rows, one of them in the year 2000, plus one unchecked row.
        // Another habit has a row on a shared day that must not be counted. The expected counts
        // are "2" and "1".
        row(habit, "2000", "02", true);
        row(habit, today("yyyy"), "01", false);
        row(habit, today("yyyy"), "03", true);
        row(habit("早起"), today("yyyy"), "03", false);
        Intent intent = new Intent().putExtra("id", habit.getId());
        HabitItemActivity activity = Robolectric.buildActivity(HabitItemActivity.class, intent).setup().get();
        View screen = activity.getWindow().getDecorView();
        assertEquals("读书", text(screen, R.id.item_title));
        assertEquals("2", text(screen, R.id.item_shijidaka1));
        assertEquals("1", text(screen, R.id.item_dangqianlianxu1));
        assertEquals(today("yyyy"), text(screen, R.id.item_nian));
        assertEquals(today("MM"), text(screen, R.id.item_yue));

        Switch aSwitch = screen.findViewById(R.id.item_switch);
        assertTrue(aSwitch.isChecked());
        // Turning the switch off saves false on the habit and sets switched to 0 on its day rows,
        // leaving only the other habit's row switched on.
        aSwitch.performClick();
        assertFalse(LitePal.find(HabitBean.class, habit.getId()).getSwitch());
        assertEquals(0, rows("HabitId = ? and switched = ?", "" + habit.getId(), "1"));
        assertEquals(1, rows("switched = ?", "1"));
        // A fresh activity for the same id must read the off state back from the database.
        activity = Robolectric.buildActivity(HabitItemActivity.class, intent).setup().get();
        screen = activity.getWindow().getDecorView();
        assertFalse(((Switch) screen.findViewById(R.id.item_switch)).isChecked());

        View calendar = screen.findViewById(R.id.calendarView);
        // A drag to the right moves the calendar back one month. Calendar supplies the expected
        // year and month, so a run in January expects December of the year before.
        calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 50, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 300, 50, 0));
        Calendar previous = Calendar.getInstance();
        previous.add(Calendar.MONTH, -1);
        assertEquals("" + previous.get(Calendar.YEAR), text(screen, R.id.item_nian));
        // The month is checked here without zero padding, unlike the "MM" text checked before the
        // swipe.
        assertEquals("" + (previous.get(Calendar.MONTH) + 1), text(screen, R.id.item_yue));
        activity.findViewById(R.id.habit_item_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
