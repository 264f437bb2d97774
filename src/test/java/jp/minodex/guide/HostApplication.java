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

/**
 * The host's part under Robolectric, which does not create the manifest's content providers:
 * before Application.onCreate, Android's androidx.startup provider installs WorkManager and
 * lifecycle-process's provider attaches ProcessLifecycleOwner. This does only that, in what is a
 * new process on a device: the JVM keeps the app's singletons from the previous test, so they are
 * cleared first, as a new process has them.
 */
public class HostApplication extends jp.minodex.guide.support.Application {

	private static final String[] SINGLETONS = {
			"jp.minodex.java.ui.model.StatusBar", "jp.minodex.java.ui.model.StyleManager",
			"jp.minodex.java.ui.model.AlertActionManager", "jp.minodex.java.ui.event.IndicatorEvent$IndicatorManager",
			"jp.minodex.guide.model.webapi.WebAPI", "jp.minodex.guide.model.debug.Debug",
			"jp.minodex.guide.model.translation.TranslateAPI", "jp.minodex.guide.model.setting.UserDefaults",
			"jp.minodex.guide.model.push_notification.PushNotificationContent",
			"jp.minodex.guide.model.push_notification.PushNotificationSetting", "jp.minodex.guide.model.chatgpt.ChatGPTAdviser",
			"jp.minodex.guide.model.person_finder.PersonFinderEditDataSource",
			"jp.minodex.guide.model.person_finder.PersonFinderEnrollDataSource", "jp.minodex.guide.model.map.MapDataSource",
			"jp.minodex.guide.model.monument_manager.MonumentManager", "jp.minodex.guide.model.hardware.audio.DeviceAudio",
			"jp.minodex.guide.model.hardware.network.DeviceNetwork", "jp.minodex.guide.model.hardware.gps.DeviceLocation",
			"jp.minodex.guide.model.hardware.motion.DeviceMotion", "jp.minodex.guide.model.url_scheme.URLSchemeContent",
			"jp.minodex.guide.controller.activity.TabActivity"};

	@Override
	public void onCreate() {
		endProcess();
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
		super.onCreate();
	}

	/** The process ends with the test, whichever application the next test uses. */
	@Override
	public void onTerminate() {
		super.onTerminate();
		endProcess();
	}

	private static void endProcess() {
		for (String name : SINGLETONS) {
			try {
				set(Class.forName(name), "instance", null);
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	private static void set(Object target, String name, Object value) {
		try {
			Field field = (target instanceof Class ? (Class<?>) target : target.getClass()).getDeclaredField(name);
			field.setAccessible(true);
			field.set(target, value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
