/*
 * Turns Android sensor readings into a heading in degrees and passes it to registered listeners.
 * onSensorChanged stores a copy of each reading, then uses the normalised gravity vector to decide
 * whether the device is held upright or lying flat. Upright headings come from the rotation
 * vector; flat ones come from the accelerometer plus the magnetic field, remapped through
 * getOrientation. applicationWillEnterForeground must create the shared instance before
 * getInstance is called. start registers the sensors, while stop unregisters them, drops the
 * stored readings and clears every listener.
 */
package jp.minodex.guide.model.hardware.motion;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DeviceMotion implements SensorEventListener {

    public static final int SENSOR_UNAVAILABLE = -1;
    private static final String TAG = "DeviceMotion";
    /**
     * Created lazily by applicationWillEnterForeground and kept across background and foreground
     * cycles, so the first context passed in is the one used.
     */
    private static DeviceMotion instance;

    private final Context context;
    private final List<DeviceMotionListener> listeners;
    SensorManager sensorManager;
    /**
     * Latest copy of each sensor's values; start points all four at one zeroed array and stop sets
     * them to null.
     */
    float[] rotationVector;
    float[] gravityVector;
    float[] accelerometerVector;
    float[] magneticFieldVector;
    /**
     * Each flag turns true only once a reading of that type arrives after start, and gates the
     * heading path that needs it; stop does not reset them, which is why the handlers also check
     * the arrays for null.
     */
    boolean isValidRotation = false;
    boolean isValidGravity = false;
    boolean isValidAccelerometer = false;
    boolean isValidMagneticFiled = false;

    /**
     * Stops a second start from registering the sensors twice.
     */
    boolean isRunning = false;

    private DeviceMotion(Context context) {
        this.context = context;
        this.listeners = new ArrayList<>();
    }

    public static DeviceMotion getInstance() {
        if (null == instance) {
            // Throws unless applicationWillEnterForeground has run first.
            throw new RuntimeException(TAG + " should be initialized!");
        }
        return instance;
    }

    public static void applicationWillEnterForeground(Context context) {
        if (null == instance) {
            instance = new DeviceMotion(context);
        }
    }

    public static void applicationDidEnterBackground(Context context) {
        // Only stops the sensors; the instance survives, but its listeners are cleared and must be
        // added again.
        instance.stop();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Each reading is cloned because the system may reuse the SensorEvent and its values array
        // for later events.
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ROTATION_VECTOR:
                // 端末の姿勢（x,y,z）
                rotationVector = event.values.clone();
                isValidRotation = true;
                break;

            case Sensor.TYPE_GRAVITY:
                // 端末にかかる重力ベクトル
                gravityVector = event.values.clone();
                isValidGravity = true;
                break;

            case Sensor.TYPE_ACCELEROMETER:
                // 端末の加速度（x,y,z）
                accelerometerVector = event.values.clone();
                isValidAccelerometer = true;
                break;

            case Sensor.TYPE_MAGNETIC_FIELD:
                magneticFieldVector = event.values.clone();
                isValidMagneticFiled = true;
                break;
        }

        // Normalises gravity to unit length so its z component equals the cosine of the angle
        // between the screen normal and gravity.
        if (isValidGravity && gravityVector != null) {
            double length = Math.sqrt((Math.pow(gravityVector[0], 2) + Math.pow(gravityVector[1], 2) + Math.pow(gravityVector[2], 2)));
            gravityVector[0] = (float) (gravityVector[0] / length);
            gravityVector[1] = (float) (gravityVector[1] / length);
            gravityVector[2] = (float) (gravityVector[2] / length);
            // A zero-length gravity reading divides 0 by 0 and gives NaN, so no heading is
            // produced for that event.
            if (Float.isNaN(gravityVector[0]) || Float.isNaN(gravityVector[1]) || Float.isNaN(gravityVector[2])) {
                return;
            }
            // Tilt from flat in whole degrees, e.g. z = 0.5 gives acos 60° and counts as rising,
            // while z = 0.95 gives about 18° and counts as lying.
            int grav = (int) Math.round(Math.toDegrees(Math.acos(gravityVector[2])));
            // Between 25° and 155° from flat the device is treated as upright; nearer face up or
            // face down it is treated as lying.
            if (25 <= grav && grav <= 155) {
                onSensorChangedOnRising();
            } else {
                onSensorChangedOnLying();
            }
        }
    }

    private void onSensorChangedOnRising() {
        // The array check matters after stop, which nulls the vectors but leaves the flags true.
        if (isValidRotation && rotationVector != null) {
            final float[] m = new float[16];
            // A 16-element (4×4) matrix is accepted by both getRotationMatrixFromVector and
            // getOrientation.
            SensorManager.getRotationMatrixFromVector(m, this.rotationVector);
            final float[] values = new float[3];
            SensorManager.getOrientation(m, values);
            // values[0] is the azimuth in radians, in the range -π to π.
            float tmpAngle = (float) Math.toDegrees(values[0]);
            if (listeners.size() > 0) {
                for (DeviceMotionListener listener : listeners) {
                    // Wraps the angle into 0–360, e.g. -90° becomes 270°; repeating it on each
                    // pass leaves an already wrapped value unchanged.
                    tmpAngle %= 360.0F;
                    if (tmpAngle >= 0.0F) {
                        // NOP
                    } else {
                        tmpAngle += 360.0F;
                    }
                    // true tells the listener the heading came from the upright (rotation vector)
                    // path.
                    listener.onChanged(tmpAngle, true);
                }
            }
        }
    }

    private void onSensorChangedOnLying() {
        // Needs both an accelerometer and a magnetic-field reading, since getRotationMatrix
        // combines them.
        if (isValidAccelerometer && accelerometerVector != null && isValidMagneticFiled && magneticFieldVector != null) {
            float[] rotate = new float[16];
            float[] I = new float[16];
            float[] values = new float[3];
            // getRotationMatrix returns false when it cannot build a matrix, for example in free
            // fall, so the event is skipped.
            if (!SensorManager.getRotationMatrix(rotate, I, accelerometerVector, magneticFieldVector)) {
                return;
            }
            // Passing false keeps the axis pair chosen from the configuration value instead of
            // swapping in Z.
            getOrientation(rotate, values, false);
            float tmpAngle = (float) Math.toDegrees(values[0]);

            if (listeners.size() > 0) {
                for (DeviceMotionListener listener : listeners) {
                    tmpAngle %= 360.0F;
                    if (tmpAngle >= 0.0F) {
                        // NOP
                    } else {
                        tmpAngle += 360.0F;
                    }
                    listener.onChanged(tmpAngle, false);
                }
            }
        }
    }

    public void start() {
        if (isRunning) {
            return;
        }
        isRunning = true;
        if (null == sensorManager) {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        }
        // All four fields share one zeroed array here, and the flags are reset so readings from a
        // previous run are not used.
        rotationVector = accelerometerVector = gravityVector = magneticFieldVector = new float[3];
        isValidRotation = isValidGravity = isValidAccelerometer = isValidMagneticFiled = false;

        // A missing sensor is simply not registered, so its flag stays false and any path that
        // depends on it never fires.
        Sensor rotationVectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (rotationVectorSensor != null) {
            sensorManager.registerListener(this, rotationVectorSensor, SensorManager.SENSOR_DELAY_GAME);
        }
        // 重力ベクトルを使用するので、GRAVITYを登録。
        Sensor gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        if (gravitySensor != null) {
            sensorManager.registerListener(this, gravitySensor, SensorManager.SENSOR_DELAY_GAME);
        }
        Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometerSensor != null) {
            sensorManager.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_GAME);
        }
        Sensor magneticFieldSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        if (magneticFieldSensor != null) {
            sensorManager.registerListener(this, magneticFieldSensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public void stop() {
        isRunning = false;

        rotationVector = accelerometerVector = gravityVector = magneticFieldVector = null;

        if (null != sensorManager) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
        // Clearing the listeners means callers must add them again after the next start.
        listeners.clear();
    }

    /**
     * No duplicate check; adding the same listener twice makes it receive each heading twice.
     */
    public void addListener(DeviceMotionListener listener) {
        listeners.add(listener);
    }

    /**
     * Remaps the rotation matrix into an axis frame picked from getScreenRotation, then extracts
     * azimuth, pitch and roll into orientation.
     */
    public void getOrientation(float[] rotation, float[] orientation, Boolean xoy) {
        // Configuration の orientation 値に応じて座標軸を選択
        final int screenRotation = getScreenRotation();

        int i, j;
        // Value 1 uses (-X, Y), 2 uses (-X, -Y), 3 uses (X, -Y), and 0 or anything else leaves the
        // axes unchanged.
        switch (screenRotation) {
            case 1:
                i = SensorManager.AXIS_MINUS_X;
                j = SensorManager.AXIS_Y;
                break;
            case 2:
                i = SensorManager.AXIS_MINUS_X;
                j = SensorManager.AXIS_MINUS_Y;
                break;
            case 3:
                i = SensorManager.AXIS_X;
                j = SensorManager.AXIS_MINUS_Y;
                break;
            case 0:
            default:
                i = SensorManager.AXIS_X;
                j = SensorManager.AXIS_Y;
                break;
        }
        // With xoy set, the second axis becomes Z, measuring angles with the device held upright.
        if (xoy) {
            j = SensorManager.AXIS_Z;
        }
        //xが左右、yが上下に傾けた時に対応した角度を取得
        float[] temp = new float[16];
        SensorManager.remapCoordinateSystem(rotation, i, j, temp);

        SensorManager.getOrientation(temp, orientation);
    }

    /**
     * Returns the Configuration orientation value, not a Surface rotation constant.
     */
    public int getScreenRotation() {
        return context.getResources().getConfiguration().orientation;
    }

    /**
     * True only if the device lists all four sensor types this class reads.
     */
    public boolean hasMotionSensor() {
        if (null == sensorManager) {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        }
        List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
        // The manager reference is dropped after listing, so the next start fetches it again.
        sensorManager = null;

        boolean hasRotationVector = false;
        boolean hasGravity = false;
        boolean hasAccelerometer = false;
        boolean hasMagneticField = false;

        for (Sensor sensor : sensors) {
            Log.e(TAG, "hasMotionSensor: " + sensor.getStringType());
            if (sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
                hasRotationVector = true;
            }
            if (sensor.getType() == Sensor.TYPE_GRAVITY) {
                hasGravity = true;
            }
            if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                hasAccelerometer = true;
            }
            if (sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                hasMagneticField = true;
            }
        }
        return hasRotationVector && hasGravity && hasAccelerometer && hasMagneticField;
    }

    /**
     * Receives a heading in [0, 360) degrees and whether it came from the upright path.
     */
    public interface DeviceMotionListener {
        void onChanged(float angle, boolean isRising);
    }
}
