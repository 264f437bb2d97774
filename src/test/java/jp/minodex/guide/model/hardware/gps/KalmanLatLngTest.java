/*
 * Unit tests of KalmanLatLng's position filter: the first fix, the merging of two equal fixes, and
 * the smoothing of noise.
 */
package jp.minodex.guide.model.hardware.gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Random;

public class KalmanLatLngTest {

	@Test
	public void theFirstFixIsTakenAsItIs() {
		KalmanLatLng filter = new KalmanLatLng(3);
		filter.Process(35.0, 139.0, 10f, 0, 3f);
		assertEquals(35.0, filter.get_lat(), 0);
		assertEquals(139.0, filter.get_lng(), 0);
	}

	@Test
	public void aFixAtTheSameTimeAndAccuracyMovesHalfWay() {
		KalmanLatLng filter = new KalmanLatLng(3);
		filter.Process(35.0, 139.0, 10f, 1000, 3f);
		filter.Process(35.001, 139.001, 10f, 1000, 3f);
		// Two fixes with the same accuracy and time carry equal weight, so 35.0 and 35.001 merge
		// to 35.0005.
		assertEquals(35.0005, filter.get_lat(), 1e-9);
		assertEquals(139.0005, filter.get_lng(), 1e-9);
	}

	@Test
	public void noisyFixesOfAStillDeviceAreSmoothed() {
		Random random = new Random(1);
		KalmanLatLng filter = new KalmanLatLng(3);
		double rawError = 0;
		double filteredError = 0;
		for (int i = 0; i < 200; i++) {
			double lat = 35.0 + random.nextGaussian() * 0.0001;
			double lng = 139.0 + random.nextGaussian() * 0.0001;
			filter.Process(lat, lng, 10f, i * 1000L, 0.1f);
			// The first 20 fixes are skipped so the filter can settle first.
			if (i >= 20) {
				rawError += Math.hypot(lat - 35.0, lng - 139.0);
				filteredError += Math.hypot(filter.get_lat() - 35.0, filter.get_lng() - 139.0);
			}
		}
		// Over the other 180 fixes, the summed filtered error must be under half the summed raw
		// error.
		assertTrue(filteredError < rawError / 2);
	}
}
