/*
 * Shows the Today tab. Each onResume first makes sure every habit has a TodayBean row for the
 * current date, then lists today's rows whose switched column is 1. A switched-off habit therefore
 * still gets a row but is left out of the list.
 */
package rennozo.li.com.goodhabit.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.play.wlgamequczF.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

import rennozo.li.com.goodhabit.adapter.TodayAdapter;
import rennozo.li.com.goodhabit.bean.HabitBean;
import rennozo.li.com.goodhabit.bean.TodayBean;

/**
 * Today's day rows of the habits that are switched on, each with a checkbox.
 */
public class TodayFragment extends Fragment {
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the root view of fragment_today to be the ListView itself.
        listView = (ListView) inflater.inflate(R.layout.fragment_today, container, false);
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // All three parts come from one Date, so the check and the query below use the same day.
        // They are zero-padded text, the form the rows store; the ninth day gives "09".
        Date curDate = new Date(System.currentTimeMillis());
        String string_nian = new SimpleDateFormat("yyyy").format(curDate);
        String string_yue = new SimpleDateFormat("MM").format(curDate);
        String string_ri = new SimpleDateFormat("dd").format(curDate);

        // A habit with no row for today gets one, made as AddActivity makes it.
        for (HabitBean habitBean : LitePal.findAll(HabitBean.class)) {
            // An empty result means the habit has no row for today yet. Because this runs before
            // every listing, repeated resumes on the same day add no second row.
            if (LitePal.where("HabitId = ? and year = ? and month = ? and day = ?", "" + habitBean.getId(),
                    string_nian, string_yue, string_ri).find(TodayBean.class).isEmpty()) {
                TodayBean todayBean = new TodayBean();
                todayBean.setContent(habitBean.getContent());
                todayBean.setYear(string_nian);
                todayBean.setMonth(string_yue);
                todayBean.setDay(string_ri);
                todayBean.setHabitId(habitBean.getId());
                todayBean.setSwitched(habitBean.getSwitch());
                todayBean.save();
            }
        }
        // Booleans are stored as 1 and 0, so "1" keeps only the rows that are switched on.
        List<TodayBean> list = LitePal.where("year = ? and month = ? and day = ? and switched = ?",
                string_nian, string_yue, string_ri, "1").find(TodayBean.class);
        listView.setAdapter(new TodayAdapter(getContext(), R.layout.today_listview_layout, list));
    }
}
