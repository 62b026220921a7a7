/*
 * Adapts day rows for a list view, showing each row's text with a checkbox tied to its checked
 * flag. Toggling the box saves the flag through LitePal, and that saved flag is what HabitAdapter
 * and HabitItemActivity count and mark.
 */
package rennozo.li.com.goodhabit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.play.wlgamequczF.R;

import java.util.List;

import rennozo.li.com.goodhabit.bean.TodayBean;

public class TodayAdapter extends ArrayAdapter<TodayBean> {
    Context context;
    private int resourceID;
    private List<TodayBean> list;
    private TextView content;
    private CheckBox checkBox;
    public TodayAdapter(Context context, int textViewResourceId,
                             List<TodayBean> list) {
        super(context, textViewResourceId);
        resourceID = textViewResourceId;
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Row count comes from the held list because the super constructor receives no items.
        return list.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TodayBean todayBean = list.get(position);
        View convertView_root;
        convertView_root = LayoutInflater.from(getContext()).inflate(
                resourceID, parent, false);
        content = convertView_root.findViewById(R.id.today_listview_layout_content);
        checkBox = convertView_root.findViewById(R.id.today_listview_layout_checkbox);
        content.setText(todayBean.getContent());

        // The saved flag is set before the listener is attached, so binding a row does not save it
        // again.
        checkBox.setChecked(todayBean.getChecked());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                todayBean.setChecked(isChecked);
                todayBean.save();
                // Redraws the list, inflating fresh row views from the updated beans.
                notifyDataSetChanged();
            }
        });
        return convertView_root;
    }
}
