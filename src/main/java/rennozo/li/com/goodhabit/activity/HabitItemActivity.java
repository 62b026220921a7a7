/*
 * Shows one habit's detail: its title, a calendar marking every day row whose checked flag is set,
 * the count of those rows, the current streak, and a switch that is saved to the habit and all its
 * day rows. init must run first in onCreate because it loads habitBean and the checked-row list
 * that the title, calendar and counters read. The switch is bound in onStart, after onCreate has
 * loaded the habit.
 */
package rennozo.li.com.goodhabit.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.play.wlgamequczF.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

import rennozo.li.com.goodhabit.bean.HabitBean;
import rennozo.li.com.goodhabit.bean.TodayBean;

public class HabitItemActivity extends AppCompatActivity {
    private ImageView backView;
    private TextView title;
    String TAG = "HabitItemActivity";
    private CalendarView calendarView;
    private TextView shijidakatianshu;
    private TextView dangqianlianxudakatianshu;
    private HabitBean habitBean;
    /**
     * Copy of habitBean's id taken in init; the checked-row and streak queries filter day rows on
     * it.
     */
    private int HabitId;
    private Switch aSwitch;
    private TextView nian ;
    private TextView yue;
    List<TodayBean> shijidakatodayBeanList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_habit_item);
        init();
        SetBack();
        setTitleView();
        setCalendarView();
        // setDays runs after init has loaded the checked-row list it counts.
        setDays();
    }

    @Override
    protected void onStart() {
        super.onStart();
        setSwitch();
    }

    private void setSwitch() {
        // The stored value is applied before the listener is attached, so on the first start
        // restoring the switch writes nothing.
        aSwitch.setChecked(habitBean.getSwitch());
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                habitBean.setSwitch(isChecked);
                habitBean.save();

                // Every day row of this habit gets the same switched flag as the habit, each saved
                // one by one.
                List<TodayBean> todayBeanList = LitePal.where("HabitId = ?","" + habitBean.getId()).find(TodayBean.class);
                for (int i = 0 ;i<todayBeanList.size();i++){
                    todayBeanList.get(i).setSwitched(isChecked);
                    todayBeanList.get(i).save();
                    Log.i(TAG+"--------------","todayBeanList.get(i)"+i+todayBeanList.get(i).toString());
                }
            }
        });
    }

    private void setDays() {
        // Year and month labels start at the current date; paging the calendar later overwrites
        // them.
        Date curDate = new Date(System.currentTimeMillis());
        SimpleDateFormat formatterNian = new SimpleDateFormat("yyyy");
        SimpleDateFormat formatterYue= new SimpleDateFormat("MM");
        String string_nian  = formatterNian.format(curDate);
        String string_yue  = formatterYue.format(curDate);

        nian.setText(string_nian);
        yue.setText(string_yue);
        // Counts checked rows only; unchecked days of the habit are not included.
        shijidakatianshu.setText(""+shijidakatodayBeanList.size());

        //连续打卡天数
        int lianxudakatianshu = 0;
        // Walks back from the habit's last day row, checked or not, and stops at the first unchecked
        // one; no rows give 0.
        List<TodayBean> todayBeanList = LitePal.where("HabitId = ?","" + HabitId).find(TodayBean.class);
        // Example: rows whose checked flags come back as true, false, true, true give 2, since the
        // loop counts the last two and stops at the false.
        for(int i = todayBeanList.size(); i > 0;i--){
            if(todayBeanList.get(i-1).getChecked()){
                lianxudakatianshu++;
            }else{
                break;
            }
        }
        dangqianlianxudakatianshu.setText(""+lianxudakatianshu);
    }

    private void setCalendarView() {
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // Calendar paging shows plain numbers, so the third month reads 3 here while
                // setDays shows "03" from the date format.
                nian.setText(""+year);
                yue.setText(""+month);
            }
        });

        List<Calendar> schemes = new ArrayList<>();
        for(int i = 0 ;i<shijidakatodayBeanList.size();i++){
            Calendar calendar =new Calendar();
            // Stored zero-padded strings such as "03" parse to 3; a part that is not a number
            // makes Integer.parseInt throw NumberFormatException here.
            int year = Integer.parseInt(shijidakatodayBeanList.get(i).getYear());
            int month = Integer.parseInt(shijidakatodayBeanList.get(i).getMonth());
            int day = Integer.parseInt(shijidakatodayBeanList.get(i).getDay());
            calendar.setSchemeColor(ContextCompat.getColor(HabitItemActivity.this, R.color.lan));//如果单独标记颜色、则会使用这个颜色
            calendar.setScheme("打");
            calendar.setYear(year);
            calendar.setMonth(month);
            calendar.setDay(day);

            schemes.add(calendar);
        }
        // All marks are set in one call, and update redraws the view with them.
        calendarView.setSchemeDate(schemes);
        calendarView.update();
    }

    private void setTitleView() {
        title.setText(habitBean.getContent());
    }

    private void SetBack() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void init() {
        backView = findViewById(R.id.habit_item_back);
        title = findViewById(R.id.item_title);
        calendarView = findViewById(R.id.calendarView);
        shijidakatianshu = findViewById(R.id.item_shijidaka1);
        dangqianlianxudakatianshu = findViewById(R.id.item_dangqianlianxu1);
        aSwitch = findViewById(R.id.item_switch);
        nian = findViewById(R.id.item_nian);
        yue = findViewById(R.id.item_yue);

        // Without an "id" extra, the habit with id 1 is loaded.
        int id=getIntent().getIntExtra("id", 1);
        habitBean =LitePal.find(HabitBean.class,id);
        HabitId = habitBean.getId();


        // Only checked rows are loaded, once per onCreate; the count and calendar marks come from
        // this list.
        shijidakatodayBeanList = LitePal.where("HabitId = ? and checked = ?","" +HabitId,"1").find(TodayBean.class);
        Log.i(TAG,"实际打卡天数: "+shijidakatodayBeanList.size());
    }
}
