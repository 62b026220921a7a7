package org.litepal;

import android.app.Application;

/**
 * Stand-in for LitePal's application class: the models keep their database in the current
 * application's files.
 */
public class LitePalApplication extends Application {
    static Application current;

    @Override
    public void onCreate() {
        super.onCreate();
        current = this;
    }
}
