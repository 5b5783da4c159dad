/*
 * Supplies the cells of the switch-city grid: each Region becomes a cell whose TextView shows the
 * region name and is highlighted when that name equals the activity's selected region. While
 * binding, the adapter remembers the matching TextView in selectedView, and the item click
 * listener later clears that highlight. Cells are recycled through a CityViewHolder kept in the
 * view tag.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennevel.mychebao.personaledition.R;
import com.rennevel.mychebao.personaledition.bean.Region;
import com.rennevel.mychebao.personaledition.framework.FinalAdapter;
import com.rennevel.mychebao.personaledition.ui.common.SwitchCityActivity;

import java.util.List;

public class CityGridAdapter extends FinalAdapter<Region> {

    private List<Region> regions;
    private LayoutInflater inflater;
    /**
     * Holds the last bound cell whose name matched the selected region; it is null until such a
     * cell is bound.
     */
    public TextView selectedView;
    final SwitchCityActivity activity;

    public CityGridAdapter(SwitchCityActivity activity,List regions, Context context) {
        super(regions, context);
        this.activity = activity;
        this.regions = regions;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder holder;
        if (convertView == null) {
            holder = new CityViewHolder(activity);
            // Inflating with a null parent means the root layout params of the item layout are not
            // applied.
            convertView = inflater.inflate(R.layout.item_grid_city, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_city_name);
            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }
        String cityName = regions.get(position).getName();
        if (!TextUtils.isEmpty(cityName)) {
            holder.nameView.setText(cityName);
            if (cityName.equals(SwitchCityActivity.getSelectedRegion(activity).getName())){
                selectedView = holder.nameView;
            }
            // Every named cell gets the flag, so a recycled cell that was highlighted is cleared
            // when it shows another city; cells with a null or empty name skip this and the row's
            // previous text and state are left as they were.
            SwitchCityActivity.setCityViewSelected(activity, holder.nameView, cityName.equals(SwitchCityActivity.getSelectedRegion(activity).getName()));
        }
        return convertView;
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }
}
