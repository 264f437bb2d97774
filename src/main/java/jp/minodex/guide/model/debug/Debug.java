/*
 * Gates debug mode behind a password and keeps debug-only switches and diagnostic text. validate
 * persists the outcome through UserDefaults. After three wrong attempts in a row it sets a resume
 * date one day ahead. Callers are expected to consult can, isValidDate and isValidCounter, because
 * validate itself checks neither the lockout date nor the counter. toString and
 * getBindAPICurlString build text for display from device properties, stored identifiers and
 * WebAPI URLs.
 */
package jp.minodex.guide.model.debug;

import android.content.Context;
import android.os.Build;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import jp.minodex.guide.R;
import jp.minodex.guide.model.setting.UserDefaults;
import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.guide.support.Application;

public class Debug
{
    private static final String TAG = "Debug";

    private static Debug instance = null;

    private final Context context;

    /**
     * These switches live only in memory; each foreground call creates a new instance, so they
     * return to their defaults.
     */
    private int counter;
    private boolean debugging;
    private boolean debugMapFilter;
    private boolean debugCivilProtection;

    public static final int DEBUG_COUNT_MAX = 8;

    private Debug(Context context)
    {
        this.context = context;
    }

    public static Debug getInstance()
    {
        if (instance == null)
        {
            throw new RuntimeException(TAG + " should be initialized!");
        }

        return instance;
    }

    /**
     * Replaces the instance on every call, unlike a create-once singleton.
     */
    public static void applicationWillEnterForeground(Context context)
    {
        instance = new Debug(context);
    }

    public static void applicationDidEnterBackground(Context context)
    {
    }

    /**
     * デバッグモードに入れることができるか？
     */
    public boolean can()
    {
        return UserDefaults.getInstance().isDebugAuthed();
    }

    /**
     * The password must be non-null, since equals is called on it. A match clears both the failure
     * counter and any lockout date.
     */
    public boolean validate(String password)
    {
        if (password.equals(DEBUG_PASSWORD))
        {
            UserDefaults.getInstance().setDebugAuthed(true);
            UserDefaults.getInstance().setDebugCounter(0);
            UserDefaults.getInstance().setDebugResumeDate(null);
            return true;
        }
        else
        {
            UserDefaults.getInstance().setDebugAuthed(false);

            // Trace: the first and second failures store 1 and 2. On the third, counter becomes 3,
            // which is greater than 2, so the resume date is set to one day later and 0 is stored.
            int counter = UserDefaults.getInstance().getDebugCounter();
            counter += 1;

            if (counter > 2)
            {
                final Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, 1);

                UserDefaults.getInstance().setDebugResumeDate(calendar.getTime());

                counter = 0;
            }
            UserDefaults.getInstance().setDebugCounter(counter);

            return false;
        }
    }

    /**
     * True when no lockout is recorded, or when the current time is strictly after the resume
     * date.
     */
    public boolean isValidDate()
    {
        final Date debugResumeDate = UserDefaults.getInstance().getDebugResumeDate();

        if (debugResumeDate != null)
        {
            // 現在日時を取得
            final Calendar calendar = Calendar.getInstance();
            final Date date = calendar.getTime();

            return (date.compareTo(debugResumeDate) > 0);
        }
        else
        {
            return true;
        }
    }

    /**
     * True while the stored failure count is below 3.
     */
    public boolean isValidCounter()
    {
        return UserDefaults.getInstance().getDebugCounter() < 3;
    }

    @Override
    public String toString()
    {
        final String template = context.getString(R.string.template_for_debug_info);

        String debug;
        if (Application.DEBUG)
        {
            debug = "defined";
        }
        else
        {
            debug = "undefined";
        }

        // The build number and revision text are fixed values. The template's placeholders must
        // take, in order: device name, OS version, build, revision, UUID, device token, debug flag
        // and host name.
        final String build = String.format(Locale.US, "%d", 616);

        return String.format(Locale.US, template,
                getDeviceName(), getOSVersion(), build, "97edb4d53-dirty",
                UserDefaults.getInstance().getUUID(),
                UserDefaults.getInstance().getDeviceToken() == null ? "null" : UserDefaults.getInstance()
                        .getDeviceToken(), debug, WebAPI.getInstance().getHostname());
    }

    /**
     * get android OS version
     *
     * @return an OS version java.lang.String
     */
    public String getOSVersion()
    {
        // Reports the integer API level, not a release name.
        return String.format(Locale.US, "%d", Build.VERSION.SDK_INT);
    }

    /**
     * get android device name
     *
     * @return a java.lang.String device name
     */
    public String getDeviceName()
    {
        // Example: manufacturer "acme" with model "X1" gives "Acme X1", while model "acme x1"
        // already starts with the manufacturer and gives "Acme x1".
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.toLowerCase()
                .startsWith(manufacturer.toLowerCase()))
        {
            return capitalize(model);
        }
        else
        {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Only the first character is changed; null or empty input gives an empty string.
     */
    private String capitalize(String s)
    {
        if (s == null || s.length() == 0)
        {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first))
        {
            return s;
        }
        else
        {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    public int getCounter()
    {
        return counter;
    }

    public void setCounter(int counter)
    {
        this.counter = counter;
    }

    public boolean isDebugging()
    {
        return debugging;
    }

    public void setDebugging(boolean debugging)
    {
        this.debugging = debugging;
    }

    public boolean isDebugMapFilter()
    {
        return debugMapFilter;
    }

    public void setDebugMapFilter(boolean debugMapFilter)
    {
        this.debugMapFilter = debugMapFilter;
    }

    public boolean isDebugCivilProtection()
    {
        return debugCivilProtection;
    }

    public void setDebugCivilProtection(boolean debugCivilProtection)
    {
        this.debugCivilProtection = debugCivilProtection;
    }

    private static final String DEBUG_PASSWORD = "<DEBUG_PASSWORD>";

    /**
     * Produces one curl command per URL, each single-quoted and newline-terminated; an empty URL
     * list gives an empty string.
     */
    public String getBindAPICurlString()
    {
        String result = "";
        for (String url : WebAPI.getInstance().getBindURLs())
        {
            result += String.format(Locale.US, "curl '%s'\n", url);
        }
        return result;
    }
}
