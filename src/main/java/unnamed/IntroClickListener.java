/*
 * Opens the intro screen from the title-bar action of a PayCardDialog. It starts BaseActivity from
 * the dialog's context with activity_proxy set to "PayIntro".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zenbevio.secure.activity.BaseActivity;

class IntroClickListener implements
        android.view.View.OnClickListener {

    final PayCardDialog owner;

    IntroClickListener(PayCardDialog owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.owner.context,
                BaseActivity.class);
        intent.putExtra("activity_proxy", "PayIntro");
        this.owner.context.startActivity(intent);

    }
}
