package jp.minodex.guide.model.hardware.gps;

/**
 * One-variable Kalman filter that smooths a track of positions. The error variance (m²) grows
 * with the time since the last fix and shrinks with each fix according to its accuracy.
 */
public class KalmanLatLng {
    private static final float MIN_ACCURACY = 1f;

    /**
     * Fixes the filter rejected in a row; the caller counts and resets it.
     */
    public int consecutiveRejectCount;

    private final float qMetresPerSecond;
    private long timeStampMillis;
    private double lat;
    private double lng;
    /**
     * Negative until the first fix.
     */
    private double variance = -1;

    public KalmanLatLng(float qMetresPerSecond) {
        this.qMetresPerSecond = qMetresPerSecond;
    }

    /**
     * The first fix is taken as it is; later fixes pull the estimate towards them by the Kalman
     * gain. A positive speed is the expected movement per second, else the constructor's value.
     */
    public void Process(double latitude, double longitude, float accuracyMetres, long timeStampMillis, float speedMetresPerSecond) {
        float accuracy = Math.max(accuracyMetres, MIN_ACCURACY);
        if (variance < 0) {
            this.timeStampMillis = timeStampMillis;
            this.lat = latitude;
            this.lng = longitude;
            this.variance = accuracy * accuracy;
            return;
        }
        long duration = timeStampMillis - this.timeStampMillis;
        if (duration > 0) {
            float q = speedMetresPerSecond > 0 ? speedMetresPerSecond : qMetresPerSecond;
            variance += duration * q * q / 1000.0;
            this.timeStampMillis = timeStampMillis;
        }
        double gain = variance / (variance + accuracy * accuracy);
        lat += gain * (latitude - lat);
        lng += gain * (longitude - lng);
        variance = (1 - gain) * variance;
    }

    public double get_lat() {
        return lat;
    }

    public double get_lng() {
        return lng;
    }
}
