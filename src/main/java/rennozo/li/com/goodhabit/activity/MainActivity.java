/*
 * Hosts two tabs in one container: the today list is shown on create, and the two radio buttons
 * swap between the today and habit fragments.
 */
package rennozo.li.com.goodhabit.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RadioButton;

import com.play.wlgamequczF.R;

import rennozo.li.com.goodhabit.fragment.HabitFragment;
import rennozo.li.com.goodhabit.fragment.TodayFragment;

public class MainActivity extends AppCompatActivity {

    private TodayFragment todayFragment;
    private HabitFragment habitFragment;
    private FragmentManager fragmentManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Each fragment is created once and reused, so every tab click puts the same instance back
        // into the container rather than a new one.
        todayFragment = new TodayFragment();
        habitFragment = new HabitFragment();

        fragmentManager = getSupportFragmentManager();
        // The today fragment fills the container before either button is tapped.
        fragmentManager.beginTransaction().replace(R.id.main_fragment, todayFragment, null).commit();
        RadioButton rbtn_1 = findViewById(R.id.rbtn_1);
        RadioButton rbtn_2 = findViewById(R.id.rbtn_2);
        rbtn_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentManager.beginTransaction().replace(R.id.main_fragment, todayFragment, null).commit();
            }
        });
        // Replacing rather than adding keeps only one fragment in the container at a time.
        rbtn_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentManager.beginTransaction().replace(R.id.main_fragment, habitFragment, null).commit();
            }
        });
    }
}
