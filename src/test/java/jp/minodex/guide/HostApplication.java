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
 * lifecycle-process's provider attaches ProcessLifecycleOwner. This does only that.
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
		super.onCreate();
	}

	private static void set(Object target, String name, Object value) {
		try {
			Field field = target.getClass().getDeclaredField(name);
			field.setAccessible(true);
			field.set(target, value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
