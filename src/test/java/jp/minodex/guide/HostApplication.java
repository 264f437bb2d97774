package jp.minodex.guide;

import android.content.pm.ProviderInfo;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.lang.reflect.Field;
import java.util.concurrent.Executor;

import jp.minodex.guide.controller.activity.TabActivity;
import jp.minodex.guide.model.hardware.gps.DeviceLocation;
import jp.minodex.guide.model.push_notification.PushNotificationContent;
import jp.minodex.guide.model.url_scheme.URLSchemeContent;

/**
 * The host's part under Robolectric, which does not create the manifest's content providers:
 * before Application.onCreate, Android's androidx.startup provider installs WorkManager and
 * lifecycle-process's provider attaches ProcessLifecycleOwner. This does only that, in what is a
 * new process for the app.
 */
public class HostApplication extends jp.minodex.guide.support.Application {

	@Override
	public void onCreate() {
		Executor executor = Runnable::run;
		WorkManagerImpl previous = WorkManagerImpl.getInstance();
		if (previous != null) previous.getWorkDatabase().close();
		Configuration configuration = new Configuration.Builder().setExecutor(executor).build();
		WorkManagerImpl.setDelegate(new WorkManagerImpl(this, configuration, new WorkManagerTaskExecutor(executor), true));

		// ProcessLifecycleOwner is a process singleton that outlives one Robolectric application.
		ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
		set(owner, "mStartedCounter", 0);
		set(owner, "mResumedCounter", 0);
		set(owner, "mPauseSent", true);
		set(owner, "mStopSent", true);
		set(owner, "mRegistry", new LifecycleRegistry(owner));
		ProviderInfo info = new ProviderInfo();
		info.authority = getPackageName() + ".lifecycle-process";
		new ProcessLifecycleOwnerInitializer().attachInfo(this, info);

		// Android starts the app in a new process, without the singletons an earlier one held;
		// Robolectric keeps static state from test to test. These keep their instance (and its
		// context, position, pending payload) across the app's own foreground entries.
		for (Class<?> singleton : new Class<?>[] { DeviceLocation.class, TabActivity.class, PushNotificationContent.class, URLSchemeContent.class }) {
			set(singleton, null, "instance", null);
		}
		super.onCreate();
	}

	private static void set(Object target, String name, Object value) {
		set(target.getClass(), target, name, value);
	}

	private static void set(Class<?> type, Object target, String name, Object value) {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			field.set(target, value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
