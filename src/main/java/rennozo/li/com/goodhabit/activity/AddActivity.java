/*
 * Lets the user type a new habit and, on confirm, stores it as a HabitBean plus one TodayBean
 * dated today and linked by the habit's id, then closes. onCreate must bind the views in init
 * before the back and confirm listeners are attached, since both listeners read those fields.
 */
package rennozo.li.com.goodhabit.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.play.wlgamequczF.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import rennozo.li.com.goodhabit.bean.HabitBean;
import rennozo.li.com.goodhabit.bean.TodayBean;

public class AddActivity extends AppCompatActivity {
    private ImageView backview;
    private EditText editText;
    private TextView  wancheng;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add);
        init();
        setBack();
        setWanCheng();
    }

    private void setWanCheng() {
        wancheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input is rejected with a toast; otherwise the untrimmed
                // text is stored, so "  run " keeps its spaces.
                if(editText.getText().toString().trim().equals("")){
                    Toast.makeText(AddActivity.this, "习惯不能为空哦~", Toast.LENGTH_SHORT).show();
                }else{
                    HabitBean habitBean = new HabitBean();
                    habitBean.setContent(editText.getText().toString());
                    // Saving first gives the habit its database id, which the day row below copies
                    // as its HabitId; before saving, getId would not yet hold the stored row's id.
                    habitBean.save();
                    TodayBean todayBean = new TodayBean();
                    todayBean.setContent(editText.getText().toString());

                    // Each part is kept as zero-padded text, so the fifth day of the third month
                    // gives month "03" and day "05"; HabitItemActivity parses these back to ints
                    // for its calendar.
                    Date curDate = new Date(System.currentTimeMillis());
                    SimpleDateFormat formatterNian = new SimpleDateFormat("yyyy");
                    SimpleDateFormat formatterYue= new SimpleDateFormat("MM");
                    SimpleDateFormat formatterRi= new SimpleDateFormat("dd");

                    String string_nian  = formatterNian.format(curDate);
                    String string_yue  = formatterYue.format(curDate);
                    String string_ri  = formatterRi.format(curDate);

                    todayBean.setYear(string_nian);
                    todayBean.setMonth(string_yue);
                    todayBean.setDay(string_ri);
                    todayBean.setHabitId(habitBean.getId());
                    todayBean.save();
                    Toast.makeText(AddActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    private void setBack() {
        backview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void init() {
        backview = findViewById(R.id.add_back);
        wancheng = findViewById(R.id.add_wancheng);
        editText = findViewById(R.id.add_title);
    }
}
