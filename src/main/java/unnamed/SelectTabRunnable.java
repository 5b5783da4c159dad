package unnamed;

import com.rennevel.mychebao.personaledition.ui.MainActivity;

public class SelectTabRunnable implements Runnable {
    final MainActivity activity;
    private final String title;

    public SelectTabRunnable(MainActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void run() {
        MainActivity.selectTab(activity, title);
    }
}
