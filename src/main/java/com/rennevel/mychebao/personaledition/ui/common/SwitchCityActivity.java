/*
 * Lets the user pick a city or the nationwide entry and returns the choice to the caller as "city"
 * and "id" extras with RESULT_OK. onCreate fills the current selection from the launching intent,
 * sets up the title bar and asks ServiceClient for the city list through a RegionListCallBack. The
 * views are built only when something calls initCityViews, so cityList must already be stored
 * through setCityList, because findViews hands it to the adapter. The static accessors give the
 * adapter, item-click listener and callback classes access to this activity's private state, and
 * all highlight styling goes through updateWholeNationState and updateCityViewState.
 */
package com.rennevel.mychebao.personaledition.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennevel.mychebao.personaledition.R;
import com.rennevel.mychebao.personaledition.bean.Region;
import com.rennevel.mychebao.personaledition.ui.BaseActionBarActivity;

import java.util.List;

import unnamed.CityGridAdapter;
import unnamed.CityItemClickListener;
import unnamed.RegionListCallBack;
import unnamed.ServiceClient;

public class SwitchCityActivity extends BaseActionBarActivity implements View.OnClickListener {
	private ViewGroup wholeNationLayout;
	private TextView wholeNationText;
	private ImageView wholeNationSelected;
	private GridView cityGrid;
	private CityGridAdapter cityAdapter;
	private List<Region> cityList;
	/**
	 * The fixed nationwide entry with id "0". findViews compares its name with the current
	 * selection, and onClick makes it the selection.
	 */
	private Region wholeNationRegion= new Region("0", "全国");
	/**
	 * Starts empty and is filled from the intent in onCreate. onClick and setSelectedRegion
	 * replace the object rather than change it.
	 */
	private Region selectedRegion = new Region();

	// Accessors used by the adapter, listener and callback classes
	public static CityGridAdapter getCityAdapter(SwitchCityActivity activity) {
		return activity.cityAdapter;
	}

	public static Region getSelectedRegion(SwitchCityActivity activity) {
		return activity.selectedRegion;
	}

	public static void setSelectedRegion(SwitchCityActivity activity, Region region) {
		activity.selectedRegion = region;
	}

	/**
	 * Must be called before initCityViews, because findViews passes cityList to the
	 * CityGridAdapter constructor.
	 */
	public static void setCityList(SwitchCityActivity activity, List list) {
		activity.cityList = list;
	}

	public static List getCityList(SwitchCityActivity activity) {
		return activity.cityList;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_switch_layout);

		// If an extra is absent, getStringExtra returns null and that null is passed to the setter
		// as the current name or id.
		if (getIntent() != null) {
			selectedRegion.setName(getIntent().getStringExtra("city"));
			selectedRegion.setId(getIntent().getStringExtra("id"));
		}

		setupActionBar();
		// The request runs after the title bar is set up; the grid is not built here.
		loadCities();
	}

	private void loadCities() {
		ServiceClient.getInstance().getCityList(new RegionListCallBack(this));
	}

	private void setupActionBar() {
		setTitleBar("选择城市", 0, null, 0);
		setActionListeners(this, null, null);
	}

	public static void initCityViews(SwitchCityActivity activity) {
		activity.findViews();
	}

	private void findViews() {

		// Only reached through initCityViews, so these fields stay null until that call.
		wholeNationLayout = (ViewGroup) findViewById(R.id.whole_nation_layout);
		wholeNationLayout.setOnClickListener(this);
		wholeNationText=  (TextView) findViewById(R.id.whole_nation_text);
		wholeNationSelected = (ImageView) findViewById(R.id.whole_nation_selected);

		//根据返回的数据来设置适配器所要显示的内容
		cityGrid = (GridView) findViewById(R.id.open_city);
		// The adapter is created once per findViews call with the list held at that moment.
		cityAdapter = new CityGridAdapter(this,cityList,this);
		cityGrid.setAdapter(cityAdapter);

		cityGrid.setOnItemClickListener(new CityItemClickListener(this));

		//设置全国是否已选择
		if(wholeNationRegion.getName().equals(selectedRegion.getName())){
			updateWholeNationState(true);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.whole_nation_layout:
				// The row is highlighted, the selection is switched, and the grid is told its data
				// changed so its cells are redrawn. Only then is the result sent back.
				updateWholeNationState(true);
				selectedRegion = wholeNationRegion;
				cityAdapter.notifyDataSetChanged();
				setResultAndFinish();
				break;
			default:
				break;
		}
	}

	public static void finishWithResult(SwitchCityActivity activity) {
		activity.setResultAndFinish();
	}

	private void setResultAndFinish(){
		Intent intent = new Intent();
		// Uses the same keys that onCreate reads, so a caller can pass the result back in on the
		// next launch.
		intent.putExtra("city",selectedRegion.getName());
		intent.putExtra("id",selectedRegion.getId());
		setResult(Activity.RESULT_OK,intent);
		finish();
	}

	public static void setWholeNationSelected(SwitchCityActivity activity, boolean isSelected) {
		activity.updateWholeNationState(isSelected);
	}

	private void updateWholeNationState(boolean isSelected){
		if(isSelected){
			wholeNationText.setTextColor(getResources().getColor(R.color.text_selected));
			wholeNationSelected.setVisibility(View.VISIBLE);
		}else {
			wholeNationText.setTextColor(getResources().getColor(R.color.text_unselected));
			wholeNationSelected.setVisibility(View.GONE);
		}
	}

	public static void setCityViewSelected(SwitchCityActivity activity, TextView view, boolean isSelected) {
		activity.updateCityViewState(view, isSelected);
	}

	private void updateCityViewState(TextView view, boolean isSelected){
		// A null view is ignored.
		if(view!=null){
			if(isSelected){
				view.setTextColor(getResources().getColor(R.color.text_selected));
				view.setBackgroundResource(R.drawable.selected_city_ic);
				// Records the highlighted cell in the adapter's selectedView field; the deselect
				// branch leaves that field unchanged.
				cityAdapter.selectedView = view;
			}else {
				view.setTextColor(getResources().getColor(R.color.text_unselected));
				view.setBackgroundResource(R.drawable.unselected_city_ic);
			}
		}
	}
}
