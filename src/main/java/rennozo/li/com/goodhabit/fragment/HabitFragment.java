/*
 * Shows the Habits tab. onCreateView inflates the list and points the add button at AddActivity,
 * and every onResume reloads all habits into a new adapter, so a habit added there appears on
 * return. A tapped row starts HabitItemActivity with that habit's id in the "id" extra.
 */
package rennozo.li.com.goodhabit.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.play.wlgamequczF.R;

import java.util.List;

import org.litepal.LitePal;

import rennozo.li.com.goodhabit.activity.AddActivity;
import rennozo.li.com.goodhabit.activity.HabitItemActivity;
import rennozo.li.com.goodhabit.adapter.HabitAdapter;
import rennozo.li.com.goodhabit.bean.HabitBean;

/**
 * All habits with their completed-day counts; a tap opens one, the add button adds one.
 */
public class HabitFragment extends Fragment {
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_habit, container, false);
        listView = view.findViewById(R.id.habit_listview);
        view.findViewById(R.id.habit_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AddActivity.class));
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded on each resume rather than once in onCreateView, so edits made in
        // other activities appear. The item listener below indexes this same list, so a position
        // maps to the habit drawn at that row.
        final List<HabitBean> list = LitePal.findAll(HabitBean.class);
        listView.setAdapter(new HabitAdapter(getContext(), R.layout.habit_listview_layout, list));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), HabitItemActivity.class);
                intent.putExtra("id", list.get(position).getId());
                startActivity(intent);
            }
        });
    }
}
