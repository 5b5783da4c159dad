/*
 * Caches a city cell's name TextView in the cell's tag, so recycled cells skip findViewById.
 */
package unnamed;

import android.widget.TextView;

import com.rennevel.mychebao.personaledition.ui.common.SwitchCityActivity;

public class CityViewHolder {
    TextView nameView;
    final SwitchCityActivity activity;

    CityViewHolder(SwitchCityActivity activity) {
        this.activity = activity;
    }
}
