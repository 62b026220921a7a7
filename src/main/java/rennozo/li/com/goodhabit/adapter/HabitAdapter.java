/*
 * Adapts the habit list for a list view, showing each habit's text and how many of its day rows
 * are checked. The count is fetched from LitePal for each row every time getView runs, so it
 * reflects the database at redraw time.
 */
package rennozo.li.com.goodhabit.adapter;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.play.wlgamequczF.R;

import java.util.List;

import org.litepal.LitePal;

import rennozo.li.com.goodhabit.bean.HabitBean;
import rennozo.li.com.goodhabit.bean.TodayBean;

public class HabitAdapter extends ArrayAdapter<TodayBean> {
    Context context;
    private int resourceID;
    String TAG = "HabitAdapter";
    private List<HabitBean> list;
    private TextView content;
    private TextView yiwancheng;
    private AlertDialog.Builder builder;

    public HabitAdapter(Context context, int textViewResourceId,
                        List<HabitBean> list) {
        super(context, textViewResourceId);
        resourceID = textViewResourceId;
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Row count comes from the list held here, since the super constructor is given no items.
        return list.size();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final HabitBean habit = list.get(position);
        View convertView_root;
        // A fresh row view is inflated on every call and convertView is never reused; content and
        // yiwancheng are rebound each time and end up holding the last row drawn.
        convertView_root = LayoutInflater.from(getContext()).inflate(
                resourceID, parent, false);
        content = convertView_root.findViewById(R.id.habit_listview_layout_content);
        yiwancheng= convertView_root.findViewById(R.id.habit_listview_layout_yiwancheng);
        content.setText(habit.getContent());
        List<TodayBean> yiwanchengtodayBeanList = LitePal.where("HabitId = ? and checked = ?","" + habit.getId(),"1").find(TodayBean.class);
        Log.i(TAG,"已完成天数：: "+yiwanchengtodayBeanList.size());
        Log.i(TAG,"yiwanchengtodayBeanList: "+yiwanchengtodayBeanList.size());
        // When no day rows are checked, the count view keeps its layout text.
        if(yiwanchengtodayBeanList.size()>0){
            yiwancheng.setText(""+yiwanchengtodayBeanList.size());
        }
        return convertView_root;//返回convertView_root，这里与convertView无关
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
