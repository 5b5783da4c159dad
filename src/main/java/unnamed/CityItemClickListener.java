/*
 * Handles a tap on a city cell: stores the tapped Region as the selection, clears the whole-nation
 * choice, moves the highlight to the tapped cell and finishes the activity with its result.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.rennevel.mychebao.personaledition.R;
import com.rennevel.mychebao.personaledition.bean.Region;
import com.rennevel.mychebao.personaledition.ui.common.SwitchCityActivity;

public class CityItemClickListener implements AdapterView.OnItemClickListener {

    final SwitchCityActivity activity;

    public CityItemClickListener(SwitchCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        TextView cityView = (TextView) view.findViewById(R.id.tv_city_name);
        SwitchCityActivity.setSelectedRegion(activity, (Region) SwitchCityActivity.getCityAdapter(activity).getItem(position));
        SwitchCityActivity.setWholeNationSelected(activity, false);
        // The old highlight is cleared before the new one is set, so tapping the city that is
        // already selected still leaves it highlighted.
        SwitchCityActivity.setCityViewSelected(activity, SwitchCityActivity.getCityAdapter(activity).selectedView, false);
        SwitchCityActivity.setCityViewSelected(activity, cityView, true);
        SwitchCityActivity.finishWithResult(activity);
    }
}
