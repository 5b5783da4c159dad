package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rennevel.mychebao.personaledition.R;

public class ToastUtil {

    /**
     * Expects the default toast view to be a LinearLayout whose first child is a TextView. The
     * message is rendered as HTML, and a null message shows as "null".
     */
    public static void show(String message, Context context) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        View toastView = toast.getView();
        TextView tv = (TextView) ((LinearLayout) toastView).getChildAt(0);
        tv.setText(Html.fromHtml(message + ""));
        toastView.setBackgroundResource(R.drawable.toast_bg);
        toast.show();
    }
}
