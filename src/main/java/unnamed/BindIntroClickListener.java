package unnamed;

import android.content.Intent;
import android.view.View;

import com.zenbevio.secure.activity.BaseActivity;

class BindIntroClickListener implements android.view.View.OnClickListener {

    final BindCardSmsDialog owner;

    BindIntroClickListener(BindCardSmsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Opens the intro screen through BaseActivity using the "PayIntro" proxy key.
        Intent activity = new Intent(this.owner.context,
                BaseActivity.class);
        activity.putExtra("activity_proxy", "PayIntro");
        this.owner.context.startActivity(activity);
    }
}
