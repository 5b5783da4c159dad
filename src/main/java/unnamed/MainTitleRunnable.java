package unnamed;

import com.rennevel.mychebao.personaledition.ui.MainActivity;

public class MainTitleRunnable implements Runnable {
    final MainActivity activity;
    private final String title;

    public MainTitleRunnable(MainActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void run() {
        MainActivity.selectTab(activity, title);
    }
}
