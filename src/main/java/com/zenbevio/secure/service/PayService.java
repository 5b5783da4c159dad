/*
 * Runs as a bound service: onCreate starts LocationTask on its own thread, and onBind hands each
 * client a new PayServiceStub. Per-service state (the PayContext, the LocationManager and the last
 * location) is reached through static helpers that take the service. The listener keeps
 * lastLocation current, and onPayContextReady copies it into the order once setPayContext has run.
 */
package com.zenbevio.secure.service;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.SparseArray;

import com.zenbevio.secure.model.PayResult;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.IRemoteServiceCallback;
import unnamed.LocationTask;
import unnamed.PayContext;
import unnamed.PayOrder;
import unnamed.PayServiceStub;

/**
 * The pay service other apps bind: its binder is PayServiceStub. It keeps the callbacks by calling
 * pid, the payment being set up, and the last GPS location.
 */
public class PayService extends Service {

	/** the callbacks the calling apps registered, by pid */
	public static final SparseArray<IRemoteServiceCallback> callbacks = new SparseArray<IRemoteServiceCallback>();

	private PayContext payContext;
	private LocationManager locationManager;
	private Location lastLocation;
	/**
	 * Only position updates matter here; each one overwrites lastLocation, so the order gets the
	 * newest fix known when onPayContextReady runs.
	 */
	private final LocationListener locationListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			lastLocation = location;
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		new Thread(new LocationTask(this)).start();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Every bind gets a new stub built on this same service.
		return new PayServiceStub(this);
	}

	public static void setPayContext(PayService service, PayContext context) {
		service.payContext = context;
	}

	public static PayContext getPayContext(PayService service) {
		return service.payContext;
	}

	/** Reads the order JSON, stamped on the elapsedRealtime clock that pay() compares against. */
	public static PayOrder parseOrder(PayService service, String json) throws Exception {
		// elapsedRealtime counts from boot and does not move when the wall clock is changed.
		return new PayOrder(new JSONObject(json), SystemClock.elapsedRealtime());
	}

	/** The order is set: the last known location goes along to the gateway for its risk check. */
	public static void onPayContextReady(PayService service) {
		// With no fix yet, the order goes out without a location.
		Location location = service.lastLocation;
		if (location != null) {
			try {
				// setPayContext must come first, or payContext is null here. Example: latitude
				// 31.2 and longitude 121.5 give the value "31.2,121.5".
				service.payContext.getOrder().partnerParams.put("location", location.getLatitude() + "," + location.getLongitude());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/** Null when the order names the merchant, the order and its amount; else the error to return. */
	public static PayResult preCheck(PayService service, PayOrder order) {
		// The fields are checked in this order, so the first empty one names the error: an empty
		// no_order gives fromError("no_order") even if money_order is empty too.
		String[][] required = { { "oid_partner", order.oidPartner }, { "no_order", order.noOrder },
				{ "money_order", order.moneyOrder } };
		for (String[] field : required) {
			// The test is length 0, not AppUtils.isEmpty, so a value made only of spaces passes.
			if (field[1].length() == 0) {
				return PayResult.fromError(field[0]);
			}
		}
		return null;
	}

	public static void setLocationManager(PayService service, LocationManager manager) {
		service.locationManager = manager;
	}

	public static LocationManager getLocationManager(PayService service) {
		return service.locationManager;
	}

	public static LocationListener getLocationListener(PayService service) {
		return service.locationListener;
	}

	public static void setLastLocation(PayService service, Location location) {
		service.lastLocation = location;
	}
}
