/*
 * Keeps one cached API response per message ID and publishes the whole map through LiveData so
 * observers see each new response. applicationWillEnterForeground must run before getInstance; it
 * builds the instance, a main-looper Handler and an empty map. askForAdvice polls WebAPI only when
 * no valid advice is cached. The callback posts to the main thread, stores the response and
 * republishes the map. getValidAdvice filters by status and expiration, while getAdvice returns
 * whatever is stored.
 */
package jp.minodex.guide.model.chatgpt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.java.util.wrapper.JSONWrapper;

/**
 * AI minodex adviser
 */
public class ChatGPTAdviser
{
    private static final String TAG = "ChatGPTAdviser";

    private final Context context;
    /**
     * Written only on the main thread by askForAdvice; the same map object is set into liveStore
     * each time, so after the first response it is also the LiveData value.
     */
    private Map<Integer, JSONWrapper> store;
    private Handler handler;

    private MutableLiveData<Map<Integer, JSONWrapper>> liveStore;

    /**
     * Created lazily; its value stays null until the first response arrives, so every lookup
     * returns null before then.
     */
    public MutableLiveData<Map<Integer, JSONWrapper>> getStore()
    {
        if (liveStore == null)
        {
            liveStore = new MutableLiveData<>();
        }
        return liveStore;
    }

    private ChatGPTAdviser(Context context)
    {
        this.context = context;
    }

    private static ChatGPTAdviser instance = null;

    public static ChatGPTAdviser getInstance()
    {
        if (instance == null)
        {
            throw new RuntimeException(TAG + " should be initialized!");
        }

        return instance;
    }

    /**
     * Replaces any earlier instance, so advice cached before this call is dropped.
     */
    public static void applicationWillEnterForeground(Context context)
    {
        instance = new ChatGPTAdviser(context);

        instance.handler = new Handler(Looper.getMainLooper());

        instance.store = new HashMap<>();
    }

    public static void applicationDidEnterBackground(Context context)
    {
    }

    /**
     * Linear scan using Objects.equals, so a null messageID matches a null key.
     */
    private boolean hasAdvice(Integer messageID)
    {
        final Map<Integer, JSONWrapper> map = getStore()
                .getValue();

        if (map == null)
        {
            return false;
        }

        final Set<Integer> keys = map.keySet();

        boolean result = false;
        for (Integer key : keys)
        {
            if (Objects.equals(key, messageID))
            {
                result = true;
                break;
            }
        }
        return result;
    }

    public JSONWrapper getValidAdvice(Integer messageID)
    {
        if (getStore().getValue() == null)
        {
            return null;
        }

        if (hasAdvice(messageID))
        {
            final JSONWrapper data = getStore()
                    .getValue()
                    .get(messageID);

            if (data == null)
            {
                return null;
            }

            // A missing status reads as 0 and counts as no usable advice.
            if (data.getInt("status", 0) == 0)
            {
                return null;
            }

            // Only status 200 is checked for expiration; any other nonzero status, such as 404, is
            // returned as stored.
            if (Objects.equals(data.getInt("status"), 200))
            {
                final Date date = getExpiration(data);
                if (date == null)
                {
                    return null;
                }

                final Date now = new Date();
                // Stale only when the expiration is strictly before now; an expiration equal to
                // now still counts as valid.
                if (date.compareTo(now) < 0)
                {
                    return null;
                }
            }
            return data;
        }
        else
        {
            return null;
        }
    }

    /**
     * ChatGPT return expiration as string, this method will convert the string to Date instance
     * @param data response data from ChatGPT API
     * @return Date instance if valid, or null!!
     */
    private Date getExpiration(final JSONWrapper data)
    {
        // Parsed in the device's default time zone; a parse failure is logged and yields null,
        // which getValidAdvice treats as invalid.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

        Date result;

        try
        {
            result = simpleDateFormat.parse(data.getStr("expiration"));
        }
        catch (ParseException e)
        {
            Log.e(TAG, "validAdvice: ", e);
            result = null;
        }
        return result;
    }

    /**
     * Unlike getValidAdvice, this applies no status or expiration check.
     */
    public JSONWrapper getAdvice(Integer messageID)
    {
        if (getStore().getValue() == null)
        {
            return null;
        }

        if (hasAdvice(messageID))
        {
            return getStore()
                    .getValue()
                    .get(messageID);
        }
        else
        {
            return null;
        }
    }

    public void askForAdvice(Integer messageID)
    {
        // Expired entries, entries with no status and unparseable entries all fall through and
        // trigger a new poll.
        if (getValidAdvice(messageID) != null)
        {
            return;
        }

        WebAPI.getInstance().pollChatGPT(messageID, (id, data, error) ->
        {
            // LiveData.setValue must be called on the main thread, so both the map write and the
            // publish are posted there; a later response for the same ID overwrites the earlier
            // one.
            handler.post(() ->
            {
                store.put(id, data);
                getStore()
                        .setValue(store);
            });
        });
    }
}
