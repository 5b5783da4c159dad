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
     * Uses the default toast view, a LinearLayout whose first child is a TextView; where the toast
     * has no view (a text toast from target 30), it gets such a layout. The message is rendered
     * as HTML, and a null message shows as "null".
     */
    public static void show(String message, Context context) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        View toastView = toast.getView();
        if (toastView == null) {
            LinearLayout layout = new LinearLayout(context);
            layout.addView(new TextView(context));
            toast.setView(layout);
            toastView = layout;
        }
        TextView tv = (TextView) ((LinearLayout) toastView).getChildAt(0);
        tv.setText(Html.fromHtml(message + ""));
        toastView.setBackgroundResource(R.drawable.toast_bg);
        toast.show();
    }
}
