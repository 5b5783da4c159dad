/*
 * Sets up location tracking for the service on the current thread. It calls Looper.prepare, which
 * throws if the thread already has a looper. It then stores the location manager on the service
 * and, only when GPS is enabled, registers the service's listener for updates every 1000 ms or 1 m
 * and stores the last known fix if one exists. Then it loops, while without GPS run returns at
 * once.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.zenbevio.secure.service.PayService;

/**
 * 开启位置获取线程。
 */
public class LocationTask implements Runnable {
	final PayService service;

	public LocationTask(PayService payService) {
		service = payService;
	}

	@Override
	public void run() {
		Looper.prepare();
		PayService.setLocationManager(service, (LocationManager) service.getSystemService(Context.LOCATION_SERVICE));
		if (PayService.getLocationManager(service).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			PayService.getLocationManager(service).requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1.0f, PayService.getLocationListener(service));
			Location lastLocation = PayService.getLocationManager(service).getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (null != lastLocation) {
				PayService.setLastLocation(service, lastLocation);
			}

			Looper.loop();
		}
	}
}
